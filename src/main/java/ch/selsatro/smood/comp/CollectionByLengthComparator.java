/*
 * Orders collections by size alone, smaller first; collections of equal size compare as equal
 * whatever their contents.
 */
package ch.selsatro.smood.comp;

import java.util.Collection;

public class CollectionByLengthComparator implements java.util.Comparator<Collection<?>> {

    @Override
    public int compare(final Collection<?> o1, final Collection<?> o2) {
        if (o1.size() == o2.size()) {
            return 0;
        } else {
            return o1.size() < o2.size() ? -1 : 1;
        }
    }

}
