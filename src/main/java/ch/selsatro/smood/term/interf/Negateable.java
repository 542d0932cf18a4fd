package ch.selsatro.smood.term.interf;

/**
 * Interface for negating an predicate.
 *
 */
public interface Negateable<T> {

    /**
     * The negation has the same type T, so further calls can be chained.
     */
    public T not();
}
