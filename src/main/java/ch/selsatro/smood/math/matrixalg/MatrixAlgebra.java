/*
 * Provides stateless element-wise add, subtract and scale on double matrices through one shared
 * instance. Each call returns new arrays.
 */
package ch.selsatro.smood.math.matrixalg;

/**
 * Element-wise algebra of matrices of doubles.
 */
public final class MatrixAlgebra {

	public static final MatrixAlgebra INSTANCE = new MatrixAlgebra();

	private MatrixAlgebra() {
	}

	public double[][] add(final double[][] a, final double[][] b) {
		// The result takes its shape from a, so b must have at least as many rows, and at least as
		// many entries per row.
		final double[][] result = new double[a.length][];
		for (int i = 0; i < a.length; i++) {
			result[i] = new double[a[i].length];
			for (int j = 0; j < a[i].length; j++) {
				result[i][j] = a[i][j] + b[i][j];
			}
		}
		return result;
	}

	public double[][] sub(final double[][] a, final double[][] b) {
		// Negates b and then adds it: a=[[3]], b=[[1]] gives [[-1]], then [[2]].
		return add(a, multiplyWithScalar(b, -1d));
	}

	public double[][] multiplyWithScalar(final double[][] a, final double lambda) {
		final double[][] result = new double[a.length][];
		for (int i = 0; i < a.length; i++) {
			result[i] = new double[a[i].length];
			for (int j = 0; j < a[i].length; j++) {
				result[i][j] = lambda * a[i][j];
			}
		}
		return result;
	}
}
