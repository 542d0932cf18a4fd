/*
 * Writes a coloring problem's graph as plain text: the variable count, the edge count, then one
 * line per edge of the negated graph. The File-name and File overloads open a FileWriter and
 * delegate to the PrintWriter overload. That overload closes the writer it is given when done, so
 * callers must not write to it afterwards.
 */
package ch.selsatro.smood.io;

import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.graph.SparseGraph;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Collection;

public class CSDPWriter {

	/**
	 * "Maximum weight clique"-instances can be used to solve the equivalent MIS-instances.
	 */
	public static final void writeColoringInstance(MinimalColoringProblem<Integer> coloringProblem, String fileName) throws Exception {
		writeColoringInstance(coloringProblem, new PrintWriter(new FileWriter(new File(fileName))));
	}
	

	
	public static final void writeColoringInstance(MinimalColoringProblem<Integer> coloringProblem, File file) throws Exception {
		writeColoringInstance(coloringProblem, new PrintWriter(new FileWriter(file)));
	}

	/**
	 * Writes the complement graph of the coloring problem, with vertices numbered from 1.
	 */
	public static final void writeColoringInstance(MinimalColoringProblem<Integer> coloringProblem, PrintWriter pw) throws Exception {
		AbstractGraph<Integer> originalGraph = new SparseGraph<Integer>(coloringProblem.getEdges(),false);
		
		// The edges written are those of the negated graph, not the problem's own edges.
		AbstractGraph<Integer> inverseGraph = originalGraph.negate();
		Collection<Edge<Integer>> edges = inverseGraph.getEdges();
		// The first line is the variable count and the second is the number of edges in the
		// negated graph.
		pw.println(coloringProblem.getNumberOfVariables());
		pw.println(edges.size());
		for(Edge<Integer> edge : edges) {
			// Vertices are shifted by one, so a 0-based edge (0,2) is written as "1 3".
			pw.println((edge.getFirstVertice()+1)+" "+(edge.getSecondVertice()+1));
		}
		pw.close();
	}

	
}
