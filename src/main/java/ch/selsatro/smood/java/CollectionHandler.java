/*
 * Static helpers that turn an Iterable into a List, Set or SortedSet and pick distinct random
 * elements from a list. The three conversion methods share one pattern. If the input already has
 * the wanted type, that same instance is returned as is. Otherwise a new collection is filled
 * through fillCollection. The random picks come from one Random instance that every caller shares.
 */
package ch.selsatro.smood.java;

import ch.selsatro.commons.error.ExceptionFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectionHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(CollectionHandler.class);

    /**
     * Returns a set of exactly numberOfElements distinct list elements. A count of zero or less
     * still yields one element, because the do-while body runs before its test; an empty list then
     * makes nextInt(0) throw.
     */
    public static final <T> Set<T> chooseElements(final List<T> list, final int numberOfElements) {
        // Counting distinct values, not list size, guarantees that the loop below can finish. For
        // example, [a, a, b] allows at most 2 picks.
        if (new HashSet<T>(list).size() < numberOfElements) {
            throw ExceptionFactory.throwIllegalArgumentException("can't choose " + numberOfElements + " elements from a list of " + list.size() + " elements", LOGGER);
        }
        final Set<T> set = new HashSet<T>();
        // Random indexes that hit an element already chosen leave the set unchanged, so the loop
        // repeats until enough distinct ones appear.
        do {
            set.add(list.get(rg.nextInt(list.size())));
        } while (set.size() < numberOfElements);
        return set;
    }

    private static final Random rg = new Random();

    public static final <T> void fillCollection(final Iterable<? extends T> iterable, final Collection<? super T> collection) {
        for (final T object : iterable) {
            collection.add(object);
        }
    }

    public static final <T> List<T> iterableToList(final Iterable<T> iterable) {
        // No copy is made, so changes to the result also change the caller's list.
        if (iterable instanceof List) {
            @SuppressWarnings("unchecked")
            final List<T> list = ((List<T>) iterable);
            return list;
        }
        final List<T> collection = new ArrayList<T>();
        CollectionHandler.fillCollection(iterable, collection);
        return collection;
    }

    public static final <T> SortedSet<T> iterableToSortedSet(final Iterable<T> iterable) {
        if (iterable instanceof SortedSet) {
            @SuppressWarnings("unchecked")
            final SortedSet<T> sortedSet = ((SortedSet<T>) iterable);
            return sortedSet;
        }
        // TreeSet orders by natural ordering, so elements must be mutually comparable. Duplicates
        // collapse.
        final SortedSet<T> collection = new TreeSet<T>();
        CollectionHandler.fillCollection(iterable, collection);
        return collection;
    }

    public static final <T> Set<T> iterableToSet(final Iterable<T> iterable) {
        if (iterable instanceof Set) {
            @SuppressWarnings("unchecked")
            final Set<T> set = ((Set<T>) iterable);
            return set;
        }
        // HashSet drops duplicates and keeps no order.
        final Set<T> collection = new HashSet<T>();
        CollectionHandler.fillCollection(iterable, collection);
        return collection;
    }

}
