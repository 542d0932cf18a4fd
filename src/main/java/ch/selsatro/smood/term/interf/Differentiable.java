package ch.selsatro.smood.term.interf;

/**
 * Implementing this interface means that a term can be partially
 * derived by a variable.
 */
public interface Differentiable<T,V extends T> {

    /**
     * Calculates the partial derivation of the term depending on the provided
     * variable.
     *
     * @param variable the variable to calculate the partial derivation for
     * @return the term of the partial derivation.
     */
    public T derive(V variable);
}
