/*
 * Sorts constraints into three places by their three-valued result on a mirror of a watched point.
 * Undecided constraints go into the inherited heap, ordered by their count of free variables, and
 * decided ones go into a satisfied set or an unsatisfied set. The instance registers itself as a
 * listener on the point. Each variableIsSet call takes out every constraint that touches the
 * assigned variable, updates the mirror, and adds the constraints back, so each one lands in the
 * right place with its new length. A per-variable index records every added constraint, decided or
 * not, so that later assignments can find all of them.
 */
package ch.selsatro.smood.util.heap;

import ch.selsatro.smood.constraint.Constraints;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.point.PointListener;
import ch.selsatro.smood.term.bool.interf.BooleanEvaluable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class gives access to all constraints with free variables, ordered by
 * their length of free variables.
 * 
 * @param <V>
 *            the variable type
 * @param <T>
 *            the type of value that the variables get
 */
public final class ShortestFreeVariablesContainerHeap<V, T, C extends VariablesContainer<V> & BooleanEvaluable<V, T>>
        extends ShortestVariablesContainerHeap<V, C> implements PointListener<V, T> {

    /**
     * Point against which lengths and satisfaction are judged. It is built from the given point
     * and afterwards changes only in variableIsSet, which keeps it in step through the listener
     * callbacks.
     */
    private final Point<V, T> internalMirrorPoint;

    private final Set<BooleanEvaluable<V, T>> satisfiedConstraints;

    private final Set<BooleanEvaluable<V, T>> unsatisfiedConstraints;

    /**
     * Index from each variable to the constraints that mention it. It is filled for all three
     * outcomes, whereas the heap holds only the open constraints.
     */
    private final VariablesContainerHeapByOneVariable<V, C> constraintHeapByOneVariable;

    private static final Logger LOGGER = LoggerFactory.getLogger(ShortestFreeVariablesContainerHeap.class);

    /**
     * withSynchronization chooses synchronized wrappers for the two sets and is passed on to the
     * heap and to the index.
     */
    public ShortestFreeVariablesContainerHeap(final Point<V, T> point, final boolean withParentSearch,
            final boolean withSynchronization) {
        super(withParentSearch, withSynchronization);
        this.internalMirrorPoint = new MapPoint<V, T>(point);
        point.addListener(this);

        this.satisfiedConstraints = SynchronizedCollections.synchronizeSet(new HashSet<BooleanEvaluable<V, T>>(1),
                withSynchronization);
        this.unsatisfiedConstraints = SynchronizedCollections.synchronizeSet(new HashSet<BooleanEvaluable<V, T>>(1),
                withSynchronization);
        this.constraintHeapByOneVariable = new VariablesContainerHeapByOneVariable<V, C>(true, withSynchronization);
    }

    /**
     * This constructor turns parent search on.
     */
    public ShortestFreeVariablesContainerHeap(final Point<V, T> point, final boolean withSynchronization) {
        this(point, true, withSynchronization);
    }

    public final Collection<C> getOpenStatusConstraints() {
        return Collections.unmodifiableCollection(getBackingCollection());
    }

    public final Set<BooleanEvaluable<V, T>> getSatisfiedConstraints() {
        return Collections.unmodifiableSet(satisfiedConstraints);
    }

    public final boolean hasUnsatisfiedConstraints() {
        return !unsatisfiedConstraints.isEmpty();
    }

    public final Set<BooleanEvaluable<V, T>> getUnsatisfiedConstraints() {
        return Collections.unmodifiableSet(unsatisfiedConstraints);
    }

    /**
     * The length is the count of free variables in the mirror, so it shrinks as variables get
     * values. Example: a constraint over x, y and z with only x set has length 2.
     */
    @Override
    protected int getLengthOfConstraint(final C constraint) {
        return Constraints.numberOfFreeVariables(constraint, internalMirrorPoint);
    }

    @Override
    public boolean add(final C constraint) {
        // A constraint already held open, or covered by a parent when parent search is on, is left
        // out and is not indexed.
        if (contains(constraint) || hasParent(constraint)) {
            return false;
        }
        constraintHeapByOneVariable.addContainer(constraint);
        // null means the mirror leaves the result open; TRUE or FALSE means the result is decided.
        Boolean satisfied = constraint.isTernarySatisfied(internalMirrorPoint);
        if (satisfied == null) {
            LOGGER.debug("adding the constraint {} to the collection with open status", constraint);
            return super.add(constraint);
        }
        if (satisfied) {
            LOGGER.debug("adding the constraint {} to the collection of satisfied constraints", constraint);
            return !satisfiedConstraints.add(constraint);
        }
        LOGGER.debug("adding the constraint {} to the collection of unsatisfied constraints", constraint);
        return !unsatisfiedConstraints.add(constraint);
    }

    @Override
    public boolean remove(final C constraint) {
        LOGGER.debug("removing constraint {}", constraint);
        // Every store is cleared of the constraint, so the caller does not need to know which of
        // the three places holds it.
        constraintHeapByOneVariable.removeContainer(constraint);
        boolean modified = false;
        modified |= super.remove(constraint);
        modified |= !satisfiedConstraints.remove(constraint);
        modified |= !unsatisfiedConstraints.remove(constraint);
        return modified;
    }

    /**
     * The mirror is not rebuilt here; it changes only through variableIsSet.
     */
    @Override
    public void setPointToListener(final Point<V, ? extends T> point) {
        // ignore
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void variableIsSet(final V variable, final T value) {
        LOGGER.debug("assigning the value {} to variable {}", value, variable);

        // The containers are copied into a list because the removeAll below reaches the same index
        // through remove, which could change the collection it handed out while that collection is
        // being walked.
        final Collection<C> constraintsOfVariable = new ArrayList(constraintHeapByOneVariable.getContainersOfVariable(
                variable));
        LOGGER.trace("constraits of variable {}: {}", variable, constraintsOfVariable);

        // The order matters. Constraints come out while the mirror still holds the old value, so
        // remove computes the same length key they were filed under. Only then is the value set
        // and the constraints added back, which recomputes both length and result. Example: with x
        // and y free a constraint has length 2; after x is set it leaves group 2 and goes to group
        // 1, or to a decided set.
        if (isWithSynchronisation()) {
            removeAllParallely(constraintsOfVariable);
            internalMirrorPoint.setValue(variable, value);
            addAllParallely(constraintsOfVariable);
        } else {
            removeAll(constraintsOfVariable);
            internalMirrorPoint.setValue(variable, value);
            addAll(constraintsOfVariable);
        }
    }

    @Override
    public void clear() {
        constraintHeapByOneVariable.clear();
        satisfiedConstraints.clear();
        unsatisfiedConstraints.clear();
        super.clear();
    }

    @Override
    public String toString() {
        return new StringBuilder("<constraints with open status: ").append(getOpenStatusConstraints()).append(
                ", satisfied constraints: ").append(satisfiedConstraints).append(", unsatisfied contraints: ").append(
                unsatisfiedConstraints).append(", constraintHeapByOneVariable").append(constraintHeapByOneVariable)
                .append(">").toString();
    }

}
