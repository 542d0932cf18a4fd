package ch.selsatro.smood.term.bool;

import ch.selsatro.smood.fun.Function;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.interf.BooleanEvaluable;
import ch.selsatro.smood.term.interf.EvaluableAsComparable;

import org.apache.smood.term.Variable;

/**
 * The base of the boolean terms: variables, scalars, their negations, conjunctions, disjunctions and comparisons.
 *
 * @param <V>
 *            the type of the variables
 */
public abstract class BooleanTerm<V> extends AbstractBooleanTerm<V> implements org.apache.smood.term.bool.BooleanTerm<V>,
		BooleanEvaluable<V, Object>, EvaluableAsComparable<Boolean, Point<? super V, ?>>, Function<Point<? super V, ?>, Boolean> {

	@Override
	public abstract BooleanTerm<V> simplify();

	/**
	 * The ternary evaluation: {@code null} where the point doesn't decide the value, here when it has no value for one
	 * of the term's variables.
	 */
	public Boolean evaluateUnary(final Point<? super V, ?> point) {
		// If the point lacks a value for any variable of the term, the result is undecided before
		// evaluate runs. So evaluate only sees points that assign all of the term's variables.
		for (final Variable<V> variable : getVariables()) {
			if (point.getValue(variable.getVariable()) == null) {
				return null;
			}
		}
		return evaluate(point);
	}

	@Override
	public final Boolean valueOf(final Point<? super V, ?> point) {
		return evaluateUnary(point);
	}

	@Override
	public final Boolean evaluateToComparable(final Point<? super V, ?> point) {
		return evaluate(point);
	}

	@Override
	public final boolean isSatisfied(final Point<? super V, ? extends Object> point) {
		return evaluate(point);
	}

	@Override
	public final Boolean isTernarySatisfied(final Point<? super V, ? extends Object> point) {
		return evaluateUnary(point);
	}

	public final BooleanTerm<V> not() {
		// Wraps this term as it stands, without simplifying it.
		return new Not<V, BooleanTerm<V>>(this);
	}

	public final BooleanTerm<V> and(final BooleanTerm<V> other) {
		return BooleanTermFactory.createAnd(this, other);
	}

	public final BooleanTerm<V> or(final BooleanTerm<V> other) {
		return BooleanTermFactory.createOr(this, other);
	}
}
