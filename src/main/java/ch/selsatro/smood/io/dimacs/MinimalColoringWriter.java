/*
 * Writes a MinimalColoringProblem as a plain DIMACS edge file through GraphWriter. Only the graph
 * is written, so the number of colors is not stored and must be supplied again when reading the
 * file back with MinimalColoringReader.
 */
package ch.selsatro.smood.io.dimacs;

import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public class MinimalColoringWriter {

	public static final void writeColoringInstance(
			MinimalColoringProblem<Integer> coloringProblem,
			String fileName) throws IOException {
		writeColoringInstance(coloringProblem, new File(fileName));
	}

	public static final void writeColoringInstance(
			MinimalColoringProblem<Integer> coloringProblem,
			File file) throws IOException {

		writeColoringInstance(coloringProblem, new PrintWriter(file));
	}

	public static final void writeColoringInstance(
			MinimalColoringProblem<Integer> coloringProblem,
			PrintWriter pw) {

		GraphWriter.writeGraphInstance(coloringProblem.getGraph(), pw);
	}

}
