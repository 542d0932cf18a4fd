/*
 * Maps one string to its replacement text, such as a bundle entry.
 */
package ch.selsatro.commons.regex;

public interface ReplacementProvider {
    String getReplacementOfString(String string);
}
