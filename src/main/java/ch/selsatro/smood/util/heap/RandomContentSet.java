/*
 * A set that returns or removes a uniformly random element without searching, by pairing an array
 * list with a map from each element to its index in that list. Adding appends to the list and
 * records the index. Removal moves the last element into the freed slot, fixes that element's
 * recorded index and drops the tail, so the list never has gaps and every map entry points at its
 * element. Membership is answered from the map alone.
 */
package ch.selsatro.smood.util.heap;

import ch.selsatro.commons.error.ExceptionFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RandomContentSet<E> extends WrappingAbstractCollection<E> implements RandomContentContainer<E>, Set<E>
{

    private final List<E> elements;
    /**
     * Must hold exactly the elements of the list, each mapped to its current index; add and
     * removeElementAtPosition check that the two sizes match.
     */
    private Map<E, Integer> positions = new LinkedHashMap<E, Integer>(1);
    private Random random = new Random();

    public RandomContentSet()
    {
        super(new ArrayList<E>(1), false);
        // The ArrayList handed to super is kept as a List so slots can be read and set by index.
        this.elements = (List<E>) getBackingCollection();
    }

    public RandomContentSet(final Collection<? extends E> collection)
    {
        this();
        addAll(collection);
    }

    public static <E> LinkedHashSet<E> createPermutation(final Set<E> set)
    {
        final LinkedHashSet<E> permutation = new LinkedHashSet<E>(set.size());
        final RandomContentSet<E> rcs = new RandomContentSet<E>(set);
        // Draws each element once without replacement, so the insertion order of the result is a
        // random ordering of the input; the input set itself is not changed.
        for (int i = 0; i < set.size(); i++)
        {
            permutation.add(rcs.popRandomContent());
        }
        return permutation;
    }

    @Override
    public E peekRandomContent()
    {
        if (isEmpty())
        {
            throw new EmptyHeapException();
        }

        // nextInt(size()) gives an index from 0 to size() - 1, so 0 to 4 for five elements, each
        // equally likely.
        int position = random.nextInt(size());

        final E object = elements.get(position);
        LOGGER.debug("object to remove: {}", object);

        return object;

    }

    @Override
    public E popRandomContent()
    {
        final E object = peekRandomContent();
        remove(object);
        return object;
    }

    private void removeElementAtPosition(final Integer index)
    {
        LOGGER.debug("position to remove element from: {}", index);

        int oldNumberOfElements = size();

        LOGGER.trace("elements before: {}", elements);
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("positions before: {}", new TreeMap<Object, Integer>(positions));
        }

        final E elementToRemove = elements.get(index);
        LOGGER.trace("element to remove: {}", elementToRemove);

        /*
         * move last element to the place of the removed element
         */
        if (index < size() - 1)
        {
            final E lastElement = elements.get(size() - 1);
            LOGGER.trace("moving last element {} to position: {}", lastElement, index);
            positions.put(lastElement, index);
            elements.set(index, lastElement);
        }

        elements.remove(size() - 1);
        positions.remove(elementToRemove);

        LOGGER.trace("elements after: {}", elements);
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("positions after: {}", new TreeMap<Object, Integer>(positions));
        }

        if (elements.size() != positions.size())
        {
            throw ExceptionFactory.throwAssertionError("internal error: " + elements.size() + " vs. " + positions.size(), LOGGER);
        }

        int newNumberOfElements = size();
        if (oldNumberOfElements - newNumberOfElements != 1)
        {
            throw ExceptionFactory.throwAssertionError("internal error: " + newNumberOfElements + " vs. " + oldNumberOfElements + " -1", LOGGER);
        }
    }

    @Override
    public boolean add(final E e)
    {
        // Repeats are rejected through the map, which keeps the list free of duplicates; the new
        // index equals the size before appending.
        if (contains(e))
        {
            return false;
        }

        final int newIndex = size();
        elements.add(e);
        positions.put(e, newIndex);
        if (elements.size() != positions.size())
        {
            throw ExceptionFactory.throwAssertionError("", LOGGER);
        }

        if (!elements.get(positions.get(e)).equals(e))
        {
            throw ExceptionFactory.throwAssertionError("", LOGGER);
        }

        return true;
    }

    @Override
    public void clear()
    {
        // The map is cleared together with the list, because contains reads only the map and would
        // otherwise report elements that are gone.
        positions.clear();
        super.clear();
    }

    @Override
    public boolean contains(final Object o)
    {
        return positions.containsKey(o);
    }

    @Override
    public boolean remove(final Object o)
    {
        if (contains(o))
        {

            // The stored position is passed on, so removal never scans the list.
            removeElementAtPosition(positions.get(o));
            return true;
        }
        return false;
    }

    @Override
    public boolean retainAll(final Collection<?> c)
    {
        final Collection<Object> elementsToRemove = new ArrayList<Object>();
        // Collects from a toArray snapshot before removing anything, because each removal reorders
        // the backing list.
        for (Object object : toArray())
        {
            if (!c.contains(object))
            {
                elementsToRemove.add(object);
            }
        }
        return removeAll(elementsToRemove);
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(RandomContentSet.class);

}
