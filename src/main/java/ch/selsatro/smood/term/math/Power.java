/*
 * Raises a term to a fixed numeric exponent: evaluation passes the exponent as a double to a
 * calculator, derivation applies the power rule, and simplification folds constant cases and
 * otherwise rebuilds the power from the simplified basis.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.single.SingleTermContainer;

import org.apache.smood.term.math.variable.MathVariable;

/**
 * The power basis^exponent of a term with a constant exponent.
 *
 * @param <V>
 *            the type of the variables
 * @param <T>
 *            the type of the basis
 */
public final class Power<V, T extends MathTerm<V>> extends SingleTermContainer<V> {

	private final Number exponent;

	public Power(final T basis, final Number exponent) {
		super(basis);
		this.exponent = exponent;
	}

	@SuppressWarnings("unchecked")
	public T getBasis() {
		return (T) getTerm();
	}

	public Number getExponent() {
		return exponent;
	}

	@Override
	protected <X> Object evaluateByCalculator(final X value, final Calculator<? super X> calculator) {
		return calculator.power(value, exponent.doubleValue());
	}

	/**
	 * d/dx b^e = e * b^(e-1) * d/dx b
	 */
	@Override
	public org.apache.smood.term.math.MathTerm<V> derive(final MathVariable<V> variable) {
		// A basis without the variable is constant in it, so the derivative is zero without
		// building the chain rule.
		if (!hasVariable(variable)) {
			return NumberScalar.zero();
		}
		// For example basis x and exponent 3 give 3 * x^2 * dx/dx.
		return MathTermFactory.<V> createScalar(exponent).mul(getBasis().power(exponent.doubleValue() - 1),
				getBasis().derive(variable));
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> simplify() {
		final double exponentAsDouble = exponent.doubleValue();
		// Checked before the basis is simplified, so any basis to the power zero becomes one,
		// including a zero basis.
		if (exponentAsDouble == 0d) {
			return NumberScalar.one();
		}
		final MathTerm<V> basis = (MathTerm<V>) getBasis().simplify();
		if (exponentAsDouble == 1d) {
			return basis;
		}
		// A constant basis is folded into a scalar: basis 2 and exponent 3 give the scalar 8.0.
		if (basis instanceof NumberScalar) {
			return MathTermFactory.createScalar(Math.pow(((NumberScalar<V>) basis).getValueAsDouble(), exponentAsDouble));
		}
		return basis.power(exponent);
	}

	@Override
	public String getFunctionNamePrefix() {
		return "^";
	}

	@Override
	public void toString(final int stopLevel, final StringBuilder sb) {
		wrapInParenthesisIfRequired(stopLevel, getBasis(), sb);
		sb.append('^').append(exponent);
	}

	@Override
	public Term<V> substituteSubterm(final org.apache.smood.term.Term<V> search,
			final org.apache.smood.term.Term<V> replace) {
		return substituteSubtermHelper(search, replace).power(exponent);
	}
}
