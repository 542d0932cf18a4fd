/*
 * Builds a whole undirected-graph toolkit on two views that subclasses supply, the vertex set and
 * the edge collection, plus setEdge and clearEdge for changing edges. Pair-based methods wrap x
 * and y in a new Edge, which sorts them, so (x, y) and (y, x) name the same edge. Weights are
 * ignored when edges are compared. Queries such as degree, adjacency, complement and the LaTeX
 * listing are recomputed from getEdges on each call.
 */
package ch.selsatro.smood.graph;

import ch.selsatro.smood.util.LatexExpressible;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An undirected graph: its vertices and the {@link Edge}s between them. Subclasses store the edges; everything else
 * is derived from {@link #getVertices()} and {@link #getEdges()}.
 *
 * @param <V>
 *            the vertice type
 */
public abstract class AbstractGraph<V extends Comparable<V>> implements LatexExpressible {

	public abstract Set<V> getVertices();

	public abstract Collection<Edge<V>> getEdges();

	public abstract void setEdge(Edge<V> edge);

	public abstract void clearEdge(Edge<V> edge);

	/**
	 * The new edge gets Edge.DEFAULT_WEIGHT, so this overload can't set a weight.
	 */
	public void setEdge(final V x, final V y) {
		setEdge(new Edge<V>(x, y));
	}

	public final void setEdges(final Collection<Edge<V>> edges) {
		for (final Edge<V> edge : edges) {
			setEdge(edge);
		}
	}

	public void clearEdge(final V x, final V y) {
		clearEdge(new Edge<V>(x, y));
	}

	/**
	 * Matching goes through Edge.equals, so an edge stored with any weight counts as set.
	 */
	public boolean isEdgeSet(final Edge<V> edge) {
		return getEdges().contains(edge);
	}

	public boolean isEdgeSet(final V x, final V y) {
		return isEdgeSet(new Edge<V>(x, y));
	}

	/**
	 * Returns the stored instance rather than the query, so the caller sees the stored weight;
	 * null if no edge joins x and y.
	 */
	public Edge<V> getEdge(final V x, final V y) {
		final Edge<V> query = new Edge<V>(x, y);
		for (final Edge<V> edge : getEdges()) {
			if (edge.equals(query)) {
				return edge;
			}
		}
		return null;
	}

	public Number getWeightOfEdge(final V x, final V y) {
		final Edge<V> edge = getEdge(x, y);
		return edge != null ? edge.getWeight() : null;
	}

	public int countNumberOfSetEdges() {
		return getEdges().size();
	}

	public int getNumberOfVertices() {
		return getVertices().size();
	}

	public void clearDiagonalElements() {
		// Walks a copy, so clearing edges never changes the collection being iterated.
		for (final Edge<V> edge : new ArrayList<Edge<V>>(getEdges())) {
			if (edge.getFirstVertice().equals(edge.getSecondVertice())) {
				clearEdge(edge);
			}
		}
	}

	/**
	 * @return the edges at each vertice that has one
	 */
	public Map<V, Collection<Edge<V>>> getEdgesPerVertice() {
		final Map<V, Collection<Edge<V>>> result = new LinkedHashMap<V, Collection<Edge<V>>>();
		for (final Edge<V> edge : getEdges()) {
			for (final V vertice : edge.getVariables()) {
				// A loop (x, x) yields one variable from getVariables, so it is filed once under
				// x; vertices without edges get no entry.
				result.computeIfAbsent(vertice, key -> new LinkedHashSet<Edge<V>>()).add(edge);
			}
		}
		return result;
	}

	public Set<V> getAdjacentVertices(final V vertice) {
		final Set<V> result = new LinkedHashSet<V>();
		// A vertice with no edges gives an empty set; a loop at the vertice adds the vertice
		// itself.
		for (final Edge<V> edge : getEdgesPerVertice().getOrDefault(vertice, new ArrayList<Edge<V>>())) {
			result.add(edge.getFirstVertice().equals(vertice) ? edge.getSecondVertice() : edge.getFirstVertice());
		}
		return result;
	}

	private int getConnectivity(final Map<V, Collection<Edge<V>>> edgesPerVertice, final V vertice) {
		final Collection<Edge<V>> edges = edgesPerVertice.get(vertice);
		return edges != null ? edges.size() : 0;
	}

	/**
	 * @return a vertice with the fewest edges
	 */
	public V getVerticeWithSmallestConnectivity() {
		V result = null;
		final Map<V, Collection<Edge<V>>> edgesPerVertice = getEdgesPerVertice();
		for (final V vertice : getVertices()) {
			// The strict comparison keeps the earliest vertice on ties: degrees a=2, b=1, c=1 give
			// b. An empty graph gives null.
			if (result == null || getConnectivity(edgesPerVertice, vertice) < getConnectivity(edgesPerVertice, result)) {
				result = vertice;
			}
		}
		return result;
	}

	/**
	 * @return orders the vertices by their number of edges, fewest first, then by their natural order
	 */
	public Comparator<V> getEdgeDensityComparator() {
		// The degree map is taken once here, so edges changed after this call don't affect the
		// comparator.
		final Map<V, Collection<Edge<V>>> edgesPerVertice = getEdgesPerVertice();
		return Comparator.<V> comparingInt(vertice -> getConnectivity(edgesPerVertice, vertice))
				.thenComparing(Comparator.naturalOrder());
	}

	/**
	 * @return the complementary graph: the edges between distinct vertices of this graph that this graph doesn't have
	 */
	public AbstractGraph<V> negate() {
		final SparseGraph<V> result = new SparseGraph<V>(false);
		final List<V> vertices = new ArrayList<V>(getVertices());
		for (int i = 0; i < vertices.size(); i++) {
			// Starting j at i+1 visits each unordered pair once and skips loops: vertices {0,1,2}
			// with edge (0,1) give (0,2) and (1,2).
			for (int j = i + 1; j < vertices.size(); j++) {
				if (!isEdgeSet(vertices.get(i), vertices.get(j))) {
					result.setEdge(vertices.get(i), vertices.get(j));
				}
			}
		}
		return result;
	}

	public <V2 extends Comparable<V2>> AbstractGraph<V2> remap(final Map<V, V2> map) {
		// Only the remapped edges are passed on, so a vertex with no edge is not carried over.
		return new SparseGraph<V2>(Edge.remap(getEdges(), map), false);
	}

	@Override
	public void writeToLatex(final PrintWriter pw) {
		// For vertices 0 and 1 with one edge this prints $V = \{0, 1\}, E = \{(0,1)\}$, using
		// Edge.toString.
		pw.print("$V = \\{");
		pw.print(String.join(", ", getVertices().stream().map(String::valueOf).toArray(String[]::new)));
		pw.print("\\}, E = \\{");
		pw.print(String.join(", ", getEdges().stream().map(String::valueOf).toArray(String[]::new)));
		pw.println("\\}$");
	}
}
