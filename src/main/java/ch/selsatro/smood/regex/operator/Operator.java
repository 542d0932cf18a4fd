/*
 * Common base for the combining terms, adding nothing to RegexTerm beyond a protected constructor.
 */
package ch.selsatro.smood.regex.operator;

import ch.selsatro.smood.regex.term.RegexTerm;

public abstract class Operator extends RegexTerm {

    protected Operator() {

    }
}
