package ch.selsatro.smood.constraint;

import ch.selsatro.smood.graph.Edge;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base for constraints on a single edge between two vertices. The edge is fixed at construction.
 */
public abstract class GraphConstraint<V extends Comparable<V>, T> extends Constraint<V, T> {

	protected final Edge<V> edge;

	/**
	 * Creates a GraphConstraint holding an edge formed by the given vertices.
	 *
	 * @param vertice1 the first vertice
	 * @param vertice2 the second vertice
	 */
	public GraphConstraint(V vertice1, V vertice2) {
		this.edge = new Edge<V>(vertice1, vertice2);
	}

	/**
	 * Creates a GraphConstraint holding the given edge.
	 *
	 * @param edge the edge that is held in this GraphConstraint
	 */
	public GraphConstraint(Edge<V> edge) {
		this.edge = edge;
	}

	/**
	 * @return the edge
	 */
	public final Edge<V> getEdge() {
		return edge;
	}
	
	/**
	 * Converts an array of GraphConstraints to a corresponding array of Edges
	 *
	 * @param graphConstraints the array of GraphConstraints
	 * @return an appropriate Edge[] representation of the given GraphConstraints
	 */
	public static final <V extends Comparable<V>, T> Edge<V>[] getEdges(GraphConstraint<V, T>[] graphConstraints) {
		// Java cannot create an array of a generic type, so a raw Edge array is allocated. Its
		// order matches the input array.
		@SuppressWarnings("unchecked")
		Edge<V>[] edges = new Edge[graphConstraints.length];
		for (int i = 0; i < graphConstraints.length; i++) {
			edges[i] = graphConstraints[i].getEdge();
		}
		return edges;
	}

	/**
	 * Converts a collection of GraphConstraints to a corresponding collection of Edges
	 *
	 * @param graphConstraints the collection of GraphConstraints to convert
	 * @return a Collection holding the edge of each given GraphConstraint
	 */
	public static final <V extends Comparable<V>, T> Collection<Edge<V>> getEdges(Collection<? extends GraphConstraint<V, T>> graphConstraints) {
		// The result keeps the input's iteration order and holds one edge per constraint,
		// duplicates included.
		Collection<Edge<V>> edges = new ArrayList<>();
		for (GraphConstraint<V, T> graphConstraint : graphConstraints) {
			edges.add(graphConstraint.getEdge());
		}
		return edges;
	}

	/**
	 * Returns the first vertice constituting the edge in this graph constraint.
	 *
	 * @return the first vertice
	 */
	public final V getVertice1() {
		return edge.getFirstVertice();
	}

	/**
	 * Returns the second vertice constituting the edge in this graph constraint.
	 *
	 * @return the second vertice
	 */
	public final V getVertice2() {
		return edge.getSecondVertice();
	}

	/**
	 * Returns the <code>i</code>-th vertice constituting the edge in this graph constraint.
	 *
	 * @param i 0-based index of the vertice to be returned
	 * @return the <code>i</code>-th vertice of this graph constraint
	 */
	public final V getVertice(int i) {
		// The index goes to the edge as is; no range check is done here.
		return edge.getVariable(i);
	}

	@Override
	public final String toString() {
		// toString and toLatexString give the same text, "(v1, v2)", built from the vertices'
		// toString.
		return toLatexString();
	}

	@Override
	public final String toLatexString() {
		String result = "("+edge.getFirstVertice()+", "+edge.getSecondVertice()+")";
		return result;
	}

}
