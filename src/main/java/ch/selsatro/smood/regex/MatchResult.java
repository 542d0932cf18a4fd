/*
 * Mutable holder pairing a regex term with the text it matched and a typed value; every field
 * starts null and changes only through the setters.
 */
package ch.selsatro.smood.regex;

import ch.selsatro.smood.regex.term.RegexTerm;

public class MatchResult<T> {

    private RegexTerm regexTerm;
    private String matchingString;
    private T value;

    public RegexTerm getRegexTerm() {
        return regexTerm;
    }

    public void setRegexTerm(RegexTerm regexTerm) {
        this.regexTerm = regexTerm;
    }

    public String getMatchingString() {
        return matchingString;
    }

    public void setMatchingString(String matchingString) {
        this.matchingString = matchingString;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
