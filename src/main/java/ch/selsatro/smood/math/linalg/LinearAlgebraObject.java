package ch.selsatro.smood.math.linalg;

/**
 * Adds equality and scalar multiplication to MathematicalObject. O is the object type and S is the
 * scalar type.
 */
public interface LinearAlgebraObject<O, S> extends MathematicalObject<O> {

	/**
	 * Checks if is object {@code a} equal the object {@code b}
	 * 
	 * @param a
	 *            object a
	 * @param b
	 *            object b
	 * @return true, if {@code a} is equal to {@code b} false otherwise
	 */
	public boolean equals(O a, O b);

	/**
	 * Creates a new object by multiplying the {@code a} with the scalar value
	 * {@code value}.
	 * 
	 * @param a
	 *            the object to which the scalar is applied
	 * @param value
	 *            scalar value
	 * @return object {@code a} multiplied with the scalar {@code value}
	 */
	public O multiplyWithScalar(O a, S value);
}
