/*
 * Computes a deterministic cut between two vertices of a SparseGraph. It sweeps the vertices in
 * edge-density order and keeps a running capacity for each step. computeMinCut without endpoints
 * returns an empty zero-capacity result unless the edges form exactly one connected group.
 * Otherwise it converts other graph types to SparseGraph and uses the first and last vertices in
 * density order as start and end. The two-endpoint entry point also converts to SparseGraph, then
 * runs computeMinCutInterally and returns that result.
 */
package ch.selsatro.smood.oa.sooa.graph.mincut;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.util.heap.UnionFind;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeterministicMinCutUpperBound<V extends Comparable<V>> implements
		InterVerticeMincutAlgorithm<V>, MincutAlgorithm<V> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(DeterministicMinCutUpperBound.class);

	/**
	 * Keeps only the edges whose two endpoints are both outside forbiddenVertices, in input order.
	 * The sweep uses it to limit a vertex's edges to the start vertex, the vertices already
	 * visited and the vertex itself.
	 */
	private static <V extends Comparable<V>> Set<Edge<V>> getEdgesWithAllowedVertices(
			Collection<Edge<V>> edges, Set<V> forbiddenVertices) {
		Set<Edge<V>> result = new LinkedHashSet<Edge<V>>(edges.size());
		for (Edge<V> edge : edges) {
			if (!forbiddenVertices.contains(edge.getFirstVertice())
					&& !forbiddenVertices.contains(edge.getSecondVertice())) {
				result.add(edge);
			}
		}
		return result;
	}

	/**
	 * Each visited vertex v gets capacity = direct + min(other, previous capacity). Here direct is
	 * 1 if the edge start–v exists, whatever its weight, and other is the weight sum of v's
	 * remaining allowed edges. The cut set follows the same choice: it takes v's other edges when
	 * they are strictly cheaper, otherwise it inherits the previous cut, and in both cases it adds
	 * the direct edge. endVertice is visited last, so the returned capacity and edges are its
	 * step's values.
	 */
	private static final <V extends Comparable<V>> MinCutResult<V> computeMinCutInterally(
			SparseGraph<V> graph, V startVertice, V endVertice)
			throws Exception {
		LOGGER.debug("start vertice: {}", startVertice);
		LOGGER.debug("end vertice: {}", endVertice);
		Map<V, Double> capacitiyPerVertice = new HashMap<V, Double>(
				graph.getNumberOfVertices());

		for (V vertice : graph.getVertices())
			capacitiyPerVertice.put(vertice, 0.0);

		LOGGER.debug("number of vertices: {}", graph.getNumberOfVertices());
		LOGGER.debug("number of edges: {}", graph.getEdges().size());

		// Every vertex starts forbidden and is released when the sweep reaches it.
		Set<V> forbiddenVertices = new HashSet<V>(graph.getVertices());
		Set<Edge<V>> minCut = Collections.emptySet();

		// get vertices and sort them by small connectivity
		Set<V> sortedVertices = new TreeSet<V>(
				graph.getEdgeDensityComparator());
		sortedVertices.addAll(graph.getVertices());
		// Removing start and re-adding end puts endVertice at the last position. The other
		// vertices keep their density order, and the start vertex is not visited.
		Set<V> verticesOfTheGraph = new LinkedHashSet<V>(sortedVertices);
		verticesOfTheGraph.remove(startVertice);
		verticesOfTheGraph.remove(endVertice);
		verticesOfTheGraph.add(endVertice);
		LOGGER.trace("vertices of the graph: {}", verticesOfTheGraph);

		// compute the min cut
		forbiddenVertices.remove(startVertice);
		double sumOfDirectCapacities = 0;
		double capacity = 0;
		for (V actualVertice : verticesOfTheGraph) {
			forbiddenVertices.remove(actualVertice);
			if (actualVertice.equals(startVertice))
				continue;
			LOGGER.debug("actual vertice: {}", actualVertice);
			double oldCapacity = capacity;

			// get smaller edges
			Set<Edge<V>> smallerEdges = getEdgesWithAllowedVertices(
					graph.getEdgesPerVertice().get(actualVertice),
					forbiddenVertices);
			// Counts the allowed edges including the direct one; this count caps how far capacity
			// may grow in this step.
			int partialConnectivity = smallerEdges.size();

			Set<Edge<V>> newMinCut = new HashSet<Edge<V>>(
					partialConnectivity + 1);
			double directCapacity = 0;
			{ // compute the direct connectivity
				// The direct edge is taken out of smallerEdges so it counts once, as the fixed 1,
				// and not again among the weighted other edges.
				Edge<V> directEdge = new Edge<V>(startVertice, actualVertice);
				smallerEdges.remove(directEdge);
				if (graph.isEdgeSet(directEdge)) {
					LOGGER.trace("direct edge {} is set", directEdge);
					directCapacity = 1;
					newMinCut.add(directEdge);
				}
				sumOfDirectCapacities += directCapacity;
				LOGGER.trace("direct capacity: {}", directCapacity);
			}
			Set<Edge<V>> otherEdges = smallerEdges;
			double otherCapacities;
			{ // compute other cut capacities
				otherCapacities = 0;
				for (Edge<V> edge : otherEdges) {
					otherCapacities += edge.getWeight().doubleValue();
				}

				LOGGER.trace("other capacities: {}", otherCapacities);
				LOGGER.trace("capacity formula: {}+min({}, {}) = {}",
						directCapacity, capacity, otherCapacities,
						directCapacity + Math.min(otherCapacities, capacity));
				// Example: previous capacity 2 and other edges weighing 1 give capacity 1, and the
				// cut switches to those edges. On a tie (2 vs 2) the previous cut is kept.
				if (otherCapacities < capacity) {
					capacity = otherCapacities;
					newMinCut.addAll(otherEdges);
				} else {
					newMinCut.addAll(minCut);
				}
			}

			capacity += directCapacity;
			// The growth over the previous capacity may not exceed this vertex's allowed edge
			// count; otherwise an assertion error is raised.
			if (capacity > oldCapacity + partialConnectivity)
				throw ExceptionFactory.throwAssertionError("capacity contract not fullfilled! " + capacity + " > " + oldCapacity + "+" + partialConnectivity, LOGGER);

			capacitiyPerVertice.put(actualVertice, capacity);

			LOGGER.trace("capacity of vertice {}: {}", actualVertice, capacity);

			minCut = newMinCut;
		}

		LOGGER.debug("final capacity:" + capacity);
		return new MinCutResult<V>(new SparseGraph<V>(minCut, false), capacity);
	}

	@Override
	public MinCutResult<V> computeMinCut(AbstractGraph<V> graph)
			throws Exception {

		// Only edges feed the union-find, so vertices without edges are not counted. Anything
		// other than one group yields an empty cut with capacity 0.
		UnionFind<V> uf = new UnionFind<V>();
		uf.addVariablesContainers(graph.getEdges());
		if (uf.getNumberOfGroups() != 1) {
			return new MinCutResult<V>(new SparseGraph<V>(false), 0.0);
		}

		if (!(graph instanceof SparseGraph))
			return computeMinCut(new SparseGraph<V>(graph, false));

		if (graph.getEdges().isEmpty())
			return new MinCutResult<V>(new SparseGraph<V>(false), 0);

		// Start is the first vertex in the graph's edge-density order, and end is the last.
		SortedSet<V> sortedVertices = new TreeSet<V>(
				graph.getEdgeDensityComparator());
		sortedVertices.addAll(graph.getVertices());
		V startVertice = sortedVertices.first();
		V endVertice = sortedVertices.last();

		return computeMinCut(graph, startVertice, endVertice);
	}

	@Override
	public MinCutResult<V> computeMinCut(AbstractGraph<V> graph, V startVertice,
			V endVertice) throws Exception {

		if (!(graph instanceof SparseGraph))
			return computeMinCut(new SparseGraph<V>(graph, false), startVertice,
					endVertice);

		MinCutResult<V> bestMinCutResult = null;

		// One trial runs. The best result starts at positive infinity, so any finite capacity from
		// the trial replaces it.
		final long NUMBER_OF_TRIALS = 1;
		bestMinCutResult = new MinCutResult<V>(new SparseGraph<V>(false),
				Double.POSITIVE_INFINITY);
		for (long i = 0; i < NUMBER_OF_TRIALS; i++) {
			LOGGER.debug("trial: " + i);
			MinCutResult<V> minCutResult = computeMinCutInterally(
					(SparseGraph<V>) graph, startVertice, endVertice);
			if (minCutResult.getCapacity().doubleValue() < bestMinCutResult.getCapacity().doubleValue()) {
				bestMinCutResult = minCutResult;
				LOGGER.debug(
						"found new best min cut with cost {} at trial {}",
						bestMinCutResult.getCapacity(), i);
			}
		}

		LOGGER.debug("search finished");

		return bestMinCutResult;
	}

}
