/*
 * Collects every substring of a string that matches a regular expression, in order of appearance.
 */
package ch.selsatro.smood.java;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHandler {

    public static final List<String> extractByPattern(final String string, final String pattern) {
        // The pattern is compiled again on each call. Callers that repeat the same pattern can use
        // the Pattern overload instead.
        return extractByPattern(string, Pattern.compile(pattern));
    }

    public static final List<String> extractByPattern(final String string, final Pattern pattern) {
        Matcher m = pattern.matcher( string);
        // The capacity is only a sizing hint; the list grows as needed.
        ArrayList<String> al = new ArrayList<String>(string.length()/4);
        // find continues after the previous match, so matches never overlap.
        while ( m.find()) {
            al.add ( string.substring( m.start(), m.end()));
        }
        return al;
    }
}
