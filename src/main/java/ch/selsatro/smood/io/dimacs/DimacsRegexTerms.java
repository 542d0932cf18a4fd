/*
 * Builds the DIMACS grammar as composable RegexTerm objects: comment lines, the "p cnf" and "p
 * edge" headers, clause and edge lines, and whole-file composites that chain comments, a header
 * and a body in that order. The readers and DimacsCommons turn these terms into Java regex strings
 * or compiled Pattern objects, so a change here alters every pattern derived from them.
 */
package ch.selsatro.smood.io.dimacs;

import ch.selsatro.smood.regex.ComposedTerms;
import ch.selsatro.smood.regex.operator.And;
import ch.selsatro.smood.regex.power.Any;
import ch.selsatro.smood.regex.term.CharTerm;
import ch.selsatro.smood.regex.term.RegexTerm;
import ch.selsatro.smood.regex.term.Spacing;
import ch.selsatro.smood.regex.term.StringTerm;

public final class DimacsRegexTerms {

	public final static RegexTerm DIMACS_COMMENT = new And(new CharTerm('c'),
			ComposedTerms.ANY_CHARS, new CharTerm('$').optional());

	public final static RegexTerm DIMACS_COMMENTS = DIMACS_COMMENT
			.potentially();

	/**
	 * The group of optional spacing plus an unsigned number is raised to power 2, so the header
	 * must carry exactly two counts and end in spacing; for example "p cnf 5 3 " matches.
	 */
	public final static RegexTerm DIMACS_CNF_INFO_LINE = new And(new StringTerm(
			"p cnf"), new And(new Spacing().any(), ComposedTerms.UNSIGNED_NUMBER).power(2),
			new Spacing());

	public final static RegexTerm DIMACS_CNF_LITERAL = new Any(new And(
			ComposedTerms.SIGNED_NUMBER, new Spacing().any()));

	/**
	 * Each signed number may be followed by spacing, and the clause is closed by ';'.
	 */
	public final static RegexTerm DIMACS_CLAUSE = new And(new Any(new And(
			ComposedTerms.SIGNED_NUMBER, new Spacing().any())), new CharTerm(';'));

	public final static RegexTerm DIMACS_CLAUSES = DIMACS_CLAUSE.any();

	public final static RegexTerm DIMACS_CNF_FILE = new And(DIMACS_COMMENTS,
			DIMACS_CNF_INFO_LINE, DIMACS_CLAUSES);

	public final static RegexTerm DIMACS_GRAPH_INFO_LINE = new And(new StringTerm("p edge"), new And(new Spacing().any(), ComposedTerms.UNSIGNED_NUMBER).power(2), new Spacing());
	
	/**
	 * An edge is "e" followed by exactly two unsigned numbers, for example "e 1 2"; trailing
	 * spacing is optional.
	 */
	public final static RegexTerm DIMACS_EDGE = new And(new StringTerm("e"), new And(new Spacing().any(), ComposedTerms.UNSIGNED_NUMBER).power(2), new Spacing().potentially());

	public final static RegexTerm DIMACS_GRAPH_FILE = new And(DIMACS_COMMENTS, DIMACS_GRAPH_INFO_LINE, DIMACS_EDGE.any());
}
