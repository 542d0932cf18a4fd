/*
 * A constant boolean term whose value ignores the point: evaluation, ternary evaluation and
 * simplification all return the stored value or the scalar itself, and it reports no variables and
 * its value as its only scalar value.
 */
package ch.selsatro.smood.term.bool;

import ch.selsatro.smood.point.Point;

import java.util.Collections;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;

/**
 * A constant: true, false or {@code null} (undecided).
 *
 * @param <V>
 *            the type of the variables
 */
public final class BooleanScalar<V> extends BooleanTerm<V> {

	@SuppressWarnings("rawtypes")
	public static final BooleanScalar TRUE = new BooleanScalar(Boolean.TRUE);

	/**
	 * True, false, or null for undecided; a null value makes evaluateUnary return null, and
	 * And.simplify neither drops nor short-circuits on such a scalar.
	 */
	private final Boolean value;

	public BooleanScalar(final Boolean value) {
		this.value = value;
	}

	public Boolean getValue() {
		return value;
	}

	@Override
	public boolean evaluate(final Point<? super V, ?> point) {
		return value;
	}

	@Override
	public Boolean evaluateUnary(final Point<? super V, ?> point) {
		return value;
	}

	@Override
	public BooleanTerm<V> simplify() {
		return this;
	}

	@Override
	public boolean hasSubterm(final Term<? extends V> term) {
		return equals(term);
	}

	@Override
	public boolean hasSubtermOfType(final Class<? extends Term> termClass) {
		return termClass.isInstance(this);
	}

	@Override
	public Set<Object> getScalarValues() {
		return Collections.<Object> singleton(value);
	}

	@Override
	protected Set<? extends Variable<V>> getVariablesUncached() {
		return Collections.emptySet();
	}

	/**
	 * Counts as one unit when Terms.computationCost sums the costs of a collection of terms.
	 */
	@Override
	public int computationCost() {
		return 1;
	}

	@Override
	public void toString(final int stopLevel, final StringBuilder sb) {
		sb.append(value);
	}
}
