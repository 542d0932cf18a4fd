/*
 * Static helpers over double arrays: in-place scaling to sum one, in-place rounding to a step, a
 * weighted sum of matrix rows, and the mean squared deviation from a given center value.
 */
package ch.selsatro.smood.math;

import ch.selsatro.smood.math.linalg.BasicAlgebra;

public final class StochasticsLibrary {

	@Deprecated
	public static void normalizeToOne(final double[] vector) {
		final double sum = BasicAlgebra.crossSum(vector);
		// After scaling, the entries total 1, e.g. {1,3} becomes {0.25,0.75}; a zero sum makes the
		// factor infinite.
		final double factor = 1.0 / sum;
		for (int i = 0; i < vector.length; i++) {
			vector[i] *= factor;
		}
	}

	public final static void roundVector(final double[] vector, final double precision) {
		/* quite a bit of defensiv programming here */
		assert (precision) != 0;
		assert (precision) < 1.0;
		// Step 0.01 gives factor 100, so 3.14159 becomes 314/100 = 3.14; the asserts only run when
		// assertions are enabled.
		final double factor = 1.0 / precision;
		for (int i = 0; i < vector.length; i++) {
			vector[i] = Math.round(vector[i] * factor) / factor;
		}
	}

	public final static double[] expectedVector(final double[] weights, final double[][] costMatrix, final int numberOfTimePoints) {
		final double[] value = new double[numberOfTimePoints];
		for (int i = 0; i < numberOfTimePoints; i++) {
			double sum = 0.0;
			for (int j = 0; j < weights.length; j++) {
				// Entry i is the sum over j of costMatrix[j][i]*weights[j]; weights {0.5,0.5} with
				// rows {2,4},{6,8} give {4,6}.
				sum += costMatrix[j][i] * weights[j];
			}
			value[i] = sum;
		}
		return value;
	}

	public final static double computeVariance(final double[] vector, final double precomputedMedian) {
		double variance = 0;
		for (final double element : vector) {
			final double difference = element - precomputedMedian;
			variance += difference * difference;
		}
		// Divides by n; an empty vector returns 0 instead of dividing by zero.
		return vector.length == 0 ? variance : variance / vector.length;
	}
}
