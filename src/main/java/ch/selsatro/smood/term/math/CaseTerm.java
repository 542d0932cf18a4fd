/*
 * Represents a switched term: a selector term of type A picks, for each point, which term of an
 * ordered list is evaluated. valueOf asks the selector for an index through
 * indexOfActiveTermFlexibly and evaluates the list entry at that position. Derivation,
 * integration, simplification and factorization work on the list and rebuild a new CaseTerm
 * through create with the same selector, while substitution also rewrites the selector. The
 * variable set is the union of the selector's and every listed term's variables, and the cost is
 * the selector's plus the most expensive listed term.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.array.ArraySearch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.apache.smood.term.math.variable.MathVariable;

/**
 * A term generating a case-structure. The logic is: depending on the activeTerm (index) one of the terms gets valued.
 * One can draw a parallel between the index and the type or form of a term: if you change the index (or type or form),
 * then you also change the properties of the term. If you switch the case, you switch the meaning of the term.
 */
public final class CaseTerm<V, A extends org.apache.smood.term.math.MathTerm<V> & ActiveTerm<V>> extends MathTerm<V> {

    /**
     * Selector whose indexOfActiveTermFlexibly result is used as a zero-based position into terms;
     * it is also searched by hasSubterm, adds to the variables and cost, and supplies the scalar
     * values.
     */
    protected final A activeMathTerm;

    /**
     * Listed terms in index order; the list passed to the constructor is kept as it is, so
     * getTerms returns that same list.
     */
    protected final List<org.apache.smood.term.math.MathTerm<V>> terms;

    private CaseTerm(final A activeMathTerm, final List<org.apache.smood.term.math.MathTerm<V>> terms) {
        this.activeMathTerm = activeMathTerm;
        this.terms = terms;
    }

    /**
     * Factory used by every rebuilding method here; the constructor is private, so instances are
     * only made through it.
     */
    public static <V, A extends org.apache.smood.term.math.MathTerm<V> & ActiveTerm<V>> CaseTerm<V, A> create(final A activeMathTerm, final List<org.apache.smood.term.math.MathTerm<V>> terms) {
        return new CaseTerm<V, A>(activeMathTerm, terms);
    }

    public final List<? extends org.apache.smood.term.math.MathTerm<V>> getTerms() {
        return terms;
    }

    public final org.apache.smood.term.math.MathTerm<V> getTerm(final int position) {
        return getTerms().get(position);
    }

    public final int getNumberOfTerms() {
        return getTerms().size();
    }

