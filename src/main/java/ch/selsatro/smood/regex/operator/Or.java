/*
 * Alternation operator over its terms, rendered as a Perl non-capturing group, as bar-separated
 * easy text or as an or element in XML, each term writing itself into the shared StringBuilder.
 */
package ch.selsatro.smood.regex.operator;

import ch.selsatro.smood.regex.term.RegexTerm;
import ch.selsatro.smood.util.array.ArrayFactory;
import ch.selsatro.smood.util.array.ArrayManager;

import java.util.Collection;
import java.util.Collections;

public class Or extends Operator {

    private final RegexTerm[] terms;

    public Or(final RegexTerm... terms) {
        this.terms = terms;
    }

    public Or(final Collection<RegexTerm> terms) {
        this(ArrayFactory.arrayFromCollection(terms, RegexTerm.class));
    }

    public RegexTerm[] getTerms() {
        return terms;
    }

    public Collection<RegexTerm> getTermsAsCollection() {
        // Unlike And, this returns a Set, so terms equal under equals appear only once.
        return Collections.checkedSet(ArrayManager.toSet(terms), RegexTerm.class);
    }

    public final static String PERL_OR = "|";
    public final static String EASY_OR = "|";
    public final static String GOOGLE_OR = " OR ";

    @Override
    public void toPerlRegex(StringBuilder sb) {
        // The non-capturing group keeps the alternation from spreading into neighbouring terms: a
        // and b inside an And with c give (?:a|b)c rather than a|bc.
        sb.append("(?:");
        for (int i = 0; i < terms.length; i++) {
            terms[i].toPerlRegex(sb);
            // The bar goes only between alternatives; an empty array yields (?:), which matches
            // the empty string.
            if (i != (terms.length - 1)) {
                sb.append(PERL_OR);
            }
        }
        sb.append(")");
    }

    public void toEasyString(StringBuilder sb) {
        // There is no grouping here, so inside a larger easy string the alternatives are not
        // bracketed.
        for (int i = 0; i < terms.length; i++) {
            terms[i].toEasyString(sb);
            if (i != terms.length - 1) {
                sb.append(EASY_OR);
            }
        }
    }

    @Override
    public void toXmlRegex(StringBuilder sb) {
        sb.append("<or>");
        for (final RegexTerm element : terms) {
            element.toXmlRegex(sb);
        }
        sb.append("</or>");
    }

}
