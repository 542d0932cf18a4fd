package ch.selsatro.smood.term.interf;

/**
 * Implementing this interface means that a term can be integrated
 * by a variable.
 */
public interface Integrateable<T,V extends T> {

    /**
     * The variable is itself a T, so it belongs to the same term hierarchy.
     */
    public T integrate(V variable);
}
