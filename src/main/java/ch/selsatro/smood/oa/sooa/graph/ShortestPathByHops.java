/*
 * Finds a path with the fewest edges, ignoring weights. Each round expands the vertices first
 * reached in the round before and records the first predecessor seen for each new vertex. The
 * search stops once endVertice appears, or when a round reaches nothing new, in which case
 * extractPath returns an empty list.
 */
package ch.selsatro.smood.oa.sooa.graph;

import ch.selsatro.smood.graph.AbstractGraph;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShortestPathByHops<V extends Comparable<V>> implements ShortestPathAlgorithm<V> {

	@Override
	public List<V> computeShortestGraph(AbstractGraph<V> graph, V startVertice, V endVertice) {
		Map<V, V> predecessorOfVerticeMap = new LinkedHashMap<>();
		Set<V> previousAddedVertices = null;
		Set<V> newAddedVertices = new LinkedHashSet<>();
		// The start is recorded with a null predecessor, which ends the backward walk in
		// extractPath.
		addEntryForVertice(startVertice, null, predecessorOfVerticeMap, newAddedVertices);
		previousAddedVertices = newAddedVertices;
		// breadth-first search, one hop per round, until the end vertice is reached
		outer: while (!previousAddedVertices.isEmpty()) {
			Set<V> nextAddedVertices = new LinkedHashSet<>();
			for (V vertice : previousAddedVertices) {
				for (V neighbour : graph.getAdjacentVertices(vertice)) {
					addEntryForVertice(neighbour, vertice, predecessorOfVerticeMap, nextAddedVertices);
					if (neighbour.equals(endVertice)) {
						break outer;
					}
				}
			}
			previousAddedVertices = nextAddedVertices;
		}
		return DijkstraShortestPathAlgorithm.extractPath(predecessorOfVerticeMap, endVertice);
	}

	private void addEntryForVertice(V vertice, V predecessor, Map<V, V> predecessorOfVerticeMap,
			Set<V> newAddedVertices) {
		// Keeping only the first predecessor is what makes hop counts minimal; later, longer
		// routes to a vertex are ignored.
		if (predecessorOfVerticeMap.containsKey(vertice)) {
			return;
		} else {
			predecessorOfVerticeMap.put(vertice, predecessor);
			newAddedVertices.add(vertice);
		}
	}
}
