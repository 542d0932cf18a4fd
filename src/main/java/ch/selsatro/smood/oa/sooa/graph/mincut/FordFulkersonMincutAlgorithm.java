/*
 * Counts augmenting paths between two vertices, using a pluggable ShortestPathAlgorithm. Each path
 * found adds 1 to the capacity, whatever the edge weights, and all of its edges are then cleared
 * so later searches must use other edges. Subclasses only choose the path finder. The global
 * computeMinCut copies the graph and fixes the vertex with the smallest connectivity as start. It
 * then runs the two-vertex search against every other vertex on a fresh copy and returns the
 * lowest capacity.
 */
package ch.selsatro.smood.oa.sooa.graph.mincut;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.oa.sooa.graph.ShortestPathAlgorithm;
import ch.selsatro.smood.util.heap.UnionFind;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FordFulkersonMincutAlgorithm<V extends Comparable<V>>
		implements InterVerticeMincutAlgorithm<V>, MincutAlgorithm<V> {
	private ShortestPathAlgorithm<V> spa;

	private static final Logger LOGGER = LoggerFactory
			.getLogger(FordFulkersonMincutAlgorithm.class);

	public FordFulkersonMincutAlgorithm(ShortestPathAlgorithm<V> spa) {
		super();
		this.spa = spa;
		LOGGER.debug("type of augmenting path algorithm: {}", spa.getClass()
				.getCanonicalName());
	}

	@Override
	public final MinCutResult<V> computeMinCut(AbstractGraph<V> graph)
			throws Exception {
		return computeMinCutPrivately(new SparseGraph<V>(graph, false));
	}

	/**
	 * Clears edges from the graph it receives, so a caller that needs the graph afterwards must
	 * pass a copy. The loop ends when the path finder returns an empty list.
	 */
	@Override
	public MinCutResult<V> computeMinCut(final AbstractGraph<V> graph,
			final V startVertice, final V endVertice) throws Exception {
		LOGGER.debug("start vertice: {}", startVertice);
		LOGGER.debug("end vertice: {}", endVertice);
		SparseGraph<V> mincutGraph = new SparseGraph<V>(false);
		int capacity = 0;
		while (true) {
			List<V> path = spa.computeShortestGraph(graph, startVertice,
					endVertice);
			if (path.isEmpty()) {
				break;
			}

			LOGGER.debug("augmenting path: {}", path);
			// create the edge of the min cut
			mincutGraph.setEdge(path.get(0), path.get(1));
			capacity++;

			for (int i = 0; i < path.size() - 1; i++) {
				V firstVertice = path.get(i);
				V secondVertice = path.get(i + 1);
				Edge<V> edgeToClear = new Edge<V>(firstVertice, secondVertice);
				if (!graph.isEdgeSet(edgeToClear)) {
					throw ExceptionFactory.throwAssertionError("edge "
							+ edgeToClear + " was never set!", LOGGER);
				}
				LOGGER.trace("removing edge {}", edgeToClear);
				// Clearing every path edge makes the paths found edge-disjoint. If a path uses an
				// edge the graph lacks, an assertion error is raised instead.
				graph.clearEdge(edgeToClear);
			}
		}
		LOGGER.debug("edges of min cut: {}", mincutGraph.getEdges());
		LOGGER.debug("capacity of the graph: {}", capacity);
		return new MinCutResult<V>(mincutGraph, capacity);
	}

	private MinCutResult<V> computeMinCutPrivately(final SparseGraph<V> graph)
			throws Exception {
		// Fewer than two vertices, or edges that fall into more than one union-find group, give an
		// empty cut of capacity 0.
		if (graph.getNumberOfVertices() < 2
				|| new UnionFind<V>(graph.getEdges()).getNumberOfGroups() > 1) {
			return new MinCutResult<V>(new SparseGraph<V>(false), 0);
		}
		LOGGER.trace("number of edges in the graph: {}", graph.getEdges().size());

		V startVertice = graph.getVerticeWithSmallestConnectivity();

		Set<V> otherVertices = new HashSet<V>(graph.getVertices());
		otherVertices.remove(startVertice);
		MinCutResult<V> bestResult = null;
		for (V endVertice : otherVertices) {
			// Each end vertex gets its own copy because the search clears edges. Only a strictly
			// smaller capacity replaces the best, so the first of equal results in HashSet order
			// is kept.
			MinCutResult<V> result = computeMinCut(new SparseGraph<V>(graph, false), startVertice, endVertice);
			if (bestResult == null || result.getCapacity().intValue() < bestResult.getCapacity().intValue()) {
				bestResult = result;
			}
		}

		return bestResult;
	}
}
