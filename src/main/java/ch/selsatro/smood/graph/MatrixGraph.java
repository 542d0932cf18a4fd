/*
 * Stores a graph over the fixed vertices 0 to n-1 as a symmetric boolean matrix, rebuilding Edge
 * objects on demand.
 */
package ch.selsatro.smood.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A graph of the vertices 0 to n-1, held as an adjacency matrix: fit for dense graphs.
 */
public class MatrixGraph extends AbstractGraph<Integer> {

	/**
	 * Kept symmetric: cell [i][j] always equals cell [j][i].
	 */
	private final boolean[][] adjacency;

	public MatrixGraph(final int numberOfVertices) {
		this.adjacency = new boolean[numberOfVertices][numberOfVertices];
	}

	@Override
	public Set<Integer> getVertices() {
		final Set<Integer> result = new LinkedHashSet<Integer>(adjacency.length);
		for (int i = 0; i < adjacency.length; i++) {
			result.add(i);
		}
		return result;
	}

	@Override
	public Collection<Edge<Integer>> getEdges() {
		final List<Edge<Integer>> result = new ArrayList<Edge<Integer>>();
		for (int i = 0; i < adjacency.length; i++) {
			// Starting j at i lists each edge once, loops (i, i) included. Every listed edge
			// carries the default weight, since no weight is stored.
			for (int j = i; j < adjacency.length; j++) {
				if (adjacency[i][j]) {
					result.add(new Edge<Integer>(i, j));
				}
			}
		}
		return result;
	}

	@Override
	public void setEdge(final Edge<Integer> edge) {
		setAdjacency(edge, true);
	}

	@Override
	public void clearEdge(final Edge<Integer> edge) {
		setAdjacency(edge, false);
	}

	private void setAdjacency(final Edge<Integer> edge, final boolean value) {
		// Both halves are written so that the matrix stays symmetric.
		adjacency[edge.getFirstVertice()][edge.getSecondVertice()] = value;
		adjacency[edge.getSecondVertice()][edge.getFirstVertice()] = value;
	}

	@Override
	public boolean isEdgeSet(final Edge<Integer> edge) {
		// A vertice outside 0 to n-1 makes the array access throw ArrayIndexOutOfBoundsException.
		return adjacency[edge.getFirstVertice()][edge.getSecondVertice()];
	}

	@Override
	public int getNumberOfVertices() {
		return adjacency.length;
	}
}
