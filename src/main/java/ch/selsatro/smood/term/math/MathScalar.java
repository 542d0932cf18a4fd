/*
 * Represents a constant term whose value ignores the evaluation point. It has no variables, costs
 * 1 to compute, and reports its own value as its only scalar value. Integrating it gives the
 * constant times the variable.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;

import java.util.Collections;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.apache.smood.term.math.variable.MathVariable;

/**
 * A constant term holding a single value.
 * 
 * @param <V>
 *            the type of the variables
 * @param <T>
 *            the type of the value
 */
public abstract class MathScalar<V, T> extends MathTerm<V> {

	public final static Boolean WITH_NUMBER_SIMPLIFICATION = true;

	private final T value;
	private final Set<Object> scalarValues;

	/**
	 * The constructor.
	 *
	 * @param value
	 *            the value.
	 */
	public MathScalar(T value) {
		super();
		this.value = value;
		// The singleton set is built once, so every call to getScalarValues returns the same
		// single-element set.
		scalarValues = Collections.<Object> singleton(value);
	}

	/**
	 * @return the value
	 */
	public final T getValue() {
		return value;
	}

	@Override
	public final Set<Object> getScalarValues() {
		return scalarValues;
	}

	@Override
	public final boolean hasSubterm(Term<? extends V> term) {
		// A scalar has no children, so it contains a term only if it equals that term.
		return equals(term);
	}

	@Override
	public final boolean hasSubtermOfType(Class<? extends Term> termClass) {
		return termClass.isInstance(this);
	}

	@Override
	public final Object valueOf(Point<? super V, ?> point) {
		return getValue();
	}

	@Override
	public final MathTerm<V> integrate(MathVariable<V> variable) {
		// Uses the rule that the integral of c by x is c·x, built as a product of this scalar and
		// the variable.
		return mul((org.apache.smood.term.math.MathTerm<V>[]) new org.apache.smood.term.math.MathTerm[] { (MathVariable<V>) variable });
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		return Collections.emptySet();
	}

	public final String toLatexString() {
		return String.valueOf(value);
	}

	@Override
	public void toString(int stopLevel, StringBuilder sb) {
		// A stopLevel of zero or below prints (...) instead of the value.
		if (stopLevel > 0) {
			sb.append(value);
		} else {
			sb.append("(...)");
		}
	}

	@Override
	public final int computationCost() {
		return 1;
	}

}
