package ch.selsatro.smood.graph;

import ch.selsatro.smood.util.heap.VariablesContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An undirected, weighted edge between two vertices. The vertices are held in their natural order, so that the edge
 * from x to y equals the edge from y to x; the weight doesn't take part in equality.
 *
 * @param <V>
 *            the vertice type
 */
public class Edge<V extends Comparable<V>> implements VariablesContainer<V>, Comparable<Edge<V>> {

	public static final Number DEFAULT_WEIGHT = 1;

	private final V firstVertice;
	private final V secondVertice;
	private final Number weight;

	public Edge(final V x, final V y) {
		this(x, y, DEFAULT_WEIGHT);
	}

	public Edge(final V x, final V y, final Number weight) {
		// Ordering the ends here is what makes (x,y) and (y,x) equal. Equal vertices give a loop
		// with both ends the same. A null x throws a NullPointerException.
		final boolean inOrder = x.compareTo(y) <= 0;
		this.firstVertice = inOrder ? x : y;
		this.secondVertice = inOrder ? y : x;
		this.weight = weight;
	}

	public final V getFirstVertice() {
		return firstVertice;
	}

	public final V getSecondVertice() {
		return secondVertice;
	}

	/**
	 * @return the first vertice for 0, the second for 1
	 */
	public final V getVariable(final int index) {
		// An index other than 0 or 1 throws an IndexOutOfBoundsException from the two-element
		// list.
		return getVariablesAsList().get(index);
	}

	public final <V2 extends Comparable<V2>> Edge<V2> remapEdge(final Map<V, V2> map) {
		// The ends are reordered under V2's order, so the remapped first vertice may come from the
		// old second one.
		return new Edge<V2>(map.get(firstVertice), map.get(secondVertice), weight);
	}

	public final Number getWeight() {
		return weight;
	}

	@Override
	public Set<V> getVariables() {
		return new LinkedHashSet<V>(getVariablesAsList());
	}

	@Override
	public List<V> getVariablesAsList() {
		return Arrays.asList(firstVertice, secondVertice);
	}

	@Override
	public int getNumberOfVariables() {
		// A loop (x,x) counts 1, because the set holds x once.
		return getVariables().size();
	}

	@Override
	public int compareTo(final Edge<V> other) {
		final int comparison = firstVertice.compareTo(other.firstVertice);
		// Orders by first vertice, then second. This agrees with equals, and the weight takes no
		// part.
		return comparison != 0 ? comparison : secondVertice.compareTo(other.secondVertice);
	}

	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof Edge)) {
			return false;
		}
		final Edge<?> other = (Edge<?>) object;
		return firstVertice.equals(other.firstVertice) && secondVertice.equals(other.secondVertice);
	}

	@Override
	public int hashCode() {
		return 31 * firstVertice.hashCode() + secondVertice.hashCode();
	}

	@Override
	public String toString() {
		return "(" + firstVertice + "," + secondVertice + ")";
	}

	public static <V extends Comparable<V>, V2 extends Comparable<V2>> List<Edge<V2>> remap(
			final Collection<Edge<V>> edges, final Map<V, V2> map) {
		final List<Edge<V2>> result = new ArrayList<Edge<V2>>(edges.size());
		for (final Edge<V> edge : edges) {
			result.add(edge.remapEdge(map));
		}
		return result;
	}

	/**
	 * @return the vertices that the edges join
	 */
	public static <V extends Comparable<V>> Set<V> getVertices(final Collection<Edge<V>> edges) {
		final Set<V> result = new LinkedHashSet<V>();
		for (final Edge<V> edge : edges) {
			// The set keeps the first appearance of each vertice and drops repeats.
			result.addAll(edge.getVariablesAsList());
		}
		return result;
	}

	public static double weightSum(final Collection<? extends Edge<?>> edges) {
		double sum = 0d;
		for (final Edge<?> edge : edges) {
			// An empty collection sums to 0.
			sum += edge.weight.doubleValue();
		}
		return sum;
	}

	public static <V extends Comparable<V>> SparseGraph<V> toGraph(final Collection<Edge<V>> edges) {
		return new SparseGraph<V>(edges, false);
	}

	/**
	 * @param edgeString
	 *            a DIMACS edge line "e x y", with vertices counted from 1
	 * @return the edge, with vertices counted from 0
	 */
	public static Edge<Integer> dimacsStringToEdge(final String edgeString) {
		final String[] parts = edgeString.trim().split("\\s+");
		// parts[0] is the "e" tag and is skipped. For example, "e 3 5" gives Edge(2,4). Fewer than
		// three tokens throws an ArrayIndexOutOfBoundsException, and a non-numeric token throws a
		// NumberFormatException.
		return new Edge<Integer>(Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]) - 1);
	}
}
