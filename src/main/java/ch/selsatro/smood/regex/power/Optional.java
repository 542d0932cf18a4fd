/*
 * Zero-or-one repetition: bounds 0 and 1 are fixed, the Perl and easy forms append ?, and the XML
 * form wraps the term in an optional element.
 */
package ch.selsatro.smood.regex.power;

import ch.selsatro.smood.regex.term.Anything;
import ch.selsatro.smood.regex.term.CharTerm;
import ch.selsatro.smood.regex.term.Digit;
import ch.selsatro.smood.regex.term.RegexTerm;
import ch.selsatro.smood.regex.term.Spacing;

public class Optional extends GenericPower {
    private static String PERL_OPTIONALY = "?";
    private static String EASY_OPTIONALY = "?";
    private static String GOOGLE_OPTIONALY = " ";


    public Optional(RegexTerm term) {
        super(term, 0, 1);
    }

    @Override
    public void toPerlRegex(StringBuilder sb) {
        // Single-item terms take ? directly; others are bracketed first, so an And of a and b
        // gives (ab)? rather than ab?, where ? would bind only to b.
        if (term instanceof CharTerm || term instanceof Digit || term instanceof Spacing || term instanceof Anything) {
            term.toPerlRegex(sb);
            sb.append(PERL_OPTIONALY);
        } else {
            sb.append('(');
            term.toPerlRegex(sb);
            sb.append(')');
            sb.append(PERL_OPTIONALY);
        }
    }

    public void toEasyString(StringBuilder sb) {
        if (term instanceof CharTerm || term instanceof Digit || term instanceof Spacing || term instanceof Anything) {
            term.toEasyString(sb);
            sb.append(EASY_OPTIONALY);
        } else {
            // The easy form brackets composite terms the same way.
            sb.append('(');
            term.toEasyString(sb);
            sb.append(')');
            sb.append(EASY_OPTIONALY);
        }
    }

    @Override
    public void toXmlRegex(StringBuilder sb) {
        sb.append("<optional>");
        term.toXmlRegex(sb);
        sb.append("</optional>");
    }
}
