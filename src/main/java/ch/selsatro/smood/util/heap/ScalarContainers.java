/*
 * Merges the scalar values of many containers into one new hash set, where a value shared by
 * several containers appears once.
 */
package ch.selsatro.smood.util.heap;

import java.util.HashSet;
import java.util.Set;

public class ScalarContainers
{

    public static <T> Set<T> getScalarValues(final Iterable<? extends ScalarContainer<? extends T>> scalarContainers)
    {
        final Set<T> scalarValues = new HashSet<T>();
        for (ScalarContainer<? extends T> scalarContainer : scalarContainers)
        {
            scalarValues.addAll(scalarContainer.getScalarValues());
        }
        return scalarValues;
    }

}
