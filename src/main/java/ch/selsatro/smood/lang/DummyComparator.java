/*
 * A placeholder comparator; every comparison throws UnsupportedOperationException.
 */
package ch.selsatro.smood.lang;

import java.util.Comparator;

public class DummyComparator<T> implements Comparator<T> {

    @Override
    public int compare(T o1,
            T o2) {
        throw new UnsupportedOperationException("You are using a dummy comparator!");
    }

}
