package ch.selsatro.smood.term.interf;

import java.util.Collection;

/**
 * Implementing this interface, means that the implementing class
 * can be used within logical AND conjunctions.
 * <p/>
 * The return type T will always equal the <code>T</code> used to extend this interface.<br/>
 * The parameter type is restricted by the boundary of T, as only extensions of T or T itself
 * can be part of an AND conjunction.
 */
public interface Andable<T> {

    /**
     * Creates an AND conjunction of this term with other terms.
     *
     * @param others the terms to AND together.
     * @return the AND conjunction.
     */
    public T and(T... others);

    /**
     * Creates an AND conjunction of this term with other terms.
     *
     * @param others the terms to AND together.
     * @return the AND conjunction.
     */
    public T and(Collection<? extends T> others);
}
