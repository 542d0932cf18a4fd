package ch.selsatro.smood.term.interf;

import java.util.Collection;

/**
 * Implementing this interface, means that the implementing class
 * can be used within logical OR conjunctions.
 * <p/>
 * The return type T will always equal the <code>T</code> used to extend this interface.<br/>
 * The parameter type is restricted by the boundary of T, as only extensions of T or T itself
 * can be part of an OR conjunction.
 */
public interface Orable<T> {

    /**
     * Creates an OR conjunction of this term with other terms.
     *
     * @param others the terms to OR together.
     * @return the OR conjunction.
     */
    public T or(T... others);

    /**
     * Creates an OR conjunction of this term with other terms.
     *
     * @param others the terms to OR together.
     * @return the OR conjunction.
     */
    public T or(Collection<? extends T> others);
}
