/*
 * Base for boolean functions over BooleanLiteral lists. It adds transformTerms so that subclasses
 * such as And and Or can combine the literals' terms with a single operator.
 */
package ch.selsatro.smood.fun.sofun.bool;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.term.bool.BooleanTerm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class LiteralizedBooleanFunction<V extends Comparable<V>> extends
        LiteralizedFunctionWithBooleanResult<V, Boolean, BooleanLiteral<V>> {

    public LiteralizedBooleanFunction(final BooleanLiteral<V>... literals) {
        super(literals);
    }

    public LiteralizedBooleanFunction(final Collection<BooleanLiteral<V>> literals) {
        super(literals);
    }

    /**
     * Returns a new list with one term per literal, in literal order. An empty literal list yields
     * an empty list.
     */
    protected final List<BooleanTerm<V>> transformTerms() {
        final List<BooleanTerm<V>> terms = new ArrayList<BooleanTerm<V>>();
        for (final BooleanLiteral<V> literal : getLiterals()) {
            terms.add(literal.toTerm());
        }
        return terms;
    }
}
