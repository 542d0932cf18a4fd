/*
 * Reads a DIMACS CNF instance from a Reader into a SatProblem. The whole input is loaded into one
 * string, the "p cnf" header is found and its two counts logged, and the text after the header is
 * tokenized by DimacsToClauseIterable, whose clauses are gathered into a set for the SatProblem
 * constructor. A missing header ends in an error raised through ExceptionFactory, and debug
 * logging reports the time of each stage.
 */
package ch.selsatro.smood.io.dimacs;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.io.FileIO;
import ch.selsatro.smood.java.CollectionHandler;
import ch.selsatro.smood.java.StringHandler;
import ch.selsatro.smood.prop.PropertiesContainer;
import ch.selsatro.smood.regex.ComposedTerms;
import ch.selsatro.smood.util.concurrent.LoopClosure;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SatReader {

	/** configuration key for sat dimacs reading*/
	public static final String SAT_DIMACS = "read.sat.dimacs";
	
	public static class ClauseExtractionClosure implements
			LoopClosure<Integer, Clause<Integer>> {

		@Override
		public Clause<Integer> compute(Integer literalAsInteger) {
			return null;
		}

	}

	public final static String DIMACS_CLAUSE = DimacsRegexTerms.DIMACS_CLAUSE
			.toJavaRegex();

	public final static String DIMACS_CLAUSES = DimacsRegexTerms.DIMACS_CLAUSES
			.toJavaRegex();

	public final static String DIMACS_CNF_FILE = DimacsRegexTerms.DIMACS_CNF_FILE
			.toJavaRegex();

	private static final Logger LOGGER = LoggerFactory
			.getLogger(SatReader.class);

	public static final SatProblem<Integer> readSatInstance(final Reader input)
			throws IOException {
		if (LOGGER.isTraceEnabled()) {
			// The comment pattern is built here only so that it can be printed when tracing.
			LOGGER.trace(DimacsRegexTerms.DIMACS_COMMENTS.toRegexPattern()
					.toString());
		}
		final long timeStart = System.currentTimeMillis();
		LOGGER.debug("reading DIMACS file ...");
		String fileContent = FileIO.readFileAtOnce(input, '\n');
		LOGGER.isTraceEnabled();
		LOGGER.debug("done");
		final long timeStop = System.currentTimeMillis();
		LOGGER.debug("file reading time: "
				+ ((timeStop - timeStart) / 1000.0f) + " seconds");

		Pattern commentsPattern = DimacsRegexTerms.DIMACS_COMMENTS
				.toRegexPattern(false);
		Matcher commentsMatcher = commentsPattern.matcher(fileContent);
		// Comments are only reported here; cutting the text at the header's end is what drops any
		// comments before it.
		LOGGER.debug("comments found: " + commentsMatcher.find());

		Pattern infoLinePattern = DimacsRegexTerms.DIMACS_CNF_INFO_LINE
				.toRegexPattern(false);
		Matcher infoLineMatcher = infoLinePattern.matcher(fileContent);
		// The first "p cnf" match anywhere in the content is taken as the header.
		final boolean infoLineFound = infoLineMatcher.find();
		if (infoLineFound) {
			LOGGER.debug("info line found.");
			/*
			 * extract numbers of clauses and variables
			 */
			final long numberExtractionStart = System.currentTimeMillis();
			final List<String> numbersString = StringHandler.extractByPattern(
					fileContent.substring(infoLineMatcher.start(),
							infoLineMatcher.end()),
					ComposedTerms.UNSIGNED_NUMBER.toJavaRegex());
			List<Integer> numbers = FileIO
					.stringListToIntegerList(numbersString);
			final long numberExtractionEnd = System.currentTimeMillis();
			// "p cnf 5 3" yields 5 variables and 3 clauses; both values are only logged, and
			// SatProblem receives neither.
			final int numberOfVariables = numbers.get(0);
			final int numberOfConstraints = numbers.get(1);

			LOGGER.debug(PropertiesContainer
					.getTextForKey(DimacsCommons.NUMBER_OF_VARIABLES_KEY)
					+ ": \t"
					+ numberOfVariables);
			LOGGER.debug(DimacsCommons.NUMBER_OF_CONSTRAINTS_KEY + ": \t"
					+ numberOfConstraints);

			/*
			 * extraction of clauses
			 */
			fileContent = fileContent.substring(infoLineMatcher.end());
			LOGGER.debug("time spent before extraction: "
					+ ((System.currentTimeMillis() - timeStart) / 1000.0f));

			final long extractionTimeStart = System.currentTimeMillis();

			// The text after the header is scanned for integers, each 0 closing a clause, and a
			// non-integer token stops the scan. The clauses are gathered as a set, so clauses that
			// are equal count once.
			final SatProblem<Integer> satProblem = new SatProblem<Integer>(
					CollectionHandler
							.iterableToSet(new DimacsToClauseIterable(
									fileContent)));
			LOGGER.debug("time spent for extraction: "
					+ (System.currentTimeMillis() - extractionTimeStart)
					/ 1000.0f);
			return satProblem;

		} else {
			// Without a "p cnf" header no clause is read.
			throw ExceptionFactory.throwAssertionError(
					"no info line (\""
							+ DimacsRegexTerms.DIMACS_CNF_INFO_LINE
									.toJavaRegex() + '"' + ") found!", LOGGER);
		}

	}

}
