/*
 * Reads a DIMACS edge file into a SparseGraph. The whole input is loaded into one string, the "p
 * edge" header is located and its two counts parsed, then every edge line after the header is
 * matched, parsed into an Edge and collected in file order. A missing header or an empty edge list
 * ends in an error raised through ExceptionFactory. The String and File overloads both funnel into
 * the Reader version, which also logs the time of each stage at debug level.
 */
package ch.selsatro.smood.io.dimacs;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.io.FileIO;
import ch.selsatro.smood.java.StringHandler;
import ch.selsatro.smood.prop.PropertiesContainer;
import ch.selsatro.smood.regex.ComposedTerms;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GraphReader {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(GraphReader.class);

	public final static String DIMACS_GRAPH_INFO_LINE = DimacsRegexTerms.DIMACS_GRAPH_INFO_LINE
			.toJavaRegex();

	public final static String DIMACS_EDGE = DimacsRegexTerms.DIMACS_EDGE
			.toJavaRegex();

	public final static String DIMACS_GRAPH_FILE = DimacsRegexTerms.DIMACS_GRAPH_FILE
			.toJavaRegex();

	public static final AbstractGraph<Integer> readGraphInstance(String fileName)
			throws IOException {
		return readGraphInstance(new File(fileName));
	}

	public static final AbstractGraph<Integer> readGraphInstance(File file)
			throws IOException {
		// try-with-resources closes the FileReader whether parsing returns or throws.
		try (final FileReader fr = new FileReader(file)) {
			return readGraphInstance(fr);
		}
	}

	public static final AbstractGraph<Integer> readGraphInstance(
			final Reader input) throws IOException {

		final long timeStart = System.currentTimeMillis();
		LOGGER.debug("reading DIMACS file ...");
		String fileContent = FileIO.readFileAtOnce(input, '\n');
		LOGGER.debug("done");
		final long timeStop = System.currentTimeMillis();
		LOGGER.debug("file reading time: "
				+ ((timeStop - timeStart) / 1000.0) + " seconds");

		Pattern commentsPattern = DimacsRegexTerms.DIMACS_COMMENTS
				.toRegexPattern(false);
		// Comments are only probed for the debug log and stay in the content; cutting the text at
		// the header's end is what drops any comments before it.
		Matcher commentsMatcher = commentsPattern.matcher(fileContent);
		LOGGER.debug("comments found: " + commentsMatcher.find());

		Pattern infoLinePattern = DimacsRegexTerms.DIMACS_GRAPH_INFO_LINE
				.toRegexPattern(false);
		Matcher infoLineMatcher = infoLinePattern.matcher(fileContent);
		// The first header match anywhere in the content wins.
		final boolean infoLineFound = infoLineMatcher.find();
		if (infoLineFound) {
			LOGGER.debug("info line found.");
			/*
			 * extract numbers of constraints and variables
			 */
			List<String> numbersString = StringHandler.extractByPattern(
					fileContent.substring(infoLineMatcher.start(),
							infoLineMatcher.end()),
					ComposedTerms.UNSIGNED_NUMBER.toJavaRegex());
			List<Integer> numbers = FileIO
					.stringListToIntegerList(numbersString);
			// The header's unsigned numbers in order: "p edge 5 7" gives 5 vertices and 7 edges.
			// The vertex count is only logged and is not passed to SparseGraph.
			final int numberOfVariables = numbers.get(0);
			final int numberOfConstraints = numbers.get(1);

			LOGGER.debug(PropertiesContainer.getTextForKey("${number.of} ${variables}")
					+ ": \t" + numberOfVariables);
			LOGGER.debug("${number.of} ${constraints}" + ": \t"
					+ numberOfConstraints);

			/*
			 * extraction of edges
			 */
			final List<Edge<Integer>> edges = new ArrayList<>(numberOfConstraints);

			// Only the text after the header is searched, so the header's own numbers cannot be
			// taken for an edge.
			fileContent = fileContent.substring(infoLineMatcher.end());
			final long edgeTimeStart = System.currentTimeMillis();

			List<String> edgeStrings = StringHandler.extractByPattern(
					fileContent, DIMACS_EDGE);
			// A header with no edge line after it is treated as an error rather than as an empty
			// graph.
			if (edgeStrings.isEmpty()) {
				throw ExceptionFactory.throwAssertionError(
						"no edge (\"" + DimacsRegexTerms.DIMACS_EDGE
								.toJavaRegex()
								+ '"' + ") found!", LOGGER);
			}

			LOGGER.debug(edgeStrings.size() + " edges found");
			final long edgeTimeStop = System.currentTimeMillis();
			LOGGER.debug("edge extraction time: "
					+ ((edgeTimeStop - edgeTimeStart) / 1000.0) + " seconds");

			// Checked only when assertions are enabled; otherwise a mismatch between the header's
			// edge count and the edges found goes unreported.
			assert edgeStrings.size() == numberOfConstraints;

			for (String edgeString : edgeStrings) {
				edges.add(Edge.dimacsStringToEdge(edgeString));
			}

			final long timeStopClauseCreation = System.currentTimeMillis();
			LOGGER.debug("edge creation time: "
					+ ((timeStopClauseCreation - edgeTimeStop) / 1000.0)
					+ " seconds");

			return new SparseGraph<Integer>(edges, false);

		} else {
			// Without a "p edge" header nothing is parsed.
			throw ExceptionFactory.throwAssertionError(
					"no info line (\"" + DimacsRegexTerms.DIMACS_GRAPH_INFO_LINE
							.toJavaRegex()
							+ '"' + ") found!", LOGGER);
		}

	}

}
