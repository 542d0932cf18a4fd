package ch.selsatro.smood.math.linalg;

/**
 * Class with useful operations for semidefinite matrices e.g. {@code L(Y)} or {@code E}.
 * 
 */
public final class SemiDefiniteAlgebra {

	private static int interpreteBoolean(final boolean x) {
		if (x) {
			return 1;
		}
		return 0;
	}

	/**
	 * Calculates the Forbenius product of two by the diagonal symmetric matrices {@code A} and {@code B}.
	 * 
	 * @param A
	 *            diagonal symmetric matrix
	 * @param B
	 *            diagonal symmetric matrix
	 * @return {@code Trace(B' * A)}, which equals to the sum over all {@code A(i,j) * B(i,j)}
	 */
	public static double forbeniusProduct(final double[][] A, final double[][] B) {
		double product = 0;
		// The size comes from the row count of A, which is taken to be square. B must be at least
		// as large.
		final int numberOfVertices = A.length;

		for (int i = 0; i < numberOfVertices; i++) {
			for (int j = 0; j < numberOfVertices; j++) {
				// The sum of entry-wise products equals Trace(B' * A). For example, [[1,2],[3,4]]
				// with itself gives 1 + 4 + 9 + 16 = 30.
				product += A[i][j] * B[i][j];
			}
		}

		return product;
	}

	/**
	 * Calculates the product of a boolean matrix (represent a graph e.g.) with a semidefinite matrix Y.
	 * 
	 * @param E
	 *            boolen matrix
	 * @param Y
	 *            semidefinite matrix
	 */
	public static double multiply(final boolean[][] E, final double[][] Y) {
		double product = 0;
		final int numberOfVertices = E.length;

		for (int i = 0; i < numberOfVertices; i++) {
			for (int j = 0; j < numberOfVertices; j++) {
				// Adds Y[i][j] wherever E[i][j] is true. This equals the Frobenius product of Y
				// with E read as a 0/1 matrix.
				product += interpreteBoolean(E[i][j]) * Y[i][j];
			}
		}
		return product;
	}

	/**
	 * Incremets {@code A(i,j)} and {@code A(j,i)} with the given {@code increment}, which makes sure that {@code A} is always symmetric.
	 * 
	 * @param A
	 *            the symmetric matrix to be changed
	 * @param i
	 *            column index
	 * @param j
	 *            row index
	 * @param increment
	 *            the value, by which the entries of the matrix are incremented
	 */
	public static void incrementValueSymmetrically(final double[][] A, final int i, final int j, final double increment) {
		// When i equals j the same diagonal entry is incremented twice, by 2 * increment in total.
		A[i][j] += increment;
		A[j][i] += increment;
	}
}
