/*
 * Base for constraints defined by a function that is also Literalized. The constraint keeps that
 * function and reports the function's literal list as its own. A set view of those literals is
 * built on first request and reused afterwards. A static helper gathers the literal lists of many
 * constraints.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.atom.literal.Literal;
import ch.selsatro.smood.fun.SingleObjectiveFunction;
import ch.selsatro.smood.point.Point;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.smood.constraint.Literalized;

public abstract class LiteralizedConstraint<V, T, L extends Literal<V, T>, R,
	F extends SingleObjectiveFunction<Point<? super V,?>, R> & Literalized<V, T, L>>
extends Constraint<V, T> implements Literalized<V, T, L> {

	private final F function;
	
	/**
	 * Cache for getLiteralsAsSet. It is null until the first call and is never refreshed, so it
	 * reflects the literal list as it was at that call.
	 */
	private Set<L> literalsAsSet = null;
	
	protected LiteralizedConstraint(F function) {
		this.function = function;
	}

	public final F getFunction() {
		return this.function;
	}
	
	@Override
	public final List<L> getLiterals() {
		return this.getFunction().getLiterals();
	}
	
	public final Set<L> getLiteralsAsSet() {
		if (this.literalsAsSet == null) {
			// The HashSet drops duplicate literals and loses the list order. Membership depends on
			// the literals' equals and hashCode.
			literalsAsSet = new HashSet<L>(this.getLiterals());
		}
		return this.literalsAsSet;
	}
	
	/**
	 * Collects the literals of each of the given constraints
	 * 
	 * @param constraints the constraints
	 * @return a list holding the literal list of each constraint
	 */
	@SuppressWarnings("unchecked")
	public static final <V extends Comparable<V>, T, L extends Literal<V, T>, R,
		F extends SingleObjectiveFunction<Point<? super V,?>, R> & Literalized<V, T, L>>
		List<List<L>> getLiterals(Iterable<? extends LiteralizedConstraint<V, T, L, R, F>> constraints) {
		// The result has one entry per constraint, in iteration order, each being that
		// constraint's literal list. An empty iterable gives an empty list.
		List<List<L>> literals = new ArrayList<List<L>>();
		for (LiteralizedConstraint<V, T, L, R, F> constraint: constraints) {
			literals.add(constraint.getLiterals());
		}
		return literals;
		
	}
}
