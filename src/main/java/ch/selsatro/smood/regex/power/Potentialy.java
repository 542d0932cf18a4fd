/*
 * Zero-or-more repetition: the bounds are 0 and unbounded, the Perl and easy forms append *, and
 * the XML form wraps the term in a potentialy element; ComposedTerms uses it for ANY_CHARS.
 */
package ch.selsatro.smood.regex.power;

import ch.selsatro.smood.regex.term.Anything;
import ch.selsatro.smood.regex.term.CharTerm;
import ch.selsatro.smood.regex.term.Digit;
import ch.selsatro.smood.regex.term.RegexTerm;
import ch.selsatro.smood.regex.term.Spacing;

public class Potentialy extends GenericPower {
    private static String PERL_POTENTIALY = "*";
    private static String EASY_POTENTIALY = "*";
    private static String GOOGLE_POTENTIALY = " ";

    public Potentialy(RegexTerm term) {
        super(term, 0, -1);
    }

    @Override
    public void toPerlRegex(StringBuilder sb) {
        // Composite terms are bracketed before *, so an And of a and b gives (ab)* rather than
        // ab*.
        if (term instanceof CharTerm || term instanceof Digit || term instanceof Spacing || term instanceof Anything) {
            term.toPerlRegex(sb);
            sb.append(PERL_POTENTIALY);
        } else {
            sb.append('(');
            term.toPerlRegex(sb);
            sb.append(')');
            sb.append(PERL_POTENTIALY);
        }
    }

    public void toEasyString(StringBuilder sb) {
        if (term instanceof CharTerm || term instanceof Digit || term instanceof Spacing || term instanceof Anything) {
            term.toEasyString(sb);
            sb.append(EASY_POTENTIALY);
        } else {
            sb.append('(');
            term.toEasyString(sb);
            sb.append(')');
            sb.append(EASY_POTENTIALY);
        }
    }

    @Override
    public void toXmlRegex(StringBuilder sb) {
        sb.append("<potentialy>");
        term.toXmlRegex(sb);
        sb.append("</potentialy>");
    }

}
