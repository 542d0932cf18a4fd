/*
 * Holds a set of variable containers and finds parent and child relations among them, where
 * Clause.isParentOf decides parenthood and only clauses take part. Each added container is also
 * filed by its variable count: one-variable containers go into a one-variable index, larger ones
 * into a two-variable index, and zero-variable ones only into the backing set. Lookups for a
 * container scan only the index buckets keyed by its own variables, so a match must share a
 * variable with it. A parallel pass collects every member that has a parent, so the set can be
 * pruned of them.
 */
package ch.selsatro.smood.util.heap;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.util.concurrent.ConcurentSupport;
import ch.selsatro.smood.util.concurrent.LoopClosure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParentshipDetectionSet<V, C extends VariablesContainer<V>> extends WrappingAbstractSet<C>
{

    private static final Logger LOGGER = LoggerFactory.getLogger(ParentshipDetectionSet.class);

    private final VariablesContainerHeapByOneVariable<V, C> constraintHeapByOneVariable;
    private final VariablesContainerHeapByTwoVariables<V, C> constraintHeapByTwoVariables;

    public ParentshipDetectionSet(final boolean withSynchronization)
    {
        super(new HashSet<C>(1), withSynchronization);
        constraintHeapByOneVariable = new VariablesContainerHeapByOneVariable<V, C>(true, withSynchronization);
        constraintHeapByTwoVariables = new VariablesContainerHeapByTwoVariables<V, C>(true, withSynchronization);
    }

    /**
     * Searches the two-variable index first and falls back to the one-variable index only when
     * nothing is found there; the first match wins, and null means neither index holds a parent.
     */
    public C findParent(final C constraint)
    {
        final C parentInHeapByTwoVariables = findParentInHeapByTwoVariables(constraintHeapByTwoVariables, constraint);
        if (parentInHeapByTwoVariables != null)
        {
            return parentInHeapByTwoVariables;
        }
        return findParentInHeapByOneVariable(constraintHeapByOneVariable, constraint);
    }

    public boolean hasParent(final C constraint)
    {
        if (findParent(constraint) != null)
        {
            return true;
        }
        return false;
    }

    public Set<C> findChildren(final C constraint)
    {
        Set<C> children = findChildrenInHeapByTwoVariables(constraintHeapByTwoVariables, constraint);
        // The set from the two-variable search is newly created, so it can be extended here with
        // the one-variable results, which are searched only for containers with at most one
        // variable.
        if (constraint.getNumberOfVariables() <= 1)
        {
            children.addAll(findChildrenInHeapByOneVariable(constraintHeapByOneVariable, constraint));
        }
        return children;
    }

    @Override
    public boolean add(final C constraint)
    {
        // Case 0 leaves the container out of both indexes, so it is stored but is never returned
        // by any parent or child lookup.
        switch (constraint.getNumberOfVariables())
        {
            case 0:

                break;
            case 1:
                constraintHeapByOneVariable.addContainer(constraint);
                break;
            default:
                constraintHeapByTwoVariables.addContainer(constraint);
                break;
        }
        return super.add(constraint);
    }

    @Override
    public boolean remove(final Object object)
    {
        // Routes Collection.remove to the typed overload, so the indexes are updated along with
        // the backing set.
        return remove((C) object);
    }

    public boolean remove(final C constraint)
    {
        switch (constraint.getNumberOfVariables())
        {
            case 0:

                break;
            case 1:
                constraintHeapByOneVariable.removeContainer(constraint);
                break;
            default:
                constraintHeapByTwoVariables.removeContainer(constraint);
                break;
        }
        return super.remove(constraint);
    }

    @Override
    public boolean retainAll(final Collection<?> c)
    {
        throw new UnsupportedOperationException();
    }

    /*
     * static operations
     */

    public static final <V, C extends VariablesContainer<V>> C findParentInHeapByOneVariable(final VariablesContainerHeapByOneVariable<V, C> constraintHeapByOneVariable,
            final C constraint)
    {
        // Scans the one-variable bucket of each of the constraint's variables in turn and returns
        // the first parent met.
        for (V variable : constraint.getVariables())
        {
            final C potentialParent = findParentInCollection(constraintHeapByOneVariable.getContainersOfVariable(variable), constraint);
            if (potentialParent != null)
            {
                return potentialParent;
            }
        }
        return null;
    }

    public static final <V, C extends VariablesContainer<V>> C findParentInHeapByTwoVariables(
            final VariablesContainerHeapByTwoVariables<V, C> constraintHeapByTwoVariables, final C constraint)
    {
        // Tries every ordered pair of the constraint's variables, including a variable paired with
        // itself, so 3 variables give 9 lookups; isValueSet is checked first so get is only called
        // for pairs present in the index.
        for (V variable1 : constraint.getVariables())
        {
            for (V variable2 : constraint.getVariables())
            {
                if (constraintHeapByTwoVariables.getHeap().isValueSet(variable1, variable2))
                {
                    final C potentialParent = findParentInCollection(constraintHeapByTwoVariables.getHeap().get(variable1, variable2), constraint);
                    if (potentialParent != null)
                    {
                        return potentialParent;
                    }
                }
            }
        }
        return null;
    }

    private static <V, C extends VariablesContainer<V>> C findParentInCollection(final Collection<C> heapConstraints, final C constraint)
    {
        for (C heapConstraint : heapConstraints)
        {
            // Non-clause containers are skipped, so they are never found as parents; the heap
            // entry is tested as parent of the given constraint.
            if (heapConstraint instanceof Clause && constraint instanceof Clause)
            {
                Clause clause = (Clause) heapConstraint;
                if (clause.isParentOf((Clause) constraint))
                {
                    return heapConstraint;
                }
            }
        }
        return null;
    }

    private class FindParentClosure implements LoopClosure<C, C>
    {

        @Override
        public C compute(final C element)
        {
            // Maps a member to itself when it has a parent and to null otherwise, so
            // getConstraintsWithParents can keep only the non-null results.
            return hasParent(element) ? element : null;
        }

    }

    public Set<C> getConstraintsWithParents()
    {
        final Set<C> result;
        try
        {
            // Copies the backing set into a list for the parallel mapper; each element is checked
            // against all indexed containers.
            result = ConcurentSupport.<C, C> mapParallelyToSet(new ArrayList<C>(getBackingCollection()), new FindParentClosure());
        }
        catch (InterruptedException e)
        {
            throw ExceptionFactory.throwAssertionError(e, LOGGER);
        }
        // Every member without a parent maps to null, so the set holds at most one null entry,
        // dropped here.
        result.remove(null);
        return result;
    }

    public void removeConstraintsWithParents()
    {
        // Parents are all found first and removed afterwards, so each member is judged against the
        // set as it was before any removal.
        removeAll(getConstraintsWithParents());
    }

    public void removeChildrenOfConstraint(final C constraint)
    {
        removeAll(findChildren(constraint));
    }

    public static final <V, C extends VariablesContainer<V>> Set<C> findChildrenInHeapByOneVariable(
            final VariablesContainerHeapByOneVariable<V, C> constraintHeapByOneVariable, final C constraint)
    {
        // Results for all variables are merged into one set, so a child reached through several
        // variables appears once.
        final Set<C> children = new HashSet<C>(1);
        for (V variable : constraint.getVariables())
        {
            children.addAll(findChildrenInCollection(constraintHeapByOneVariable.getContainersOfVariable(variable), constraint));
        }
        return children;
    }

    public static final <V, C extends VariablesContainer<V>> Set<C> findChildrenInHeapByTwoVariables(
            final VariablesContainerHeapByTwoVariables<V, C> constraintHeapByTwoVariables, final C constraint)
    {
        final Set<C> children = new HashSet<C>(1);
        for (V variable1 : constraint.getVariables())
        {
            for (V variable2 : constraint.getVariables())
            {
                if (constraintHeapByTwoVariables.getHeap().isValueSet(variable1, variable2))
                {
                    children.addAll(findChildrenInCollection(constraintHeapByTwoVariables.getHeap().get(variable1, variable2), constraint));
                }
            }
        }
        return children;
    }

    private static <V, C extends VariablesContainer<V>> Set<C> findChildrenInCollection(final Collection<C> heapConstraints, final C constraint)
    {
        final Set<C> children = new HashSet<C>();
        for (C heapConstraint : heapConstraints)
        {
            if (heapConstraint instanceof Clause && constraint instanceof Clause)
            {
                // The direction is reversed from findParentInCollection: here the given constraint
                // is tested as parent of each heap entry.
                final Clause clause = (Clause) constraint;
                if (clause.isParentOf((Clause) heapConstraint))
                {
                    children.add(heapConstraint);
                }
            }
        }
        return children;
    }

}
