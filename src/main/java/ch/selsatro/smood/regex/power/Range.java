/*
 * Bounded repetition between from and to: the Perl form appends {from,to}, the easy form appends
 * the bounds after ^, and the XML form carries both bounds as attributes of a range element.
 */
package ch.selsatro.smood.regex.power;

import ch.selsatro.smood.regex.term.Anything;
import ch.selsatro.smood.regex.term.CharTerm;
import ch.selsatro.smood.regex.term.Digit;
import ch.selsatro.smood.regex.term.RegexTerm;
import ch.selsatro.smood.regex.term.Spacing;

public class Range extends GenericPower {
    public Range(RegexTerm term, int from, int to) {
        super(term, from, to);
    }

    @Override
    public void toPerlRegex(StringBuilder sb) {
        if (term instanceof CharTerm || term instanceof Digit || term instanceof Spacing || term instanceof Anything) {
            term.toPerlRegex(sb);
            // With from 2 and to 5 this appends {2,5}.
            sb.append("{" + from + "," + to + "}");
        } else {
            sb.append('(');
            term.toPerlRegex(sb);
            sb.append(')');
            sb.append("{" + from + "," + to + "}");
        }
    }

    public void toEasyString(StringBuilder sb) {
        if (term instanceof CharTerm || term instanceof Digit || term instanceof Spacing || term instanceof Anything) {
            term.toEasyString(sb);
            // A single-item term a with bounds 2 and 5 gives a^(2-5).
            sb.append("^(" + from + "-" + to + ')');
        } else {
            sb.append('(');
            term.toEasyString(sb);
            sb.append(')');
            // A composite term, e.g. an And of a and b, gives (ab)^[2,5] with square brackets and
            // a comma.
            sb.append("^[" + from + "," + to + "]");
        }
    }

    @Override
    public void toXmlRegex(StringBuilder sb) {
        // Builds <range from="2" to="5"> for bounds 2 and 5.
        sb.append("<range from=");
        sb.append('"');
        sb.append(from);
        sb.append('"');
        sb.append(" to=");
        sb.append('"');
        sb.append(to);
        sb.append('"');
        sb.append(">");
        term.toXmlRegex(sb);
        sb.append("</range>");
    }
}
