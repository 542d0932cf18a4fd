/*
 * Shared DIMACS constants: property keys for logging the header counts, Java regex strings
 * compiled from the DimacsRegexTerms composites, a hand-written pattern for a whole clause line,
 * and two public mutable static flags.
 */
package ch.selsatro.smood.io.dimacs;

import ch.selsatro.smood.io.RegexComposer;
import ch.selsatro.smood.regex.ComposedTerms;

public final class DimacsCommons {

	/**
	 * SatReader resolves this key through PropertiesContainer.getTextForKey when it logs the
	 * variable count.
	 */
	public static final String NUMBER_OF_VARIABLES_KEY = "${number.of} ${variables}";

	public static final String NUMBER_OF_CONSTRAINTS_KEY = "${number.of} ${constraints}";

	public final static String DIMACS_COMMENT = DimacsRegexTerms.DIMACS_COMMENT
			.toJavaRegex();

	public final static String DIMACS_COMMENTS = DimacsRegexTerms.DIMACS_COMMENTS
			.toJavaRegex();

	public final static String DIMACS_CNF_INFO_LINE = DimacsRegexTerms.DIMACS_CNF_INFO_LINE
			.toJavaRegex();
	
	public final static String MULTI_SPACING = ComposedTerms.MULTI_SPACING.toJavaRegex();

	/**
	 * One or more RegexComposer.INT matches, each followed by whitespace, then the closing 0; for
	 * example "  1 -3 0" matches.
	 */
	public final static String DIMACS_CNF_LINE =
		"\\s*(" + RegexComposer.INT + "\\s+)+0";

	public static boolean WITH_PDS_REMOVAL = false;

	public static boolean PARALLEL_PDS_ADD = false;
		
}
