package ch.selsatro.smood.term.interf;

import java.util.Map;

/**
 * A collection of expression that allow branching within a term.<br>
 * Basically the provided methods resemble the behaviour of different
 * macros, that let check different cases within a single term.
 *
 * @param <T> the type resembling a term.
 * @param <B> the type of a boolean predicate. 
 */
public interface CaseTerms<T, B> {

    public T abs();

    /**
     * Creates a case term computing the maximum value of all terms.
     *
     * @param terms the terms to maximize.
     * @return the maximum value of all terms.
     */
    public T max(T... terms);

    /**
     * Creates a case term computing the minimum value of all terms.
     *
     * @param terms the terms to minimize.
     * @return the minimum value of all terms.
     */
    public T min(T... terms);

    /**
     * Selects thenTerm or elseTerm depending on the predicate condition.
     */
    public T ifElse(B condition, T thenTerm, T elseTerm);

    /**
     * Each map entry pairs a predicate with its term, and defaultTerm is the fallback.
     */
    public T switchTerm(Map<B,T> cases, T defaultTerm);
}
