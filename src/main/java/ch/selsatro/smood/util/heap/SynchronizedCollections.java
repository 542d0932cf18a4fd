/*
 * Returns either the given collection itself or a Collections.synchronized wrapper around it,
 * chosen by a boolean flag, so callers can build the same structures with or without locking. A
 * wrapper locks on itself for each call, but iterating over it still requires the caller to hold
 * that lock.
 */
package ch.selsatro.smood.util.heap;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SynchronizedCollections {

    /**
     * When the flag is false the argument is returned unchanged, so the caller keeps working on
     * the same object.
     */
    public static final <E> Collection<E> synchronizeCollection(final Collection<E> collection,
            final boolean withSynchronization) {
        if (withSynchronization) {
            return Collections.synchronizedCollection(collection);
        }
        return collection;
    }

    public static final <E> Set<E> synchronizeSet(final Set<E> set, final boolean withSynchronization) {
        if (withSynchronization) {
            return Collections.synchronizedSet(set);
        }
        return set;
    }

    public static final <E> SortedSet<E> synchronizeSortedSet(final SortedSet<E> set, final boolean withSynchronization) {
        if (withSynchronization) {
            return Collections.synchronizedSortedSet(set);
        }
        return set;
    }
    
    public static final <K, V> Map<K, V> synchronizeMap(final Map<K, V> map, final boolean withSynchronization) {
        if (withSynchronization) {
            return Collections.synchronizedMap(map);
        }
        return map;
    }

    public static final <K, V> SortedMap<K, V> synchronizeSortedMap(final SortedMap<K, V> map, final boolean withSynchronization) {
        if (withSynchronization) {
            return Collections.synchronizedSortedMap(map);
        }
        return map;
    }
}
