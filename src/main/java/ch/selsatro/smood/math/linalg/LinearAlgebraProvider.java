package ch.selsatro.smood.math.linalg;

/**
 * Interface, which defines vector operations. A default implementation is the {@link BasicAlgebra} and the {@link GenericBasicAlgebra}.
 * 
 * @param <V>
 *            type of the vector object
 * @param <S>
 *            type of the scalar object
 */
public interface LinearAlgebraProvider<V, S> extends LinearAlgebraObject<V, S> {

	/**
	 * Calculates the length (similar second order norm) of the given vector.
	 * 
	 * @param a
	 *            vector to be used
	 * @return the length of the given vector
	 */
	public S length(V a);

	/**
	 * Calculates the Euclidean distance between two vectors.
	 * 
	 * @param a
	 *            first vector
	 * @param b
	 *            second vector
	 * @return Euclidean distance between a and b
	 */
	public S distance(V a, V b);

	/**
	 * Calculates the scalar product of the given input vectors.
	 * 
	 * @param a
	 *            first vector
	 * @param b
	 *            second vector
	 * @return scalar product of the vector a and b
	 */
	public S scalarProduct(V a, V b);

	/**
	 * normalizes the given vector such that its length is one
	 * 
	 * @param a
	 *            vector to be used
	 */
	public V normalize(V a);

	/**
	 * Creates a (usually raw, that is not initialized correctly) data array,
	 * which represents a vector with the given length.
	 * 
	 * @param length
	 *            length of the vector
	 * 
	 * @return data array for a vector
	 */
	public V createVector(int length);
}
