package ch.selsatro.smood.igen.random;

import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.graph.SparseGraph;

import java.util.Random;

/**
 * basic methods to create random graphs.
 * 
 */
public class RandomGraphGenerator {

	/**
	 * random generator to create some numbers.
	 */
	private final static Random rg = new Random();

	/**
	 * creates a simple graph (no loops) with a given number of vertices and a
	 * probability to have an edge between two vertices.
	 * 
	 * @param numberOfVertices the number of vertices
	 * @param probability the probability that there is an edge
	 * @return the generated graph
	 */
	public final static AbstractGraph<Integer> randomGraph(
	        int numberOfVertices, double probability) {
		AbstractGraph<Integer> graph = new SparseGraph<Integer>(false);
		// The pair count of a simple graph is n(n-1)/2: 5 vertices give 10, and probability 0.3
		// then sets exactly 3 edges, not each pair independently.
		int numberOfEdges = numberOfVertices * (numberOfVertices - 1) / 2;
		int numberOfEdgesToSet = (int) Math.round(numberOfEdges * probability);
		for (int i = 0; i < numberOfEdgesToSet;) {

			int x = rg.nextInt(numberOfVertices);
			int y = rg.nextInt(numberOfVertices);
			// Self-loops are rejected by drawing again.
			if (x == y) {
				continue;
			} else {
				Edge<Integer> edge = new Edge<Integer>(x, y);
				// An edge that is already set does not count towards the total.
				if (!graph.isEdgeSet(edge)) {
					graph.setEdge(edge);
					i++;
				}
			}
		}
		return graph;
	}

}
