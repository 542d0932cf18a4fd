/*
 * Writes a graph in DIMACS edge format: a comment line, a "p edge" header with the vertex count
 * and the count of set edges, then one "e" line per edge. The String and File overloads wrap the
 * target in a PrintWriter and delegate.
 */
package ch.selsatro.smood.io.dimacs;

import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

public class GraphWriter {

	public static final void writeGraphInstance(AbstractGraph<Integer> graph,
			String fileName) throws IOException {
		writeGraphInstance(graph, new File(fileName));
	}

	public static final void writeGraphInstance(AbstractGraph<Integer> graph,
			File file) throws IOException {

		writeGraphInstance(graph, new PrintWriter(file));
	}

	public static final void writeGraphInstance(AbstractGraph<Integer> graph,
			PrintWriter pw) {

		pw.println("c graph instance written by SMOOD");
		pw.print("p edge ");
		pw.print(graph.getNumberOfVertices());
		pw.print(' ');
		pw.println(graph.countNumberOfSetEdges());
		Collection<Edge<Integer>> edges = graph.getEdges();

		for (Edge<Integer> element : edges) {
			// Adds 1 to each vertex, so an edge between 0 and 4 is written "e 1 5".
			pw.println("e " + (element.getFirstVertice() + 1) + " "
					+ (element.getSecondVertice() + 1));
		}

		// The writer is closed here, so a caller's PrintWriter cannot be used after this call.
		pw.close();
	}
}
