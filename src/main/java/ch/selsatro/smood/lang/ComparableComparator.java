/*
 * A Comparator that delegates to the objects' natural ordering, with shared instances for common
 * boxed and String types.
 */
package ch.selsatro.smood.lang;

import java.util.Comparator;

public class ComparableComparator<V extends Comparable<? super V>> implements Comparator<V> {

    public static final ComparableComparator<Boolean> BOOLEAN_COMPARATOR = create();

    public static final ComparableComparator<Character> CHARACTER_COMPARATOR = create();

    public static final ComparableComparator<String> STRING_COMPARATOR = create();

    public static final ComparableComparator<Integer> INTEGER_COMPARATOR = create();

    public static final ComparableComparator<Double> DOUBLE_COMPARATOR = create();

    /**
     * The type parameter is inferred from the assignment target, which lets each constant above
     * get its own typed instance.
     */
    public static final <V extends Comparable<V>> ComparableComparator<V> create() {
        return new ComparableComparator<V>();
    }

    @Override
    public int compare(final V object1, final V object2) {
        // A null object1 fails here, because compareTo is called on it.
        return object1.compareTo(object2);
    }

}