    @Override
    public final boolean hasSubterm(final Term<? extends V> otherTerm) {
        // The selector is checked first, then each listed term in order; the first match returns
        // true without looking further.
        if (activeMathTerm.hasSubterm(otherTerm)) {
            return true;
        } else {
            for (final org.apache.smood.term.math.MathTerm<V> term : getTerms()) {
                if (term.hasSubterm(otherTerm)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final boolean hasSubtermOfType(final Class<? extends Term> termClass) {
        return termClass.isInstance(this) || activeMathTerm.hasSubtermOfType(termClass);
    }

    @Override
    public MathTerm<V> factorizeByTerm(final org.apache.smood.term.math.MathTerm<V> factor) {
        // If the whole term already has the factor, the quotient is one; otherwise each listed
        // term is factorized separately and the selector is kept unchanged.
        if (super.hasFactor(factor)) {
            return NumberScalar.one();
        } else {
            return CaseTerm.create(activeMathTerm, MathTerms.factorizeByTerm(getTerms(), factor));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object valueOf(final Point<? super V, ?> point) {
        // The selector's index is passed straight to List.get, so an index outside 0 to size minus
        // one throws IndexOutOfBoundsException. Example: if the selector yields 1 for this point,
        // the second listed term is evaluated at the same point.
        final org.apache.smood.term.math.MathTerm<V> selectedTerm = getTerm(activeMathTerm.indexOfActiveTermFlexibly(point));
        return ((MathTerm<V>) selectedTerm).valueOf(point);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final ch.selsatro.smood.term.Term<V> substituteSubterm(final Term<V> subterm, final Term<V> newTerm) {
        // Substitution is applied to every listed term and to the selector, and the selector's
        // result is cast back to A, so it must still be of that type.
        final List<org.apache.smood.term.math.MathTerm<V>> substitutedTerms = new ArrayList<org.apache.smood.term.math.MathTerm<V>>();
        for (final org.apache.smood.term.math.MathTerm<V> term : terms) {
            substitutedTerms.add((MathTerm<V>) term.substituteSubterm(subterm, newTerm));
        }
        return CaseTerm.create((A) activeMathTerm.substituteSubterm(subterm, newTerm), substitutedTerms);
    }

    @Override
    public org.apache.smood.term.math.MathTerm<V> derive(final MathVariable<V> derivationVariable) {
        // Without the variable in the selector or any listed term, the derivative is the scalar
        // zero and nothing is derived.
        if (!hasVariable(derivationVariable)) {
            return NumberScalar.zero();
        }
        final List<org.apache.smood.term.math.MathTerm<V>> derivedTerms = MathTerms.derive(getTerms(), derivationVariable);
        // zeroCheck stays true only if every derived term is a NumberScalar whose value is exactly
        // 0.0; any other term, scalar or not, clears it. Example: derived terms 0 and 0 collapse
        // to zero, while 0 and 2x give a new CaseTerm.
        boolean zeroCheck = true;
        for (final org.apache.smood.term.math.MathTerm<? extends V> term : derivedTerms) {
            if (term instanceof NumberScalar<?>) {
                if (((NumberScalar<?>) term).getValueAsDouble() == 0.0d) {
                    continue;
                }
            }
            zeroCheck = false;
        }
        if (zeroCheck) {
            return NumberScalar.zero();
        }
        return CaseTerm.create(activeMathTerm, derivedTerms);
    }

    @Override
    public org.apache.smood.term.math.MathTerm<V> integrate(final MathVariable<V> derivationVariable) {
        // Integrates each listed term when the variable occurs anywhere in this term; otherwise
        // the superclass handles the whole term as one.
        if (hasVariable(derivationVariable)) {
            return CaseTerm.create(activeMathTerm, MathTerms.integrate(getTerms(), derivationVariable));
        } else {
            return super.integrate(derivationVariable);
        }
    }

    @Override
    public final MathTerm<V> simplify() {
        // A scalar term is replaced by its scalar form; otherwise the listed terms are simplified
        // one by one under the same selector.
        if (isScalar()) {
            return asScalar();
        } else {
            return create(activeMathTerm, MathTerms.simplify(getTerms()));
        }
    }

    @Override
    public Set<Object> getScalarValues() {
        return activeMathTerm.getScalarValues();
    }

    @Override
    protected final Set<? extends Variable<V>> getVariablesUncached() {
        // Collected in a HashSet, so a variable shared by the selector and several listed terms
        // appears only once.
        final Set<Variable<V>> variables = new HashSet<Variable<V>>(activeMathTerm.getVariables());
        for (final org.apache.smood.term.math.MathTerm<V> term : getTerms()) {
            variables.addAll(term.getVariables());
        }
        return variables;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void toString(final int stopLevel, final StringBuilder sb) {
        // An empty list prints "()". Each nesting level lowers stopLevel by one, and stopLevel 0
        // or less prints "(...)" instead of the content.
        if (getNumberOfTerms() == 0) {
            sb.append("()");
        } else {
            if (stopLevel > 0) {
                sb.append("case(switch: ");
                ((MathTerm) activeMathTerm).toString(stopLevel - 1, sb);
                // Listed terms are labeled from 1, although selection uses zero-based indexes.
                // Example: "case(switch: s, 1: a, 2: b)" for a selector s and two terms.
                for (int i = 0; i < this.getNumberOfTerms(); i++) {
                    sb.append(", ");
                    sb.append(i + 1);
                    sb.append(": ");
                    ((MathTerm) getTerm(i)).toString(stopLevel - 1, sb);
                }
                sb.append(')');
            } else {
                sb.append("(...)");
            }
        }
    }

    @Override
    public final int computationCost() {
        // Only one listed term is evaluated per point, so the cost is the selector's cost plus the
        // largest listed cost. Example: selector cost 2 and listed costs 1, 4, 3 give 2 + 4 = 6.
        final int[] costs = new int[getNumberOfTerms()];
        for (int i = 0; i < getNumberOfTerms(); i++) {
            costs[i] = getTerm(i).computationCost();
        }
        return activeMathTerm.computationCost() + ArraySearch.max(costs);
    }
}
