/*
 * One-or-more repetition: the constructor fixes a minimum of 1 and no upper bound, the Perl and
 * easy forms append +, and the XML form wraps the term in an any element.
 */
package ch.selsatro.smood.regex.power;

import ch.selsatro.smood.regex.term.Anything;
import ch.selsatro.smood.regex.term.CharTerm;
import ch.selsatro.smood.regex.term.Digit;
import ch.selsatro.smood.regex.term.RegexTerm;
import ch.selsatro.smood.regex.term.Spacing;

public class Any extends GenericPower {
    private static String PERL_ANY = "+";
    private static String EASY_ANY = "+";
    private static String GOOGLE_ANY = " ";

    public Any(RegexTerm term) {
        super(term, 1, -1);
    }

    @Override
    public void toPerlRegex(StringBuilder sb) {
        // Terms of the four listed single-item kinds take the suffix directly; any other term is
        // bracketed first so + covers all of it, e.g. an And of a and b gives (ab)+ instead of
        // ab+.
        if (term instanceof CharTerm || term instanceof Digit || term instanceof Spacing || term instanceof Anything) {
            term.toPerlRegex(sb);
            sb.append(PERL_ANY);
        } else {
            // Plain parentheses make a capturing group in the Perl output.
            sb.append('(');
            term.toPerlRegex(sb);
            sb.append(')');
            sb.append(PERL_ANY);
        }
    }

    public void toEasyString(StringBuilder sb) {
        if (term instanceof CharTerm || term instanceof Digit || term instanceof Spacing || term instanceof Anything) {
            term.toEasyString(sb);
            sb.append(EASY_ANY);
        } else {
            sb.append('(');
            term.toEasyString(sb);
            sb.append(')');
            sb.append(EASY_ANY);
        }
    }

    @Override
    public void toXmlRegex(StringBuilder sb) {
        sb.append("<any>");
        term.toXmlRegex(sb);
        sb.append("</any>");
    }
}
