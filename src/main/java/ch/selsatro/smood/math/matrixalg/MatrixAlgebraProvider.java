package ch.selsatro.smood.math.matrixalg;

import ch.selsatro.smood.math.linalg.LinearAlgebraObject;

/**
 * Interface for all matrix algebra provider.
 * 
 * @param <M>
 *          the type of a matrix (or of matrix objects)
 * @param <S>
 *          the type of a scalar
 * @param <B>
 *          the type of a boolean
 */
public interface MatrixAlgebraProvider<M, S, B> extends LinearAlgebraObject<M, S> {

	/**
	 * Predicates return the type B rather than boolean, so the implementation decides how truth
	 * values are represented.
	 */
	public M transpose(M object);

	public B isSymmetric(M matrix);

	public B isPositiveSemidefinite(M matrix);

	public B isSemidefinite(M matrix);

	/**
	 * This is the sum of entrywise products; for [[1, 2]] and [[3, 4]] it is 1*3 + 2*4 = 11.
	 */
	public S frobeniusProduct(M matrix1, M matrix2);

	/**
	 * Returns a LR-decomposition of the matrix.
	 */
	public M LRdecomposition(M object);

	public M choleskyDecomposition(M a);

	/**
	 * Returns the trace of the matrix
	 */
	public S trace(M object);

	/**
	 * Returns the determinant of the matrix
	 */
	public S determinant(M object);
}
