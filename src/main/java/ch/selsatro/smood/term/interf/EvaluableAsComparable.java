package ch.selsatro.smood.term.interf;

/**
 * Represents an encapsulated function, evaluable to a result, with the
 * assumption that the result is comparable, e.g. by the less, equal or greater
 * logic (like integer results) or by other comparable values.
 *
 */
public interface EvaluableAsComparable<C extends Comparable<? super C>, T> {

    /**
     * C is comparable to itself or a supertype, so results can be ordered against each other.
     */
    public C evaluateToComparable(T param);
}
