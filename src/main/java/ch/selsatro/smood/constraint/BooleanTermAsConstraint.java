/*
 * Wraps an already built boolean term so that it can be used where a constraint is expected. The
 * term is returned unchanged as the term that the base class caches, and a factory turns many
 * terms into a set of such constraints.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.term.bool.BooleanTerm;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BooleanTermAsConstraint<V> extends Constraint<V, Object> {

	private final BooleanTerm<V> term;

	public BooleanTermAsConstraint(BooleanTerm<V> term) {
		super();
		this.term = term;
	}

	/**
	 * Equality and hashing go through the term, so equal terms collapse into one constraint in the
	 * returned set.
	 */
	public static final <V> Set<BooleanTermAsConstraint<V>> create(Iterable<? extends BooleanTerm<V>> terms) {
		Set<BooleanTermAsConstraint<V>> constraints = new HashSet<BooleanTermAsConstraint<V>>();
		for (BooleanTerm<V> term : terms) {
			constraints.add(new BooleanTermAsConstraint<V>(term));
		}
		return constraints;
	}

	@Override
	public <V2 extends Comparable<V2>> Constraint<V2, Object> remap(Map<V, V2> map) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toLatexString() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected BooleanTerm<V> toTermUncached() {
		return term;
	}

}
