/*
 * Holds only constraints whose result is still undecided on a mirror of a watched point. A
 * priority queue counts how many held constraints mention each variable: adding a constraint
 * raises the count of each of its variables, and removing lowers it. A per-variable index lets
 * variableIsSet take out the constraints of an assigned variable, update the mirror and add them
 * back. Re-adding drops any constraint that has become decided.
 */
package ch.selsatro.smood.util.heap;

import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.point.PointListener;
import ch.selsatro.smood.term.bool.interf.BooleanEvaluable;
import ch.selsatro.smood.util.heap.priorityQueue.PriorityQueue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class VariableFrequencySet<V extends Comparable<V>, T, C extends VariablesContainer<V> & BooleanEvaluable<V, T>>
        extends WrappingAbstractSet<C> implements PointListener<V, T> {

    private final VariablesContainerHeapByOneVariable<V, C> constraintHeapByOneVariable = new VariablesContainerHeapByOneVariable<V, C>(
            true, false);

    /**
     * The priority of a variable is the number of held constraints that use it.
     */
    private final PriorityQueue<V, Integer> frequencies = new PriorityQueue<V, Integer>();

    private final Point<V, T> internalMirrorPoint;

    public VariableFrequencySet(final Point<V, T> point, final boolean withSynchronization) {
        super(new HashSet<C>(1), withSynchronization);
        this.internalMirrorPoint = new MapPoint<V, T>(point);
        point.addListener(this);
    }

    @Override
    public boolean add(C constraint) {
        // Duplicates are refused, and so are constraints whose result the mirror already decides.
        if (getBackingCollection().contains(constraint) || constraint.isTernarySatisfied(internalMirrorPoint)!=null) {
            return false;
        }
        for (V variable : constraint.getVariables()) {
            final Integer oldValue = frequencies.getKey(variable);
            // The first use of a variable enters it with count 1; each later use raises the stored
            // count by one.
            if (oldValue == null) {
                frequencies.add(variable, 1);
            } else {
                frequencies.changeKey(variable, oldValue + 1);
            }
        }
        constraintHeapByOneVariable.addContainer(constraint);
        super.add(constraint);
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean remove(final Object o) {
        // The unchecked cast passes any object on as C.
        return remove((C) o);
    }

    public boolean remove(final C constraint) {
        if (getBackingCollection().contains(constraint)) {
            for (V variable : constraint.getVariables()) {
                final Integer oldValue = frequencies.getKey(variable);
                if (oldValue == 0) {
                    frequencies.remove(variable);
                } else {
                    frequencies.changeKey(variable, oldValue - 1);
                }
            }
            constraintHeapByOneVariable.removeContainer(constraint);
            super.remove(constraint);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setPointToListener(final Point<V, ? extends T> point) {
        // ignore
    }

    @Override
    public void variableIsSet(final V variable, final T value) {
        // The containers are copied before removeAll because remove updates the same index.
        // Removal comes before setValue and the re-add after it, so re-adding applies the new
        // value and keeps decided constraints out.
        final Collection<C> constraintsOfVariable = new ArrayList<C>(constraintHeapByOneVariable.getContainersOfVariable(variable));
        removeAll(constraintsOfVariable);
        internalMirrorPoint.setValue(variable, value);
        addAll(constraintsOfVariable);
    }

}
