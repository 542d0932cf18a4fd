/*
 * Sorts constraints the same way as the synchronized variant. Constraints undecided on a mirror of
 * a watched point sit in the inherited heap by count of free variables, and decided ones sit in a
 * satisfied or an unsatisfied set. variableIsSet moves the constraints that touch an assigned
 * variable by removing them, updating the mirror and adding them back. Here the two sets and the
 * per-variable index are plain, unsynchronized collections whatever flag is given, and the
 * variable type is bound to Variable.
 */
package ch.selsatro.smood.util.heap;

import ch.selsatro.smood.constraint.Constraints;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.point.PointListener;
import ch.selsatro.smood.term.bool.interf.BooleanEvaluable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.smood.term.Variable;

/**
 * This class gives access to all constraints with free variables, ordered by
 * their length of free variables.
 * 
 * @param <V>
 *            the variable type
 * @param <T>
 *            the type of value that the variables get
 */
public final class ShortestFreeVariablesContainerHeapForTerms<X, V extends Variable<X>, T, C extends VariablesContainer<V> & BooleanEvaluable<V, T>>
        extends ShortestVariablesContainerHeap<V, C> implements PointListener<V, T> {

    private final Point<V, T> internalMirrorPoint;

    private final Set<BooleanEvaluable<V, T>> satisfiedConstraints = new HashSet<BooleanEvaluable<V, T>>(1);

    private final Set<BooleanEvaluable<V, T>> unsatisfiedConstraints = new HashSet<BooleanEvaluable<V, T>>(1);

    /**
     * Indexes every added constraint by variable, open or decided, so that variableIsSet can find
     * decided constraints too; the index is built without synchronization.
     */
    private final VariablesContainerHeapByOneVariable<V, C> constraintHeapByOneVariable = new VariablesContainerHeapByOneVariable<V, C>(
            true, false);

    public ShortestFreeVariablesContainerHeapForTerms(final Point<V, T> point, final boolean withParentSearch,
            final boolean withSynchronization) {
        super(withParentSearch, withSynchronization);
        this.internalMirrorPoint = new MapPoint<V, T>(point);
        point.addListener(this);
    }

    /**
     * Only the synchronization flag is passed up, which leaves parent search off.
     */
    public ShortestFreeVariablesContainerHeapForTerms(final Point<V, T> point, final boolean withSynchronization) {
        super(withSynchronization);
        this.internalMirrorPoint = new MapPoint<V, T>(point);
        point.addListener(this);
    }

    public boolean hasUnsatisfiedConstraints() {
        return !unsatisfiedConstraints.isEmpty();
    }

    /**
     * Counts free variables against the mirror, so the value falls as assignments arrive.
     */
    @Override
    protected int getLengthOfConstraint(final C constraint) {
        return Constraints.numberOfFreeVariables(constraint, internalMirrorPoint);
    }

    @Override
    public boolean add(final C constraint) {
        // A constraint already held open, or covered by a parent, is skipped.
        if (contains(constraint) || hasParent(constraint)) {
            return false;
        }
        constraintHeapByOneVariable.addContainer(constraint);
        // null means the result is undecided on the mirror and sends the constraint to the heap;
        // TRUE sends it to the satisfied set and FALSE to the unsatisfied set.
        Boolean satisfied = constraint.isTernarySatisfied(internalMirrorPoint);
        if (satisfied == null) {
            return super.add(constraint);
        } else if (satisfied) {
            return !satisfiedConstraints.add(constraint);
        } else {
            return !unsatisfiedConstraints.add(constraint);
        }
    }

    @Override
    public boolean remove(final C constraint) {
        constraintHeapByOneVariable.removeContainer(constraint);
        boolean modified = false;
        modified |= super.remove(constraint);
        modified |= !satisfiedConstraints.remove(constraint);
        modified |= !unsatisfiedConstraints.remove(constraint);
        return modified;
    }

    /**
     * A change of the listened point is not applied; the mirror changes only in variableIsSet.
     */
    @Override
    public void setPointToListener(final Point<V, ? extends T> point) {
        // ignore
    }

    @Override
    public void variableIsSet(final V variable, final T value) {
        // Removal must happen before the mirror changes, because remove recomputes the length to
        // find the group the constraint was filed under. After setValue, addAll files each
        // constraint again under its new length or result.
        final Collection<C> constraintsOfVariable = constraintHeapByOneVariable.getContainersOfVariable(variable);
        removeAll(constraintsOfVariable);
        internalMirrorPoint.setValue(variable, value);
        addAll(constraintsOfVariable);
    }

    @Override
    public void clear() {
        constraintHeapByOneVariable.clear();
        satisfiedConstraints.clear();
        unsatisfiedConstraints.clear();
        super.clear();
    }

}
