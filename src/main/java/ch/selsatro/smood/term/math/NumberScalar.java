package ch.selsatro.smood.term.math;

/**
 * A constant number.
 *
 * @param <V>
 *            the type of the variables
 */
public class NumberScalar<V> extends MathScalar<V, Number> {

	/**
	 * Raw shared zero for code that has no V at hand. zero(), one() and minusOne() return a new
	 * typed instance on each call.
	 */
	@SuppressWarnings("rawtypes")
	public static final NumberScalar ZERO = new NumberScalar(0d);

	public NumberScalar(final Number value) {
		super(value);
	}

	public static <V> NumberScalar<V> zero() {
		return new NumberScalar<V>(0d);
	}

	public static <V> NumberScalar<V> one() {
		return new NumberScalar<V>(1d);
	}

	public static <V> NumberScalar<V> minusOne() {
		return new NumberScalar<V>(-1d);
	}

	public final double getValueAsDouble() {
		return getValue().doubleValue();
	}

	/**
	 * @return itself. Numbers are simple.
	 */
	@Override
	public MathTerm<V> simplify() {
		return this;
	}
}
