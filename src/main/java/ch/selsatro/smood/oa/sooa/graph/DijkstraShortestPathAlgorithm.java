/*
 * Computes a least-weight path by Dijkstra's method: every vertex enters a keyed priority queue at
 * infinity and the start at zero. Each round takes the queue head, removes it and lowers the keys
 * of its unvisited neighbours. Predecessors recorded on each improvement form a tree, which
 * extractPath, also used by ShortestPathByHops, walks back from the end vertex.
 */
package ch.selsatro.smood.oa.sooa.graph;

import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.util.heap.priorityQueue.PriorityQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DijkstraShortestPathAlgorithm<V extends Comparable<V>> implements ShortestPathAlgorithm<V> {

	private class DijkstraVertice implements Comparable<DijkstraVertice> {

		private final V vertice;

		private Double distance = Double.POSITIVE_INFINITY;

		private V previousVertice = null;

		public DijkstraVertice(V vertice) {
			super();
			this.vertice = vertice;
		}

		public final Double getDistance() {
			return distance;
		}

		public final void setDistance(Double distance) {
			this.distance = distance;
		}

		public final V getPreviousVertice() {
			return previousVertice;
		}

		public final void setPreviousVertice(V previousVertice) {
			this.previousVertice = previousVertice;
		}

		public final V getVertice() {
			return vertice;
		}

		@Override
		public int compareTo(DijkstraVertice o) {
			return this.distance.compareTo(o.getDistance());
		}

	}

	private static final Logger LOGGER = LoggerFactory.getLogger(DijkstraShortestPathAlgorithm.class);

	@Override
	public List<V> computeShortestGraph(AbstractGraph<V> graph, V startVertice, V endVertice) {
		PriorityQueue<V, Double> distancePriorityQueue = new PriorityQueue<>();
		// Holds the vertices not yet taken from the queue; only these are relaxed, so a settled
		// vertex keeps its key.
		Set<V> unvisitedVertices = new LinkedHashSet<>();
		for (V vertice : graph.getVertices()) {
			unvisitedVertices.add(vertice);
			distancePriorityQueue.add(vertice, Double.POSITIVE_INFINITY);
		}
		// changeKey relies on startVertice having been added by the loop above.
		distancePriorityQueue.changeKey(startVertice, 0.0);
		LOGGER.debug("distance priority queue: {}", distancePriorityQueue);
		Map<V, V> predecessorOfVerticeMap = new LinkedHashMap<>();
		// Runs until every vertex is removed, not just until endVertice, so unreachable vertices
		// are still taken at infinity.
		while (!distancePriorityQueue.isEmpty()) {
			V vertice = distancePriorityQueue.peek();
			LOGGER.debug("vertice with shortest distance: {}", vertice);
			unvisitedVertices.remove(vertice);
			Double distanceOfActualVertice = distancePriorityQueue.getKey(vertice);
			LOGGER.debug("distance of this vertice: {}", distanceOfActualVertice);
			distancePriorityQueue.remove(vertice);
			LOGGER.trace("neighbours of {}: ", vertice, graph.getAdjacentVertices(vertice));
			for (V neighbour : graph.getAdjacentVertices(vertice)) {
				LOGGER.debug("neighbour: {}", neighbour);
				LOGGER.trace("neighbour {} is visited: {}", neighbour, !unvisitedVertices.contains(neighbour));
				if (unvisitedVertices.contains(neighbour)) {
					Number distanceToStartVertice = graph.getWeightOfEdge(vertice, neighbour);
					// A missing edge weight counts as infinity, so the sum is infinite and never
					// beats the stored key.
					if (distanceToStartVertice == null) {
						distanceToStartVertice = Double.POSITIVE_INFINITY;
					}
					Double newDistance = distanceOfActualVertice + distanceToStartVertice.doubleValue();
					Double oldDistance = distancePriorityQueue.getKey(neighbour);
					// Example: the current vertex at 2 and an edge weight of 3 give 5; against a
					// stored 7 the key and predecessor are updated. A current vertex at infinity
					// can never improve anything.
					if (newDistance < oldDistance) {
						distancePriorityQueue.changeKey(neighbour, newDistance);
						predecessorOfVerticeMap.put(neighbour, vertice);
						LOGGER.trace("neighbour {} has new best distance: {}", neighbour, newDistance);
					}
				}
			}
			LOGGER.trace("all neighbours of {} are visited.", vertice);
		}
		LOGGER.trace("unvisited vertices: {}", unvisitedVertices);
		LOGGER.debug("previous vertices: {}", predecessorOfVerticeMap);

		return extractPath(predecessorOfVerticeMap, endVertice);
	}

	/**
	 * Follows predecessors from endVertice until a vertex has no entry, then reverses the list;
	 * with {B→A, C→B} and end C it collects C, B, A and returns A, B, C. A cycle in the map would
	 * make the walk endless.
	 */
	public static <V> List<V> extractPath(Map<V, V> predecessorOfVerticeMap, V endVertice) {
		List<V> path = new ArrayList<>();
		V lastVertice = endVertice;
		while (lastVertice != null) {
			path.add(lastVertice);
			lastVertice = predecessorOfVerticeMap.get(lastVertice);
		}
		// One element means endVertice has no predecessor, because it is unreachable or is the
		// start; both cases return an empty list.
		if (path.size() < 2) {
			return Collections.emptyList();
		} else {
			Collections.reverse(path);
		}
		return path;
	}
}
