/*
 * Singleton Calculator for Complex values that forwards each unary and binary operation to the
 * matching Complex method and lets the inherited fold combine variadic arguments. The variadic
 * methods are overridden so that a call with no arguments yields a neutral value (zero, one, or an
 * infinite bound) instead of the inherited exception.
 */
package ch.selsatro.smood.math.calculator;

import ch.selsatro.smood.math.Complex;

public final class ComplexCalculator extends BiTermCalculator<Complex> {
	/**
	 * Private constructor; INSTANCE is the only object.
	 */
	private ComplexCalculator() {
	};

	public static final ComplexCalculator INSTANCE = new ComplexCalculator();

	@Override
	public Class<Complex> getInputType() {
		return Complex.class;
	}

	@Override
	public Complex sub(final Complex x, final Complex y) {
		return x.sub(y);
	}

	@Override
	public Complex div(final Complex x, final Complex y) {
		return x.div(y);
	}

	@Override
	public Complex abs(final Complex value) {
		return value.abs();
	}

	@Override
	public Complex power(final Complex x, final Double exponent) {
		return x.power(exponent);
	}

	@Override
	public Complex exp(final Complex value) {
		return value.exp();
	}

	@Override
	public Complex log(final Complex value) {
		return value.log();
	}

	@Override
	public Complex sqrt(final Complex value) {
		return value.sqrt();
	}

	@Override
	public Complex sin(final Complex value) {
		return value.sin();
	}

	@Override
	public Complex cos(final Complex value) {
		return value.cos();
	}

	@Override
	public Complex tan(final Complex value) {
		return value.tan();
	}

	@Override
	public Complex arcsin(final Complex value) {
		return value.arcsin();
	}

	@Override
	public Complex arccos(final Complex value) {
		return value.arccos();
	}

	@Override
	public Complex arctan(final Complex value) {
		return value.arctan();
	}

	@Override
	protected Complex add2(final Complex value1, final Complex value2) {
		return value1.add(value2);
	}

	@Override
	protected Complex mul2(final Complex value1, final Complex value2) {
		return value1.mul(value2);
	}

	@Override
	protected Complex max2(final Complex value1, final Complex value2) {
		// Ordering comes from Complex.compareTo; on a tie value2 is returned.
		return value1.compareTo(value2) > 0 ? value1 : value2;
	}

	@Override
	protected Complex min2(final Complex value1, final Complex value2) {
		// On a tie value2 is returned here too.
		return value1.compareTo(value2) < 0 ? value1 : value2;
	}

	@Override
	public Complex add(final Complex... values) {
		// An empty call gives ZERO, the neutral sum, so the superclass exception is never reached
		// from here.
		return values.length > 0 ? super.add(values) : Complex.ZERO;
	}

	@Override
	public Complex mul(final Complex... values) {
		return values.length > 0 ? super.mul(values) : Complex.ONE;
	}

	@Override
	public Complex max(final Complex... values) {
		// An empty call gives negative infinity converted to Complex, the starting bound for a
		// maximum; min mirrors this with positive infinity.
		return values.length > 0 ? super.max(values) : Complex.toComplex(Double.NEGATIVE_INFINITY);
	}

	@Override
	public Complex min(final Complex... values) {
		return values.length > 0 ? super.min(values) : Complex.toComplex(Double.POSITIVE_INFINITY);
	}

}
