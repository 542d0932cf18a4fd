package ch.selsatro.smood.graph;

import ch.selsatro.smood.util.heap.RandomContentSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A graph whose vertices are sets of the vertices of another graph, for contraction algorithms: merging two vertices
 * unites their sets, and their edges to a third vertice become one edge carrying the sum of their weights. Its edges
 * are a {@link RandomContentSet}, to draw an edge at random.
 *
 * @param <V>
 *            the type of the original vertices
 */
public class MultiVerticeGraph<V extends Comparable<V>> extends AbstractGraph<ComparableSet<V>> {

	private final Set<ComparableSet<V>> vertices = new LinkedHashSet<ComparableSet<V>>();
	private final RandomContentSet<Edge<ComparableSet<V>>> edges = new RandomContentSet<Edge<ComparableSet<V>>>();

	/**
	 * @param graph
	 *            every vertice of it becomes a set of its own
	 */
	public MultiVerticeGraph(final AbstractGraph<V> graph) {
		for (final V vertice : graph.getVertices()) {
			vertices.add(new ComparableSet<V>(Collections.singleton(vertice)));
		}
		for (final Edge<V> edge : graph.getEdges()) {
			// The weight of each original edge is carried over unchanged.
			setEdge(new Edge<ComparableSet<V>>(new ComparableSet<V>(Collections.singleton(edge.getFirstVertice())),
					new ComparableSet<V>(Collections.singleton(edge.getSecondVertice())), edge.getWeight()));
		}
	}

	public MultiVerticeGraph(final MultiVerticeGraph<V> graph) {
		// The collections are new, but the vertice sets and edges in them are shared with the
		// other graph.
		vertices.addAll(graph.vertices);
		edges.addAll(graph.edges);
	}

	@Override
	public Set<ComparableSet<V>> getVertices() {
		// This is the live set, so callers' changes alter the graph.
		return vertices;
	}

	@Override
	public Collection<Edge<ComparableSet<V>>> getEdges() {
		return edges;
	}

	@Override
	public void setEdge(final Edge<ComparableSet<V>> edge) {
		vertices.add(edge.getFirstVertice());
		vertices.add(edge.getSecondVertice());
		edges.add(edge);
	}

	@Override
	public void clearEdge(final Edge<ComparableSet<V>> edge) {
		// The end vertices stay in the graph even when their last edge is cleared.
		edges.remove(edge);
	}

	/**
	 * replaces the two vertices by their union; the edge between them disappears.
	 */
	public void mergeVertices(final ComparableSet<V> first, final ComparableSet<V> second) {
		final Set<V> union = new LinkedHashSet<V>(first);
		union.addAll(second);
		final ComparableSet<V> merged = new ComparableSet<V>(union);
		vertices.remove(first);
		vertices.remove(second);
		vertices.add(merged);
		// Iterates over a copy, because the loop removes and adds edges in the live set.
		for (final Edge<ComparableSet<V>> edge : new ArrayList<Edge<ComparableSet<V>>>(edges)) {
			final boolean firstMerged = edge.getFirstVertice().equals(first) || edge.getFirstVertice().equals(second);
			final boolean secondMerged = edge.getSecondVertice().equals(first) || edge.getSecondVertice().equals(second);
			if (firstMerged || secondMerged) {
				edges.remove(edge);
				// An edge between first and second has both ends merged and is dropped without a
				// replacement.
				if (!(firstMerged && secondMerged)) {
					final ComparableSet<V> other = firstMerged ? edge.getSecondVertice() : edge.getFirstVertice();
					// A merged edge from an earlier pass may already exist. Its weight is added
					// in, and null counts as 0. For example, first-c with weight 2 and second-c
					// with weight 3 become merged-c with weight 5.
					final Number existingWeight = getWeightOfEdge(merged, other);
					final double weight = edge.getWeight().doubleValue()
							+ (existingWeight != null ? existingWeight.doubleValue() : 0d);
					// Equality ignores the weight, so the old edge is removed before the summed
					// one goes in.
					edges.remove(new Edge<ComparableSet<V>>(merged, other));
					edges.add(new Edge<ComparableSet<V>>(merged, other, weight));
				}
			}
		}
	}
}
