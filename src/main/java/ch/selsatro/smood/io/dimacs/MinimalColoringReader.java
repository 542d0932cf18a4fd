/*
 * Builds a MinimalColoringProblem by reading a graph with GraphReader and pairing it with a
 * caller-chosen number of colors.
 */
package ch.selsatro.smood.io.dimacs;

import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.graph.AbstractGraph;

import java.io.FileReader;
import java.io.Reader;

public class MinimalColoringReader {
	
	/** configuration key for coloring dimacs reading*/
	public static final String COLORING_DIMACS = "read.coloring.dimacs";
	
	public static final MinimalColoringProblem<Integer> readColoringInstance(
			final String fileName, final int numberOfColors) throws Exception {

		return readColoringInstance(new FileReader(fileName), numberOfColors);
	}


	public static final MinimalColoringProblem<Integer> readColoringInstance(
			final Reader input, final int numberOfColors) throws Exception {

		// Any header or edge error from GraphReader propagates, so no problem is built from a
		// partly read graph.
		AbstractGraph<Integer> graph = GraphReader.readGraphInstance(input);
		return new MinimalColoringProblem<Integer>(graph, numberOfColors);
	}

}
