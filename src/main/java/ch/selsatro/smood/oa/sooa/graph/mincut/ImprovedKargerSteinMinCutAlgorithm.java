/*
 * Finds a global cut by randomized recursive contraction on MultiVerticeGraph copies, whose
 * vertices are sets of original vertices. Each trial calls computeMinCutBestGuess. That method
 * contracts two independent clones down to about n/√2 vertices by merging random edges, then
 * recurses until a single edge between two vertex sets remains. A candidate's weight is the weight
 * sum of the original graph's edges crossing between its two vertex sets, found by
 * extractSubgraph. The lightest candidate wins at each level and across trials.
 */
package ch.selsatro.smood.oa.sooa.graph.mincut;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.ComparableSet;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.graph.MultiVerticeGraph;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.util.heap.RandomContentSet;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImprovedKargerSteinMinCutAlgorithm {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(ImprovedKargerSteinMinCutAlgorithm.class);

	public static final <V extends Comparable<V>> MinCut<V> computeMinCut(
			AbstractGraph<V> graph) {
		MinCut<V> minCut = null;
		double bestValue = Double.POSITIVE_INFINITY;
		int n = graph.getNumberOfVertices();
		// The trial count is ceil((log2 n)^2): n = 8 gives 9 trials, n = 2 gives 1, and n = 1
		// gives 0, which leaves the result null.
		int log = (int) Math.ceil(Math.pow(Math.log(n) / Math.log(2), 2));
		LOGGER.trace("number of trials: " + log);
		for (int i = 0; i < log; i++) {
			LOGGER.trace("at trial: " + i);
			MultiVerticeGraph<V> multiVerticeGraph = new MultiVerticeGraph<V>(
					graph);
			MultiVerticeGraph<V> newMinCutGraph = computeMinCutBestGuess(graph, multiVerticeGraph);
			// The first edge of the contracted result is taken as the cut edge.
			Edge<ComparableSet<V>> minCutEdge = newMinCutGraph.getEdges()
					.iterator().next();
			AbstractGraph<V> subgraph = extractSubgraph(graph, minCutEdge);
			MinCut<V> newMinCut = new MinCut<V>(minCutEdge, subgraph);
			double newWeigthSum = Edge.weightSum(newMinCut.subgraph.getEdges());
			if (newWeigthSum < bestValue) {
				minCut = newMinCut;
				bestValue = newWeigthSum;
				LOGGER.trace("new min cut found with weigth sum: " + newWeigthSum
						+ " at step " + i);
			}
		}
		return minCut;
	}

	/**
	 * Computes ceil(n/√2): n = 10 gives 8, n = 5 gives 4, and n = 4 gives 3.
	 */
	private static int computeStopSize(int n) {
		return (int) Math.ceil(n * 1. / Math.sqrt(2));
	}

	/**
	 * Requires exactly three vertices, and both branches contract to two vertices. When the edge
	 * count is not 3, the complement from negate must first have exactly one edge.
	 */
	public static final <V extends Comparable<V>> void computeMinCutOfSmallGraph(
			MultiVerticeGraph<V> graph) {
		if (graph.getNumberOfVertices() != 3)
			throw ExceptionFactory.throwIllegalArgumentException("number of vertices must be 3!", LOGGER);
		
		if (graph.getEdges().size() == 3) {
			computeMinCutContract(graph, 2);
		} else {
			AbstractGraph<ComparableSet<V>> complementaryGraph = graph.negate();
			if (complementaryGraph.getEdges().size() != 1) 
				throw ExceptionFactory.throwAssertionError("the complementary graph has not size 1!", LOGGER);
			computeMinCutContract(graph, 2);
		}
	}
	
	public static final <V extends Comparable<V>> MultiVerticeGraph<V> computeMinCutBestGuess(
			AbstractGraph<V> simpleGraph, MultiVerticeGraph<V> graph) {
		int n = graph.getNumberOfVertices();
		// With zero or one edge there is nothing to contract, so the graph is returned unchanged.
		switch (graph.getEdges().size()) {
			case 0:
				return graph;
			case 1:
				return graph;
		}
		int stopSize = computeStopSize(n);
		if (n == 3) {
			computeMinCutOfSmallGraph(graph);
			return graph;
		} else {
			MultiVerticeGraph<V> bestCut = null;
			double bestValue = Double.POSITIVE_INFINITY;
			// n must exceed the stop size for contraction to shrink the graph. For n = 2 the stop
			// size is also 2, so a two-vertex graph reaching this point is rejected.
			if (n <= stopSize) 
				throw ExceptionFactory.throwIllegalArgumentException("the input graph has a cardinality of " + n + " <= " + stopSize + "("+(n*1./Math.sqrt(2))+")", LOGGER);
			// Runs two independent random contractions on separate clones. Each clone must keep
			// the vertex set, lose at least one edge, and end with exactly one edge after
			// recursion.
			for (int i = 1; i <= 2; i++) {
				MultiVerticeGraph<V> clone =  new MultiVerticeGraph<V>(graph);
				if (!graph.getVertices().equals(clone.getVertices()))
					throw ExceptionFactory.throwAssertionError("error in cloneing! " + graph.getVertices() + " vs. " + clone.getVertices(), LOGGER);
				int oldNumberOfEdges = clone.getEdges().size();
				computeMinCutContract(clone, stopSize);
				int newNumberOfEdges = clone.getEdges().size();
				if (newNumberOfEdges > oldNumberOfEdges)
					throw ExceptionFactory.throwAssertionError("the number of edges increased ?", LOGGER);
				if (newNumberOfEdges == oldNumberOfEdges)
					throw ExceptionFactory.throwAssertionError("No edges were merged! Stop size was: " + stopSize + ", #vertices: " + n + ", edges: " + newNumberOfEdges, LOGGER);
				MultiVerticeGraph<V> minCut = computeMinCutBestGuess(simpleGraph, clone);
				if (minCut.getEdges().isEmpty())
					throw ExceptionFactory.throwAssertionError("min cut is empty!", LOGGER);
				if (minCut.getEdges().size() != 1)
					throw ExceptionFactory.throwAssertionError("min cut not finished! " + minCut.getEdges().size() , LOGGER);
				Edge<ComparableSet<V>> minCutEdge = minCut.getEdges()
						.iterator().next();
				AbstractGraph<V> subgraph = extractSubgraph(simpleGraph, minCutEdge);
				double weigthSum = Edge.weightSum(subgraph.getEdges());
				// The comparison is strict, so on a tie the first clone is kept.
				if (weigthSum < bestValue) {
					bestCut = minCut;
					bestValue = weigthSum;
				}
			}
			return bestCut;
		}
	}

	/**
	 * Collects every original edge with one endpoint in each vertex set of the cut edge, testing
	 * all |A|·|B| pairs.
	 */
	private static <V extends Comparable<V>> AbstractGraph<V> extractSubgraph(
			AbstractGraph<V> graph, Edge<ComparableSet<V>> minCutEdge) {
		AbstractGraph<V> subgraph = new SparseGraph<V>(false);
		for (V vertice1 : minCutEdge.getFirstVertice()) {
			for (V vertice2 : minCutEdge.getSecondVertice()) {
				Edge<V> edge = new Edge<V>(vertice1, vertice2);
				if (graph.isEdgeSet(edge)) {
					subgraph.setEdge(edge);
				}
			}
		}
		return subgraph;
	}

	/**
	 * Merges the endpoints of random edges until at most stopSize vertices remain. The cast
	 * requires the graph's edge set to be a RandomContentSet.
	 */
	private static <V extends Comparable<V>> void computeMinCutContract(
			MultiVerticeGraph<V> graph, int stopSize) {
		final int MINIMAL_NUMBER_OF_VERTICES = 2;
		if (stopSize < MINIMAL_NUMBER_OF_VERTICES)
			throw ExceptionFactory.throwIllegalArgumentException("the stop size must be at least 2!", LOGGER);
		switch (graph.getEdges().size()) {
			case 0:
				return;
			case 1:
				return;
		}
		while (graph.getNumberOfVertices() > stopSize) {
			Edge<ComparableSet<V>> edgeToMerge = (Edge<ComparableSet<V>>) ((RandomContentSet<?>) graph.getEdges())
					.peekRandomContent();
			graph.mergeVertices(edgeToMerge.getFirstVertice(),
					edgeToMerge.getSecondVertice());
		}
	}

	/**
	 * Pairs the final cut edge with the original edges that cross it. The constructor rejects a
	 * cut edge whose two vertex sets share any vertex.
	 */
	public static final class MinCut<V extends Comparable<V>> {
		public final Edge<ComparableSet<V>> minCutEdge;
		public final AbstractGraph<V> subgraph;

		public MinCut(Edge<ComparableSet<V>> minCutEdge,
				AbstractGraph<V> subgraph) {
			super();
			Set<V> commonVariables = new HashSet<V>(
					minCutEdge.getFirstVertice());
			commonVariables.retainAll(minCutEdge.getSecondVertice());
			if (!commonVariables.isEmpty())
				throw ExceptionFactory.throwIllegalArgumentException("Illegal min cut edge: " + minCutEdge
						+ ". The following variables are in common: "
						+ commonVariables, LOGGER);
			this.minCutEdge = minCutEdge;
			this.subgraph = subgraph;
		}
	}
}
