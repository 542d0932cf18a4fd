/*
 * Base for indexes that file variable containers under their variables in a structure H chosen by
 * a subclass, and that also keep a flat collection of every container added. Subclasses implement
 * addContainer and removeContainer; the base class never adds to the protected containers
 * collection itself. The bulk add and remove methods only loop over those two methods while
 * holding this object's lock.
 */
package ch.selsatro.smood.util.heap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public abstract class HeapForVariablesContainer<V, C extends VariablesContainer<V>, H>
{

    private final boolean distinct;

    private final H heap;
    protected final Collection<C> containers;
    private final Collection<C> unmodifiableContainers;
    protected final boolean withSynchronization;

    public HeapForVariablesContainer(final H heap, final boolean distinct, final boolean withSynchronization)
    {
        this.heap = heap;
        this.distinct = distinct;
        // The distinct flag picks a HashSet, which drops repeated containers, over an ArrayList,
        // which keeps them. areDistinct reads the field set two lines above, so these assignments
        // must stay in this order.
        this.containers = SynchronizedCollections.<C> synchronizeCollection(areDistinct() ? new HashSet<C>(1) : new ArrayList<C>(1), withSynchronization);
        this.unmodifiableContainers = Collections.<C> unmodifiableCollection(containers);
        this.withSynchronization = withSynchronization;
    }

    public HeapForVariablesContainer(final Iterable<? extends C> containers, final H heap, final boolean distinct, final boolean withSynchronization)
    {
        this(heap, distinct, withSynchronization);
        addContainers(containers);
    }

    public abstract void addContainer(final C container);

    /**
     * Synchronized on this instance, so a bulk add does not interleave with another bulk call or
     * with isEmpty; single addContainer calls made elsewhere do not take this lock.
     */
    public final synchronized void addContainers(final Iterable<? extends C> containers)
    {
        for (C container : containers)
        {
            addContainer(container);
        }
    }

    public abstract void removeContainer(final C container);

    public final synchronized void removeContainers(final Iterable<? extends C> containers)
    {
        for (C container : containers)
        {
            removeContainer(container);
        }
    }

    public final H getHeap()
    {
        return heap;
    }

    public final boolean areDistinct()
    {
        return distinct;
    }

    public final Collection<C> getVariableContainers()
    {
        return containers;
    }

    public final synchronized boolean isEmpty()
    {
        return getVariableContainers().isEmpty();
    }

    @Override
    public String toString()
    {
        return String.valueOf(getHeap());
    }

    public static final boolean DEBUG = false;

}
