package ch.selsatro.smood.comp;

/**
 * Superclass for all objective comparators representing the objective function.
 * 
 * @param <T> the type of the compared values
 */
public abstract class Comparator<T> {
    public final boolean MINIMIZE = false;
    public final boolean MAXIMIZE = true;

    /**
     * equalValue-relation to compare two objects of the same value.
     */
    public abstract boolean equalValue(T a, T b);

    /**
     * Weakly-Order-relation.
     */
    public abstract boolean greaterOrEqual(T a, T b);

    /**
     * strictly-Order-relation,
     * 
     * @return true if a is greater than b
     */
    public boolean greater(final T a, final T b) {
        // The non-short-circuit & always evaluates both relations.
        return greaterOrEqual(a, b) & !equalValue(a, b);
    }

    /**
     * Weakly-smaller-relation,
     * 
     * @return true if a is smaller than or equal to b
     */
    public final boolean smallerOrEqual(final T a, final T b) {
        // Derived by swapping the arguments, so subclasses only need to define greaterOrEqual,
        // equalValue and betterOrEqual.
        return greaterOrEqual(b, a);
    }

    /**
     * Strictly-smaller-relation,
     * 
     * @return true if b is greater than a
     */
    public final boolean smaller(final T a, final T b) {
        return greater(b, a);
    }

    /**
     * Returns true if a overrules b. Overruling means better or equal and not equalValue.
     */
    public final boolean dominates(final T a, final T b) {
        // Uses betterOrEqual, which follows the optimization direction, not greaterOrEqual.
        if (betterOrEqual(a, b) && !equalValue(a, b)) {
            return true;
        }
        return false;
    }

    /**
     * This method must compare two objectives and test, if a is better than or equal to b.
     */
    public abstract boolean betterOrEqual(T a, T b);

}
