/*
 * Negation operator wrapping one term; its Perl form is a negative lookahead, which checks that
 * the term does not match at the current position without consuming characters.
 */
package ch.selsatro.smood.regex.operator;

import ch.selsatro.smood.regex.term.RegexTerm;

public class Not extends Operator {

    private final RegexTerm term;

    public Not(final RegexTerm term) {
        this.term = term;
    }

    public final static String PERL_NOT = "!";
    public final static String PERL_NOT2 = "!";
    public final static String EASY_NOT = "!";
    public final static String GOOGLE_NOT = "-";

    @Override
    public void toPerlRegex(StringBuilder sb) {
        // Opens "(?!" so that term x gives (?!x).
        sb.append("(?"+PERL_NOT);
        term.toPerlRegex(sb);
        sb.append(")");
    }

    public void toEasyString(StringBuilder sb) {
        // The easy form wraps the term as !(x).
        sb.append(EASY_NOT+"(");
        term.toEasyString(sb);
        sb.append(")");
    }

    @Override
    public void toXmlRegex(StringBuilder sb) {
        sb.append("<not>");
        term.toXmlRegex(sb);
        sb.append("</not>");
    }
}
