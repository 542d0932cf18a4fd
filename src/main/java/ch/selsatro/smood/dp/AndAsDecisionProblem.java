/*
 * Presents a conjunctive boolean term as a decision problem. Each of its subterms becomes one
 * constraint, while the original And and the possibilities map are kept and returned as given.
 * Values are typed as Object.
 */
package ch.selsatro.smood.dp;

import ch.selsatro.smood.constraint.BooleanTermAsConstraint;
import ch.selsatro.smood.term.bool.And;
import ch.selsatro.smood.term.bool.BooleanTerm;

import java.util.Map;

public class AndAsDecisionProblem<V extends Comparable<V>>
        extends DecisionProblem<V, Object, BooleanTermAsConstraint<V>> {

    private final And<V, ? extends BooleanTerm<V>> and;
    private final Map<V, ? extends Object[]> possibilities;

    public AndAsDecisionProblem(And<V, ? extends BooleanTerm<V>> conjunctiveBooleanTerm,
                                Map<V, ? extends Object[]> possibilities) {
        // The constraints come from the subterms, not from the And itself, so the problem has one
        // constraint per conjunct.
        super(BooleanTermAsConstraint.create(conjunctiveBooleanTerm.getTerms()));
        this.and = conjunctiveBooleanTerm;
        this.possibilities = possibilities;
    }

    @Override
    public Map<V, ? extends Object[]> getPossibilities() {
        return possibilities;
    }

    @Override
    public Class<Object> getArrayResultType() {
        return Object.class;
    }

    public And<V, ? extends BooleanTerm<V>> getTerm() {
        return and;
    }

}
