/*
 * Pairs the edges merged by a contraction with the contracted edge set. It also splits the
 * endpoints of the merged edges into two vertex sets. The getters return the stored sets
 * themselves.
 */
package ch.selsatro.smood.oa.sooa.graph.mincut;

import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.util.heap.RandomContentSet;

import java.util.HashSet;
import java.util.Set;

public final class ContractionResult<V extends Comparable<V>> {
	private final Set<Edge<V>> mergedEdges;
	private final RandomContentSet<Edge<V>> contracedGraph;

	private final Set<V> partition1 = new HashSet<V>();
	private final Set<V> partition2 = new HashSet<V>();

	public ContractionResult(Set<Edge<V>> mergedEdges,
			RandomContentSet<Edge<V>> contracedGraph) {
		super();
		this.mergedEdges = mergedEdges;
		this.contracedGraph = contracedGraph;
		// Each merged edge puts its first vertex into partition1 and its second vertex into
		// partition2. A vertex that is first in one edge and second in another therefore ends up
		// in both sets.
		for (Edge<V> edge : mergedEdges) {
			partition1.add(edge.getFirstVertice());
			partition2.add(edge.getSecondVertice());
		}
	}

	public final RandomContentSet<Edge<V>> getContracedGraph() {
		return contracedGraph;
	}

	public final Set<Edge<V>> getMergedEdges() {
		return mergedEdges;
	}

	public final Set<V> getPartition1() {
		return partition1;
	}

	public final Set<V> getPartition2() {
		return partition2;
	}
}
