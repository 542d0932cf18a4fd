/*
 * Matrix algebra over double[][] that hands addition, subtraction and scalar multiplication to
 * MatrixAlgebra.INSTANCE and then reduces every entry of the result in place by the modulus;
 * matrix multiplication and equality throw UnsupportedOperationException.
 */
package ch.selsatro.smood.math.matrixalg;

import ch.selsatro.smood.math.linalg.BiTermedLinearAlgebraObject;
import ch.selsatro.smood.math.linalg.LinearAlgebraObject;

/**
 * This class is an implementation of {@link BiTermedLinearAlgebraObject} that is
 * not fully a {@link LinearAlgebraObject}.
 * 
 */

public final class ModuloMatrixAlgebra extends BiTermedLinearAlgebraObject<double[][], Double> implements
		LinearAlgebraObject<double[][], Double> {
	private final double modulus;

	public ModuloMatrixAlgebra(double modulus) {
		this.modulus = modulus;
	}

	/**
	 * Normalizes the matrix that all entries are modulo base of this.
	 */
	private void normalizeMatrix(double[][] a) {
		// Java's % on doubles keeps the sign of the dividend, so entries end up in (-modulus,
		// modulus): with modulus 5, 7 becomes 2 but -7 becomes -2, and a modulus of 0 turns every
		// entry into NaN.
		for (double[] element : a) {
			for (int j = 0; j < element.length; j++) {
				element[j] = element[j] % modulus;
			}
		}
	}

	@Override
	protected double[][] add2(double[][] a, double[][] b) {
		final double[][] result = MatrixAlgebra.INSTANCE.add(a, b);
		// Reduction happens after the full sum, so 3 + 4 with modulus 5 yields 2.
		normalizeMatrix(result);
		return result;
	}

	@Override
	public double[][] sub(double[][] a, double[][] b) {
		final double[][] result = MatrixAlgebra.INSTANCE.sub(a, b);
		normalizeMatrix(result);
		return result;
	}

	@Override
	public double[][] multiplyWithScalar(double[][] a, Double lambda) {
		final double[][] result = MatrixAlgebra.INSTANCE.multiplyWithScalar(a, lambda);
		normalizeMatrix(result);
		return result;
	}

	@Override
	protected double[][] mul2(double[][] object, double[][] object2) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean equals(double[][] object1, double[][] object2) {
		throw new UnsupportedOperationException();
	}
}
