/*
 * Conjunction of boolean literals. Each literal is turned into its own term, and all of them are
 * joined with one AND through BooleanTermFactory. Caching and equality come from the superclasses.
 */
package ch.selsatro.smood.fun.sofun.bool;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;

import java.util.Collection;

public class And<V extends Comparable<V>> extends LiteralizedBooleanFunction<V> {

    public And (final BooleanLiteral<V> ... literals) {
        super(literals);
    }

    public And (final Collection<BooleanLiteral<V>> literals) {
        super(literals);
    }

    @Override
    protected BooleanTerm<V> toTermUncached() {
        return BooleanTermFactory.<V>createAnd(transformTerms());
    }

}
