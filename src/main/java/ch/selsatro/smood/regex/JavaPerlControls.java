/*
 * Inline java.util.regex flags: (?s) lets the dot match line ends, and (?m) makes ^ and $ match at
 * every line.
 */
package ch.selsatro.smood.regex;

public final class JavaPerlControls {
    public static final String DOTALL = "(?s)";
    public static final String MULTILINE = "(?m)";
}
