package ch.selsatro.smood.term.interf;

/**
 * This interface describes that a type T can be used to
 * compare it with other values.
 *
 */
public interface ComparisonOfferer<T, B> {

    /**
     * Creates an equal-to operation between this term (left side) and the provided
     * term (right side).
     *
     * @param right the right side of the equal-to operation.
     * @return the equal-to operation.
     */
    public B equal(T right);

    /**
     * Creates a not-equal-to operation between this function (left side) and the provided
     * function (right side).
     *
     * @param right the right side of the not-equal-to operation.
     * @return the not-equal-to operation.
     */
    public B notEqual(T right);

    /**
     * Creates a greater-than operation between this function (left side) and the provided
     * function (right side).
     *
     * @param right the right side of the greater-than operation.
     * @return the greater-than operation.
     */
    public B greater(T right);

    /**
     * Creates a greater-equal-to operation between this function (left side) and the provided
     * function (right side).
     *
     * @param right the right side of the greater-equal-to operation.
     * @return the greater-equal-to operation.
     */
    public B greaterEqual(T right);

    /**
     * Creates a less-than operation between this function (left side) and the provided
     * function (right side).
     *
     * @param right the right side of the less-than operation.
     * @return the less-than operation.
     */
    public B less(T right);

    /**
     * Creates a less-equal-to operation between this function (left side) and the provided
     * function (right side).
     *
     * @param right the right side of the less-equal-to operation.
     * @return the less-equal-to operation.
     */
    public B lessEqual(T right);
}
