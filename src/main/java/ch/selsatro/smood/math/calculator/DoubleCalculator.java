/*
 * Singleton Calculator for Double values built on primitive arithmetic and java.lang.Math, with
 * the inherited fold combining variadic arguments. Empty variadic calls return the neutral values
 * 0.0, 1.0, negative infinity and positive infinity rather than throwing.
 */
package ch.selsatro.smood.math.calculator;

public final class DoubleCalculator extends BiTermCalculator<Double> {

	private DoubleCalculator() {
	};

	public static final DoubleCalculator INSTANCE = new DoubleCalculator();

	@Override
	public Class<Double> getInputType() {
		return Double.class;
	}

	@Override
	public Double sub(final Double x, final Double y) {
		// Operands are unboxed here, so a null argument throws NullPointerException.
		return x - y;
	}

	@Override
	public Double div(final Double x, final Double y) {
		// Double division does not throw on zero: 1.0/0.0 gives Infinity and 0.0/0.0 gives NaN.
		return x / y;
	}

	@Override
	public Double abs(final Double value) {
		return Math.abs(value);
	}

	@Override
	public Double power(final Double x, final Double exponent) {
		return Math.pow(x, exponent);
	}

	@Override
	public Double exp(final Double value) {
		return Math.exp(value);
	}

	@Override
	public Double log(final Double value) {
		// Math.log gives NaN for negative input and negative infinity for 0.
		return Math.log(value);
	}

	@Override
	public Double sqrt(final Double value) {
		return Math.sqrt(value);
	}

	@Override
	public Double sin(final Double value) {
		return Math.sin(value);
	}

	@Override
	public Double cos(final Double value) {
		return Math.cos(value);
	}

	@Override
	public Double tan(final Double value) {
		return Math.tan(value);
	}

	@Override
	public Double arcsin(final Double value) {
		return Math.asin(value);
	}

	@Override
	public Double arccos(final Double value) {
		return Math.acos(value);
	}

	@Override
	public Double arctan(final Double value) {
		return Math.atan(value);
	}

	@Override
	protected Double add2(final Double value1, final Double value2) {
		return value1 + value2;
	}

	@Override
	protected Double mul2(final Double value1, final Double value2) {
		return value1 * value2;
	}

	@Override
	protected Double max2(final Double value1, final Double value2) {
		// Math.max returns NaN if either operand is NaN, so one NaN makes the whole fold NaN.
		return Math.max(value1, value2);
	}

	@Override
	protected Double min2(final Double value1, final Double value2) {
		return Math.min(value1, value2);
	}

	@Override
	public Double add(final Double... values) {
		// doubleValue() unboxes the folded result, which is then boxed again for the Double
		// return; with no values the sum is 0.0.
		return values.length > 0 ? super.add(values).doubleValue() : 0.0;
	}

	@Override
	public Double mul(final Double... values) {
		return values.length > 0 ? super.mul(values).doubleValue() : 1.0;
	}

	@Override
	public Double max(final Double... values) {
		return values.length > 0 ? super.max(values).doubleValue() : Double.NEGATIVE_INFINITY;
	}

	@Override
	public Double min(final Double... values) {
		return values.length > 0 ? super.min(values).doubleValue() : Double.POSITIVE_INFINITY;
	}

}
