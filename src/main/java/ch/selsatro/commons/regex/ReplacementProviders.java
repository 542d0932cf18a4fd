/*
 * Applies a ReplacementProvider to each source string and returns the results as a new list in
 * source order.
 */
package ch.selsatro.commons.regex;

import java.util.ArrayList;
import java.util.List;

public class ReplacementProviders {

    public static List<String> replaceAll(Iterable<String> source, ReplacementProvider replacementProvider) {
        List<String> result = new ArrayList<String>();
        for (String string : source) {
            result.add(replacementProvider.getReplacementOfString(string));
        }
        return result;
    }

}
