/*
 * Base for repetition terms, holding the repeated term and its bounds; the subclasses shown pass
 * -1 for to when there is no upper limit.
 */
package ch.selsatro.smood.regex.power;

import ch.selsatro.smood.regex.term.RegexTerm;

public abstract class GenericPower extends RegexTerm {

    public final RegexTerm term;
    /**
     * from is the minimum or exact count; only Range reads to.
     */
    protected final int from, to;

    protected GenericPower(final RegexTerm term, int from, int to) {
        this.term = term;
        this.from = from;
        this.to = to;
    }
}
