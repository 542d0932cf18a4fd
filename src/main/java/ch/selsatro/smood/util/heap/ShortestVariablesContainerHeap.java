/*
 * Groups constraints by a length, using a sorted map from length to the set of constraints of that
 * length, so the smallest key gives the shortest group. The base length is the number of
 * variables, and subclasses may redefine it. Each add also records the constraint in a
 * per-variable index, in an optional parent-detection set and in the wrapped backing set; remove
 * undoes all of these. Because remove recomputes the length to find the group, the length must not
 * change while a constraint is held.
 */
package ch.selsatro.smood.util.heap;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.Constraint;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class gives access to all constraints ordered by their length.
 * 
 * @param <V>
 *            the variable type
 * 
 */
@SuppressWarnings("null")
public class ShortestVariablesContainerHeap<V, C extends VariablesContainer<V>> extends WrappingAbstractSet<C> {

    private final boolean withParentSearch;

    /**
     * Invariant: every key maps to a non-empty set, because remove drops a group as soon as it
     * empties.
     */
    private final SortedMap<Integer, Set<C>> heap;

    private final VariablesContainerHeapByOneVariable<V, C> constraintHeapByOneVariable;

    /**
     * This field is null unless parent search was chosen at construction.
     */
    private final ParentshipDetectionSet<V, C> parentshipDetectionSet;

    private static final Logger LOGGER = LoggerFactory.getLogger(ShortestVariablesContainerHeap.class);

    public ShortestVariablesContainerHeap(final boolean withParentSearch, final boolean withSynchronization) {
        super(new HashSet<C>(1), withSynchronization);
        this.heap = SynchronizedCollections.synchronizeSortedMap(new TreeMap<Integer, Set<C>>(), withSynchronization);
        this.constraintHeapByOneVariable = new VariablesContainerHeapByOneVariable<V, C>(true, withSynchronization);

        this.withParentSearch = withParentSearch;
        this.parentshipDetectionSet = withParentSearch ? new ParentshipDetectionSet<V, C>(withSynchronization) : null;
    }

    public ShortestVariablesContainerHeap(final boolean withSynchronization) {
        this(false, withSynchronization);
    }

    public final boolean isWithParentSearch() {
        return withParentSearch;
    }

    protected SortedMap<Integer, Set<C>> getHeap() {
        return heap;
    }

    protected int getLengthOfConstraint(final C constraint) {
        return constraint.getNumberOfVariables();
    }

    /**
     * Throws EmptyHeapException when nothing is held. Otherwise it returns the stored group set
     * under the smallest length itself, not a copy.
     */
    public Set<C> getShortestConstraints() {
        if (isEmpty()) {
            throw new EmptyHeapException();
        }
        return heap.get(heap.firstKey());
    }

    /**
     * Returns any member of the shortest group; which member depends on the HashSet iteration
     * order.
     */
    public C getShortestConstraint() {
        Set<C> shortestConstraints = getShortestConstraints();
        if(shortestConstraints.isEmpty()) {
            throw ExceptionFactory.throwAssertionError("", LOGGER);
        }
        return shortestConstraints.iterator().next();
    }

    @Override
    public boolean add(final C constraint) {
        if (contains(constraint) || hasParent(constraint)) {
            return false;
        }
        LOGGER.debug("adding constraint {}", constraint);
        final Integer lengthOfConstraint = getLengthOfConstraint(constraint);
        LOGGER.trace("adding constraint {} at the length group {}", constraint, lengthOfConstraint);

        // The lock on the map makes the check and the put act as one step, so two threads cannot
        // each create a group for the same length. With synchronization on, the wrapper locks on
        // itself, so this block matches the wrapper's own locking.
        synchronized (heap) {
            if (!heap.containsKey(lengthOfConstraint)) {
                heap.put(lengthOfConstraint,
                        SynchronizedCollections.synchronizeSet(new HashSet<C>(1), isWithSynchronisation()));
            }
        }

        // Example: with groups of lengths 3 and 1 already filed, a new constraint of length 1
        // joins that group, and getShortestConstraints still returns the group under key 1.
        heap.get(lengthOfConstraint).add(constraint);

        constraintHeapByOneVariable.addContainer(constraint);
        if (isWithParentSearch()) {
            parentshipDetectionSet.add(constraint);
        }
        super.add(constraint);
        return true;
    }

    public final boolean hasParent(final C constraint) {
        if (isWithParentSearch()) {
            return parentshipDetectionSet.hasParent(constraint);
        } else {
            return false;
        }
    }

    @Override
    public void clear() {
        heap.clear();
        constraintHeapByOneVariable.clear();
        if (isWithParentSearch()) {
            parentshipDetectionSet.clear();
        }
        super.clear();
    }

    /**
     * Only Constraint instances reach the typed remove; any other object reports no change.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean remove(final Object o) {
        if (o instanceof Constraint) {
            return remove((C) o);
        } else {
            return false;
        }
    }

    public boolean remove(final C constraint) {
        if (!contains(constraint)) {
            return false;
        }
        LOGGER.debug("removing constraint {}", constraint);
        boolean modified = false;

        // This length must equal the value computed at add time. If it differs, the group lookup
        // misses and an AssertionError is raised.
        final Integer lengthOfConstraint = getLengthOfConstraint(constraint);
        final Set<C> constraintSet = heap.get(lengthOfConstraint);
        if (constraintSet == null) {
            throw ExceptionFactory.throwAssertionError("containted constraint " + constraint + " with length "
                    + lengthOfConstraint + " is not containted in heap " + heap, LOGGER);
        }
        constraintSet.remove(constraint);
        // Dropping the emptied group keeps firstKey pointing at a group that has members.
        if (constraintSet.isEmpty()) {
            heap.remove(lengthOfConstraint);
        }
        constraintHeapByOneVariable.removeContainer(constraint);
        if (isWithParentSearch()) {
            modified |= parentshipDetectionSet.remove(constraint);
        }
        // The result reflects only the parent-detection set and the backing set.
        modified |= super.remove(constraint);
        return modified;
    }
    
    /**
     * Relies on the parent-detection set, which exists only when parent search was enabled at
     * construction.
     */
    public void removeConstraintsWithParents() {
        removeAll(parentshipDetectionSet.getConstraintsWithParents());
    }

    /**
     * Removal goes only through remove, which keeps the map, the index and the backing set in
     * step.
     */
    @Override
    public boolean retainAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return heap.toString();
    }

}
