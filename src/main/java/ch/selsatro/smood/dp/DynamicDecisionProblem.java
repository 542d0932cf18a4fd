/*
 * Decision problem whose possible values and result type are passed in at construction instead of
 * being fixed by the class. A static factory turns several constraint groups into one problem
 * each.
 */
package ch.selsatro.smood.dp;

import ch.selsatro.smood.constraint.Constraint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicDecisionProblem<V extends Comparable<V>, T, C extends Constraint<V, T>>
        extends DecisionProblem<V, T, C> {

    private final Map<V, ? extends T[]> possibilities;
    private final Class<T> arrayResultType;

    public DynamicDecisionProblem(final Iterable<? extends C> constraints,
                                  final Map<V, ? extends T[]> possibilities, final Class<T> arrayResultType) {
        super(constraints);
        this.possibilities = possibilities;
        this.arrayResultType = arrayResultType;
    }

    /**
     * Every created problem shares the same possibilities map and result type. For example, two
     * groups give a list of two problems, in the groups' iteration order, and an empty iterable
     * gives an empty list.
     */
    public static <V extends Comparable<V>, T, C extends Constraint<V, T>> List<DynamicDecisionProblem<V, T, C>> createFromConstraints(
            final Iterable<? extends Iterable<? extends C>> constraintGroups,
            final Map<V, ? extends T[]> possibilities, final Class<T> arrayResultType) {
        final List<DynamicDecisionProblem<V, T, C>> dynamicDecisionProblems = new ArrayList<DynamicDecisionProblem<V, T, C>>();
        for (final Iterable<? extends C> constraintGroup : constraintGroups) {
            dynamicDecisionProblems.add(new DynamicDecisionProblem<V, T, C>(constraintGroup, possibilities,
                    arrayResultType));
        }
        return dynamicDecisionProblems;
    }

    @Override
    public Map<V, ? extends T[]> getPossibilities() {
        return possibilities;
    }

    @Override
    public Class<T> getArrayResultType() {
        return arrayResultType;
    }

}
