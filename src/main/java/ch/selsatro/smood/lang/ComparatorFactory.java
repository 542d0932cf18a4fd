/*
 * Hands out one cached comparator per class. Classes implementing Comparable get natural ordering;
 * any other class gets a comparator that throws on use.
 */
package ch.selsatro.smood.lang;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * this class can be used to create comparators correctly.
 */
public class ComparatorFactory {

    /**
     * Shared by all callers and read or written only inside the synchronized method below.
     */
    private static Map<Class<?>, Comparator<?>> comparatorMap = new HashMap<Class<?>, Comparator<?>>();

    @SuppressWarnings("unchecked")
    public synchronized static <T> Comparator<? super T> createComparator(final Class<? extends T> klass) {
        // create and cache the comparator if it is not yet known
        if (!comparatorMap.containsKey( klass )) {
            Comparator<?> comparator;
            // The test is true for any class or interface that is a subtype of Comparable.
            if ( Comparable.class.isAssignableFrom(klass)) {
                // use the natural ordering
                comparator = ComparableComparator.create();
            } else {
                // no ordering available
                comparator = new DummyComparator<T>();
            }
            // Caching means repeated calls for the same class return the same instance.
            comparatorMap.put( klass, comparator );
        }
        // The unchecked cast holds because each entry was created for its own key class.
        return (Comparator<? super T>) comparatorMap.get( klass );
    }

    /**
     * Immutable holder that binds a class to a comparator for that class or one of its supertypes.
     */
    public static final class ClassComparatorPair<T> {

        private final Class<T> klass;
        private final Comparator<? super T> comparator;

        public ClassComparatorPair(final Class<T> klass, final Comparator<? super T> comparator) {
            super();
            this.klass = klass;
            this.comparator = comparator;
        }

        public final Class<T> getTypeClass() {
            return klass;
        }

        public final Comparator<? super T> getComparator() {
            return comparator;
        }
    }
}
