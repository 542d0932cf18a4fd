/*
 * Factory helpers for Clause objects: a one-literal clause from a variable and a sign, a clause
 * parsed from DIMACS-style text, and a shared empty clause.
 */
package ch.selsatro.smood.igen.structured;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.java.StringHandler;
import ch.selsatro.smood.regex.ComposedTerms;

import java.util.List;
import java.util.regex.Pattern;

public class StructuredClauseGenerator {

  public final static <V extends Comparable<V>> Clause<V> unitClause(final V variable, final boolean sign) {
    return new Clause<V>(BooleanLiteral.create(variable, sign));
  }

  public final static Clause<Integer> dimacsStringToClause(final String dimacsString) {
    // Pulls every match of SIGNED_NUMBER out of the text, then lets BooleanLiteral interpret those
    // strings as DIMACS literals.
    List<String> literalStrings = StringHandler.extractByPattern(dimacsString, SIGNED_NUMBER);
    return new Clause(BooleanLiteral.interpreteDimacsLiterals(literalStrings));
  }

  public static Pattern SIGNED_NUMBER = ComposedTerms.SIGNED_NUMBER.toRegexPattern();

  public final static Clause<?> EMPTY_CLAUSE = new Clause();

}
