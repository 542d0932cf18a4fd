/*
 * Concatenation operator that renders its terms in array order in Perl regex, easy-string and XML
 * forms, each term writing itself into the same StringBuilder.
 */
package ch.selsatro.smood.regex.operator;

import ch.selsatro.smood.regex.term.RegexTerm;
import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class And extends Operator {

    /**
     * The array given to the varargs constructor is stored without copying, and getTerms returns
     * it directly.
     */
    private final RegexTerm[] terms;

    public And(final RegexTerm... terms) {
        this.terms = terms;
    }

    public And(final Collection<RegexTerm> terms) {
        this(ArrayFactory.arrayFromCollection(terms, RegexTerm.class));
    }

    public RegexTerm[] getTerms() {
        return terms;
    }

    public Collection<RegexTerm> getTermsAsCollection() {
        // A fixed-size list backed by the array and checked to hold only RegexTerm, in array
        // order.
        return Collections.checkedList(Arrays.asList(terms), RegexTerm.class);
    }

    /**
     * Empty, so the Perl form is plain concatenation: terms rendering as a and b give ab.
     */
    public final static String PERL_AND = "";
    public final static String EASY_AND = " ";
    public final static String GOOGLE_AND = " AND ";

    @Override
    public void toPerlRegex(StringBuilder sb) {
        // The separator goes only between terms, never after the last; an empty array appends
        // nothing.
        for (int i = 0; i < terms.length; i++) {
            terms[i].toPerlRegex(sb);
            if (i != (terms.length - 1)) {
                sb.append(PERL_AND);
            }
        }
    }

    public void toEasyString(StringBuilder sb) {
        for (int i = 0; i < terms.length; i++) {
            terms[i].toEasyString(sb);
            if (i != terms.length - 1) {
                sb.append(EASY_AND);
            }
        }
    }

    @Override
    public void toXmlRegex(StringBuilder sb) {
        // The XML form adds no wrapping element, so a sequence appears as its children placed side
        // by side.
        for (final RegexTerm element : terms) {
            element.toXmlRegex(sb);
        }
    }
}
