/*
 * Regex building blocks as constants plus two helpers: one returns every full match of a pattern
 * in a string, the other joins alternatives into one group.
 */
package ch.selsatro.commons.regex;

import ch.selsatro.commons.error.ExceptionFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegexHelper {

    public static final String ANY_SIGN = ".";
    public static final String OR = "|";
    public static final String RELUCTANT = "?";
    public static final String ZERO_OR_MORE = "*";
    public static final String ONCE_OR_MORE = "+";

    private static final Logger LOGGER = LoggerFactory.getLogger(RegexHelper.class);

    public static List<String> extractAllGroups(String string, String regex) {
        ExceptionFactory.checkForNullInArgument(string, "string", LOGGER);
        ExceptionFactory.checkForNullInArgument(regex, "regex", LOGGER);

        List<String> groups = new ArrayList<String>();
        // DOTALL lets "." (ANY_SIGN) match line breaks too, so a pattern such as a.*?b can span
        // lines.
        Matcher matcher = Pattern.compile(regex, Pattern.DOTALL).matcher(string);
        while (matcher.find()) {
            // group() without an index is the whole match, not a capture group; matches arrive
            // left to right, and a string with no match gives an empty list.
            String attribute = matcher.group();
            groups.add(attribute);
        }
        return groups;
    }

    public static String or(String... terms) {
        // A single term is returned without parentheses; an empty array fails at terms[0] with
        // ArrayIndexOutOfBoundsException.
        if (terms.length == 1) {
            return terms[0];
        }
        // Example: or("a", "b", "c") builds "(a|b|c)", a capturing group.
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(terms[0]);
        for (int i = 1; i < terms.length; i++) {
            sb.append(OR);
            sb.append(terms[i]);
        }
        sb.append(")");
        return sb.toString();
    }

}
