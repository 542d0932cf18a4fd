/*
 * Builds the variadic add, mul, max and min operations by folding the arguments left to right
 * through a two-argument operation that each subclass supplies, e.g. add(a,b,c) =
 * add2(add2(a,b),c).
 */
package ch.selsatro.smood.math.calculator;

public abstract class BiTermCalculator<T> implements Calculator<T> {

	/**
	 * One shared instance, thrown whenever a variadic operation gets no arguments.
	 */
	private static final IllegalArgumentException ILLEGAL_ARGUMENT_EXCEPTION = new IllegalArgumentException("I can't operate with 0 arguments!");

	protected abstract T add2(T value1, T value2);

	protected abstract T mul2(T value1, T value2);

	protected abstract T max2(T value1, T value2);

	protected abstract T min2(T value1, T value2);

	@Override
	public T add(final T... values) {
		switch (values.length) {
			case 0:
				throw ILLEGAL_ARGUMENT_EXCEPTION;
			case 1:
				// A single argument is returned as is, without calling the two-argument operation.
				return values[0];
			default:
				T result = values[0];
				// The running result is passed as the left operand, which matters when the
				// subclass operation is not symmetric.
				for (int i = 1; i < values.length; i++) {
					result = add2(result, values[i]);
				}
				return result;
		}
	}

	@Override
	public T mul(final T... values) {
		switch (values.length) {
			case 0:
				throw ILLEGAL_ARGUMENT_EXCEPTION;
			case 1:
				return values[0];
			default:
				T result = values[0];
				for (int i = 1; i < values.length; i++) {
					result = mul2(result, values[i]);
				}
				return result;
		}
	}

	@Override
	public T max(final T... values) {
		switch (values.length) {
			case 0:
				throw ILLEGAL_ARGUMENT_EXCEPTION;
			case 1:
				return values[0];
			default:
				T result = values[0];
				for (int i = 1; i < values.length; i++) {
					result = max2(result, values[i]);
				}
				return result;
		}
	}

	@Override
	public T min(final T... values) {
		switch (values.length) {
			case 0:
				throw ILLEGAL_ARGUMENT_EXCEPTION;
			case 1:
				return values[0];
			default:
				T result = values[0];
				for (int i = 1; i < values.length; i++) {
					result = min2(result, values[i]);
				}
				return result;
		}
	}
}
