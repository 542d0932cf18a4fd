/*
 * Boolean function that rules out one combination of variable assignments: it is true unless every
 * one of its assignment literals holds. Its term is the AND of each literal's term, negated, built
 * once and cached. forbidPoint turns a whole point into such a function, so that the point's own
 * assignments make it false.
 */
package ch.selsatro.smood.fun.sofun.bool;

import ch.selsatro.smood.atom.literal.AssignmentLiteral;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ForbiddenAssignmentFunction<V extends Comparable<V>, T> extends
        LiteralizedFunctionWithBooleanResult<V, T, AssignmentLiteral<V, T>> {

    /**
     * Holds the negated conjunction, set on the first call of toTermUncached.
     */
    private BooleanTerm<V> term = null;

    public ForbiddenAssignmentFunction(final Collection<AssignmentLiteral<V, ? extends T>> literals) {
        super(AssignmentLiteral.<V, T> create(literals));
    }

    public static final <V extends Comparable<V>, T> ForbiddenAssignmentFunction<V, T> create(
            final AssignmentLiteral<V, ? extends T>... literals) {
        final List<AssignmentLiteral<V, ? extends T>> literalsAsList = Arrays.asList(literals);
        return new ForbiddenAssignmentFunction<V, T>(literalsAsList);
    }

    public static final <V extends Comparable<V>, T> ForbiddenAssignmentFunction<V, T> forbidPoint(
            final Point<V, ? extends T> point) {
        // Collects one literal per variable of the point, pairing the variable with the point's
        // value for it.
        final Set<AssignmentLiteral<V, ? extends T>> assignmentLiterals = new HashSet<AssignmentLiteral<V, ? extends T>>();
        for (final V variable : point.getVariables()) {
            assignmentLiterals.add(AssignmentLiteral.<V, T> create(variable, point.getValue(variable)));
        }
        return new ForbiddenAssignmentFunction<V, T>(assignmentLiterals);
    }

    @Override
    protected BooleanTerm<V> toTermUncached() {
        // This separate null check keeps the built term even when the method is called outside
        // toTerm's cache.
        if (this.term == null) {
            final Set<BooleanTerm<V>> terms = new HashSet<BooleanTerm<V>>(getLiterals().size());
            for (final AssignmentLiteral<V, ?> literal : getLiterals()) {
                terms.add(literal.toTerm());
            }
            this.term = BooleanTermFactory.<V> createAnd(terms).not();
        }
        return this.term;
    }
}
