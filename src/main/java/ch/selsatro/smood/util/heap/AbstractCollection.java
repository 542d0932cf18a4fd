package ch.selsatro.smood.util.heap;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.util.concurrent.ConcurentSupport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for collections whose bulk operations are built on the subclass's own add, remove and
 * contains, so any bookkeeping done there also applies to bulk calls.
 */
public abstract class AbstractCollection<E> implements Collection<E>
{

    private final AddAllClosure<E> addAllClosure = new AddAllClosure<E>(this);
    private final RemoveAllClosure<E> removeAllClosure = new RemoveAllClosure<E>(this);

    @Override
    public final boolean addAll(final Collection<? extends E> c)
    {
        // An empty argument leaves the collection unchanged and returns false.
        boolean modified = false;
        for (E element : c)
        {
            // |= is used rather than || so that every element is still added after one add has
            // already returned true.
            modified |= add(element);
        }
        return modified;
    }

    /**
     * parallell version of
     * {@link #addAll(Collection)} in the case of a non-trivial
     * {@link Collection}, will behave just like
     * {@link #addAll(Collection)} in the case of a trivial
     * {@link Collection}.
     * 
     * @param collection
     *            {@link Collection} to add elements from, not
     *            <code>null</code>.
     * @return <code>true</code> if this {@link Collection} has been
     *         modified by the operation, <code>false</code> else.
     */
    public final boolean addAllParallely(final Collection<? extends E> collection)
    {
        // Fewer than 10 elements take the sequential path. The return value means the same on
        // either path.
        if (collection.size() < 10)
        {
            return addAll(collection);
        }

        try
        {
            // An ArrayList is passed on as it is; any other collection is first copied into one.
            final ArrayList<? extends E> list = collection instanceof ArrayList ? (ArrayList<? extends E>) collection : new ArrayList<E>(collection);
            final Set<Boolean> results = ConcurentSupport.<E, Boolean> mapParallelyToSet(list, addAllClosure);
            // The set keeps only distinct results, so it contains true exactly when at least one
            // add changed this collection.
            return results.contains(true);
        }
        catch (InterruptedException e)
        {
            // Interruption is rethrown as an AssertionError instead of a checked exception.
            throw ExceptionFactory.throwAssertionError(e, LOGGER);
        }
    }

    @Override
    public final boolean containsAll(final Collection<?> c)
    {
        // An empty argument returns true.
        for (Object object : c)
        {
            if (!contains(object))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean removeAll(final Collection<?> c)
    {
        boolean result = false;

        for (Object element : c)
        {
            // |= makes sure every element is removed, even after one removal has already
            // succeeded.
            result |= remove(element);
        }
        return result;
    }

    /**
     * parallely equivalent of
     * {@link #removeAll(Collection)}.
     * 
     * @param collection
     *            a {@link Collection}, not <code>null</code>
     * @return <code>true</code> if this {@link Collection} has been
     *         modified by the operation, <code>false</code> else.
     */
    public final boolean removeAllParallely(final Collection<? extends E> collection)
    {
        if (collection.size() < 10)
        {
            return removeAll(collection);
        }

        try
        {
            final ArrayList<? extends E> list = collection instanceof ArrayList ? (ArrayList<? extends E>) collection : new ArrayList<E>(collection);
            final Set<Boolean> results = ConcurentSupport.<E, Boolean> mapParallelyToSet(list, removeAllClosure);
            return results.contains(true);
        }
        catch (InterruptedException e)
        {
            throw ExceptionFactory.throwAssertionError(e, LOGGER);
        }

    }

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractCollection.class);

}
