/*
 * Given a coefficient matrix and a right-hand side, returns a zero-filled vector with one entry
 * per column of the first matrix row.
 */
package ch.selsatro.smood.da;

@Deprecated
public class GaussAlgorithm {

	public static final double[] solve(final double[][] matrix, final double[] limit) {
		double[] solution = new double[matrix[0].length];
		double[][] matrixCopy = matrix.clone();
		double[] limitCopy = limit.clone();

		return solution;
	}


}
