package ch.selsatro.smood.oa.sooa.graph.mincut;

import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.math.Combinatorics;
import ch.selsatro.smood.util.heap.RandomContentSet;
import ch.selsatro.smood.util.heap.UnionFind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An algorithm for mincut graph problem which is guaranteed to find an idealy
 * solution with probability proportional to n^(-2)
 * 
 * 
 * @param <V> the vertice type
 */
public class KargerSteinMinCutAlgorithm<V extends Comparable<V>> implements
		MincutAlgorithm<V> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(KargerSteinMinCutAlgorithm.class);

	/**
	 * @see ch.selsatro.smood.oa.sooa.graph.mincut.MincutAlgorithm#computeMinCut
	 *      (ch.selsatro.smood.graph.AbstractGraph)
	 */
	public MinCutResult<V> computeMinCut(final AbstractGraph<V> graph)
			throws Exception {
		// check if the graph is connected
		UnionFind<V> result = new UnionFind<V>();
		// The groups come from the edges only. If they form more than one group, the graph is
		// already split, so an empty cut with capacity 0 is returned and no contraction runs.
		result.addVariablesContainers(graph.getEdges());
		if (result.getNumberOfGroups() != 1) {
			return new MinCutResult<V>(new SparseGraph<V>(false), 0.0);
		}
		// repeat the random contraction log(n) * (n choose 2) times
		int n = graph.getNumberOfVertices();
		LOGGER.debug("number of found vertices: {}", n);
		// Base-2 logarithm, rounded up. For n = 10, log2(10) is about 3.32, giving 4. For n = 1 it
		// is 0, so neither loop runs and the infinite-capacity placeholder is returned.
		int log = (int) Math.ceil(Math.log(n) / Math.log(2));
		LOGGER.debug("log of n: " + log);
		long nChoose2 = Combinatorics.choose2(n);
		LOGGER.debug("n deep 2: " + nChoose2);
		// This total is only logged. The loops below run log times nChoose2 directly. For n = 10
		// that is 4 * 45 = 180 contractions.
		long numberOfTrials = log * nChoose2;
		LOGGER.debug("number of trials: {}", numberOfTrials);
		LOGGER.debug("number of trials: " + numberOfTrials);
		// Starting at positive infinity makes the first finite trial always become the best.
		MinCutResult<V> bestMinCutResult = new MinCutResult<V>((AbstractGraph<V>) new SparseGraph<V>(false), Double.POSITIVE_INFINITY);
		for (long i = 0; i < log; i++) {
			LOGGER.debug("i: " + i);
			for (int j = 0; j < nChoose2; j++) {
				// find a min cut
				MinCutResult<V> minCutResult = singleMerge(graph);
				// The comparison is strict, so among equally cheap cuts the earliest one found is
				// kept.
				if (minCutResult.getCapacity().doubleValue() < bestMinCutResult
						.getCapacity().doubleValue()) {
					bestMinCutResult = minCutResult;
					LOGGER.debug(
							"found new best min cut with cost {} at trial {}",
							bestMinCutResult.getCapacity(), j);
					LOGGER.debug("found new best min cut with cost "
							+ bestMinCutResult.getCapacity() + " at trial " + j);
				}
			}
		}
		LOGGER.debug("search finished");
		return bestMinCutResult;
	}

	/**
	 * 
	 * @param graph
	 *            the graph to find a minimum cut for
	 * @return a cut found by randomly contracting edges
	 */
	private MinCutResult<V> singleMerge(final AbstractGraph<V> graph) {
		// create separated vertice groups
		Map<V, Set<V>> verticeGroups = createVerticeGroups(graph);
		LOGGER.trace("vertice groups: {}", verticeGroups);
		long numberOfOperations = 0;
		// instanciate a working copy of the graph
		AbstractGraph<V> workingGraph = new SparseGraph<V>(graph, false);
		// combine all edges
		RandomContentSet<Edge<V>> edges = new RandomContentSet<Edge<V>>(graph
				.getEdges());
		// Every call starts from fresh vertex groups, a fresh working copy and a fresh edge set,
		// so trials do not affect each other.
		LOGGER.trace("random set of edges: {}", edges);
		while (edges.size() > 1) {
			// choose an edge to contract
			Edge<V> edgeForMerging = edges.popRandomContent();
			LOGGER.debug("edge for merging: {}", edgeForMerging);
			// The popped edge is cleared first. Otherwise the rewiring below would turn it into a
			// self-loop from the replacement vertex to itself.
			workingGraph.clearEdge(edgeForMerging);
			numberOfOperations++;
			// The second vertex is always folded into the first, and the first vertex's name
			// survives.
			V deprecatedVertice = edgeForMerging.getSecondVertice();
			V replacementVertice = edgeForMerging.getFirstVertice();
			LOGGER.trace("deprecated vertice: {}", deprecatedVertice);
			LOGGER.trace("replacement vertice: {}", replacementVertice);
			LOGGER.trace("remaining edges to remove: {}",
					workingGraph.getEdgesPerVertice().containsKey(
							deprecatedVertice));
			if (workingGraph.getEdgesPerVertice().containsKey(
					deprecatedVertice)) {
				// merge the edges
				Collection<Edge<V>> remainingEdgesToRemove = workingGraph
						.getEdgesPerVertice().get(deprecatedVertice);
				LOGGER.trace("remaining edges to remove: {}",
						remainingEdgesToRemove);
				// A copy is walked because clearEdge and setEdge change the working graph on every
				// step of this loop.
				for (Edge<V> edgeToRemove : new HashSet<Edge<V>>(
						remainingEdgesToRemove)) {
					workingGraph.clearEdge(edgeToRemove);
					// The random edge set is kept in step with the working graph: the old edge
					// leaves it and the rewired edge is added.
					edges.remove(edgeToRemove);
					// An edge (d, x), with d deprecated and r the replacement, becomes (r, x). An
					// edge not touching d keeps both ends.
					V newFirstVertice = replaceOnEquals(edgeToRemove
							.getFirstVertice(), deprecatedVertice,
							replacementVertice);
					V newSecondVertice = replaceOnEquals(edgeToRemove
							.getSecondVertice(), deprecatedVertice,
							replacementVertice);
					Edge<V> newEdge = new Edge<V>(newFirstVertice,
							newSecondVertice);
					LOGGER.trace("new edge: {}", newEdge);
					workingGraph.setEdge(newEdge);
					edges.add(newEdge);
					numberOfOperations++;
				}
			}

			// merge the vertice groups
			Set<V> verticeGroupToKeep = verticeGroups.get(replacementVertice);
			LOGGER.trace("vertice group to keep: {}", verticeGroupToKeep);
			Set<V> verticeGroupToAbandon = verticeGroups
					.get(deprecatedVertice);
			LOGGER.trace("vertice group to abandon: {}", verticeGroupToAbandon);
			// The replacement vertex must still be a key here, or addAll fails on null. Removing
			// the deprecated key keeps one group per surviving representative.
			verticeGroupToKeep.addAll(verticeGroupToAbandon);
			LOGGER
					.trace("merged vertice group: {}",
							verticeGroupToKeep);
			verticeGroups.remove(deprecatedVertice);
		}
		// This expects exactly two groups to remain. With fewer, get(1) throws
		// IndexOutOfBoundsException.
		List<Set<V>> verticeSets = new ArrayList<Set<V>>(verticeGroups.values());
		Set<V> leftVertices = verticeSets.get(0);
		Set<V> rightVertices = verticeSets.get(1);
		LOGGER.debug("left vertices: " + leftVertices);
		LOGGER.debug("right vertices: " + rightVertices);

		AbstractGraph<V> minCutGraph = new SparseGraph<V>(false);

		// Cut edges are looked up in the original graph, not the contracted one, so every edge
		// between the two sides counts once.
		for (V firstVertice : leftVertices) {
			for (V secondVertice : rightVertices) {
				// check if the graph has the edge
				if (graph.isEdgeSet(firstVertice, secondVertice)) {
					minCutGraph.setEdge(firstVertice, secondVertice);
				}
				numberOfOperations++;
			}
		}
		// The capacity is the sum of the weights of the cut edges. An empty cut gives the weight
		// sum of no edges.
		Double capacity = Edge.weightSum(minCutGraph.getEdges());
		LOGGER.debug("cost of the min cut: {}", capacity);
		LOGGER.trace("number of operations done: " + numberOfOperations);
		return new MinCutResult<V>(minCutGraph, capacity);
	}

	/**
	 * 
	 * @param graph
	 *            the graph which contains all the vertices
	 * @return at the beginning every vertice is in a vertice group by itself
	 */
	private Map<V, Set<V>> createVerticeGroups(final AbstractGraph<V> graph) {
		// Each vertex starts alone in its own set and is the key of that set.
		Map<V, Set<V>> verticeGroups = new HashMap<V, Set<V>>();
		for (V vertice : graph.getVertices()) {
			Set<V> aequivalentVertices = new HashSet<V>(1);
			aequivalentVertices.add(vertice);
			verticeGroups.put(vertice, aequivalentVertices);
		}
		return verticeGroups;
	}

	/**
	 * @param <T>
	 *            the value type
	 * @param value
	 *            the value to replace
	 * @param deprecatedValue
	 *            the value which is to be replaced
	 * @param replacement
	 *            the replacement value
	 * @return if value equals the deprecatedValue the replacement is returned
	 *         otherwise the original value
	 */
	private static <T> T replaceOnEquals(T value, T deprecatedValue,
			T replacement) {
		// value must not be null, since equals is called on it.
		return value.equals(deprecatedValue) ? replacement : value;
	}

}
