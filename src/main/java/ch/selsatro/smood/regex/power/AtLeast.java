/*
 * Repetition with a minimum count and no maximum: the Perl form appends {from,}, the easy form
 * appends ^(from+), and the XML form records the minimum in a from attribute of a min element.
 */
package ch.selsatro.smood.regex.power;

import ch.selsatro.smood.regex.term.Anything;
import ch.selsatro.smood.regex.term.CharTerm;
import ch.selsatro.smood.regex.term.Digit;
import ch.selsatro.smood.regex.term.RegexTerm;
import ch.selsatro.smood.regex.term.Spacing;

public class AtLeast extends GenericPower {

    public AtLeast(RegexTerm term, int from) {
        super(term, from, -1);
    }

    @Override
    public void toPerlRegex(StringBuilder sb) {
        // Composite terms are bracketed so the quantifier covers them, e.g. from 2 on an And of a
        // and b gives (ab){2,}.
        if (term instanceof CharTerm || term instanceof Digit || term instanceof Spacing || term instanceof Anything) {
            term.toPerlRegex(sb);
            sb.append("{" + from + ",}");
        } else {
            sb.append('(');
            term.toPerlRegex(sb);
            sb.append(')');
            sb.append("{" + from + ",}");
        }
    }

    public void toEasyString(StringBuilder sb) {
        if (term instanceof CharTerm || term instanceof Digit || term instanceof Spacing || term instanceof Anything) {
            term.toEasyString(sb);
            // With from 3 and term a this appends a^(3+).
            sb.append("^(" + from + "+)");
        } else {
            sb.append('(');
            term.toEasyString(sb);
            sb.append(')');
            sb.append("^(" + from + "+)");
        }
    }

    @Override
    public void toXmlRegex(StringBuilder sb) {
        // Builds <min from="3"> for from 3, appending the quotes one by one.
        sb.append("<min from=");
        sb.append('"');
        sb.append(from);
        sb.append('"');
        sb.append(">");
        term.toXmlRegex(sb);
        sb.append("</min>");

    }

}
