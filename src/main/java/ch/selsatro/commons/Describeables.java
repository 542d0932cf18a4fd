/*
 * Collects the descriptions of Describeable elements into a new list, in iteration order; the
 * varargs form wraps its array in a list view and delegates to the collection form.
 */
package ch.selsatro.commons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Describeables {
    public static final <T extends Describeable> List<String> getDescriptions(T... elements) {
        return getDescriptions(Arrays.asList(elements));
    }

    public static final <T extends Describeable> List<String> getDescriptions(Collection<? extends T> elements) {
        List<String> descriptions = new ArrayList<String>();
        for (T element : elements) {
            descriptions.add(element.getDescription());
        }
        return descriptions;
    }
}
