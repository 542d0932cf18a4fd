package ch.selsatro.smood.fun.sofun.bool;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;

import java.util.Collection;

public class Or<V extends Comparable<V>> extends LiteralizedBooleanFunction<V> {

    public Or(final BooleanLiteral<V> ... literals) {
        super(literals);
    }

    public Or (final Collection<BooleanLiteral<V>> literals) {
        super(literals);
    }

    @Override
    protected BooleanTerm<V> toTermUncached() {
        // Disjunction of all literal terms in literal order; BooleanFunction.toTerm stores the
        // result after the first build.
        return BooleanTermFactory.<V>createOr(transformTerms());
    }

}
