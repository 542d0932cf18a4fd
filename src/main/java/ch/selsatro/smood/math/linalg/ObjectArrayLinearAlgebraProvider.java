/*
 * Vector operations on object arrays, with each element-wise arithmetic step delegated to the
 * Calculator a subclass returns from getCalculator() and new result arrays built by createVector.
 * distance and normalize build on sub and length, and length uses the calculator's multiply, array
 * add and sqrt. add, sub and scalarProduct reject vectors of unequal length through
 * ExceptionFactory before any arithmetic.
 */
package ch.selsatro.smood.math.linalg;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.math.calculator.Calculator;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ObjectArrayLinearAlgebraProvider<V> implements LinearAlgebraProvider<V[], V> {

	private static final Logger LOGGER = LoggerFactory.getLogger(ObjectArrayLinearAlgebraProvider.class);

	protected abstract Calculator<V> getCalculator();

	@Override
	public final boolean equals(final V[] a, final V[] b) {
		return Arrays.deepEquals(a, b);
	}

	@Override
	public final V distance(final V[] a, final V[] b) {
		return length(sub(a, b));
	}

	@Override
	public final V[] add(@SuppressWarnings("unchecked") final V[]... objects) {
		// The first array is the starting sum, so a single argument is returned as the same array,
		// and a call with no arguments fails here with ArrayIndexOutOfBoundsException.
		V[] result = objects[0];
		for (int k = 1; k < objects.length; k++) {
			final V[] a = result;
			final V[] b = objects[k];
			if (a.length != b.length) {
				throw ExceptionFactory.throwIllegalArgumentException("vector lengths are not equal!", LOGGER);
			}
			// Each round writes into a fresh array, so the arguments are left unchanged; because a
			// is the running result, every argument must match the first one's length.
			result = createVector(a.length);
			for (int i = 0; i < result.length; i++) {
				result[i] = getCalculator().add(a[i], b[i]);
			}
		}
		return result;
	}

	@Override
	public final V[] sub(final V[] a, final V[] b) {
		if (a.length != b.length) {
			throw ExceptionFactory.throwIllegalArgumentException("vector lengths are not equal!", LOGGER);
		}
		final V[] result = createVector(a.length);
		for (int i = 0; i < result.length; i++) {
			result[i] = getCalculator().sub(a[i], b[i]);
		}
		return result;
	}

	@Override
	public final V[] mul(@SuppressWarnings("unchecked") final V[]... objects) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final V[] multiplyWithScalar(final V[] vector, final V scalar) {
		final V[] result = createVector(vector.length);
		for (int i = 0; i < vector.length; i++) {
			result[i] = getCalculator().mul(scalar, vector[i]);
		}
		return result;
	}

	@Override
	public final V length(final V[] vector) {
		final V[] sum = createVector(vector.length);
		for (int i = 0; i < vector.length; i++) {
			sum[i] = getCalculator().mul(vector[i], vector[i]);
		}
		// The squares are summed by the calculator's array add before sqrt, so [3, 4] gives sqrt(9
		// + 16) = 5 with ordinary arithmetic.
		return getCalculator().sqrt(getCalculator().add(sum));
	}

	@Override
	public final V scalarProduct(final V[] a, final V[] b) {
		if (a.length != b.length) {
			throw ExceptionFactory.throwIllegalArgumentException("vector lengths are not equal!", LOGGER);
		}
		final V[] sum = createVector(a.length);
		for (int i = 0; i < a.length; i++) {
			sum[i] = getCalculator().mul(a[i], b[i]);
		}
		return getCalculator().add(sum);
	}

	@Override
	public final V[] normalize(final V[] vector) {
		final V[] result = createVector(vector.length);
		// The length is computed once, before the loop, and every element is divided by that same
		// value.
		final V length = length(vector);
		for (int i = 0; i < vector.length; i++) {
			result[i] = getCalculator().div(vector[i], length);
		}
		return result;
	}
}
