/*
 * Contract for finding a vertex path between two vertices of a graph.
 */
package ch.selsatro.smood.oa.sooa.graph;

import ch.selsatro.smood.graph.AbstractGraph;

import java.util.List;

public interface ShortestPathAlgorithm<V extends Comparable<V>> {

	List<V> computeShortestGraph(AbstractGraph<V> graph, V startVertice, V endVertice);
}
