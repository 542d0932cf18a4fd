/*
 * Decision problem built from forbidden-assignment constraints, given as varargs or as an
 * iterable, together with the possible values of each variable, which getPossibilities returns as
 * given.
 */
package ch.selsatro.smood.dp;

import ch.selsatro.smood.constraint.ForbiddenAssignmentConstraint;

import java.util.Map;

public class ForbiddenAssignmentProblem<V extends Comparable<V>, T>
        extends DecisionProblem<V, T, ForbiddenAssignmentConstraint<V, T>> {

    private final Map<V, ? extends T[]> possiblities;

    public ForbiddenAssignmentProblem(final Map<V, ? extends T[]> possiblities,
                                      final ForbiddenAssignmentConstraint<V, T>... constraints) {
        super(constraints);
        this.possiblities = possiblities;
    }

    public ForbiddenAssignmentProblem(final Map<V, ? extends T[]> possiblities,
                                      final Iterable<? extends ForbiddenAssignmentConstraint<V, T>> constraints) {
        super(constraints);
        this.possiblities = possiblities;
    }

    @Override
    public Class<T> getArrayResultType() {
        // No array result type is reported here; callers receive null.
        return null;
    }

    @Override
    public Map<V, ? extends T[]> getPossibilities() {
        return possiblities;
    }
}
