/*
 * Represents one graph edge as a constraint whose term requires the colors of its two end vertices
 * to differ. Factories turn an array or a collection of edges into one constraint per edge and
 * keep their order.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.lang.Color;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.comparable.ComparableVariable;
import ch.selsatro.smood.term.operator.NotEqual;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * A coloring assigns to each vertice of a graph a color. This is trivially
 * possible if the graph does not contain an edge. Therefore is a coloring
 * constraint represents a single edge
 */
public final class ColoringConstraint<V extends Comparable<V>> extends GraphConstraint<V, Color> {

	public ColoringConstraint(V vertice1, V vertice2) {
		super(vertice1, vertice2);
	}

	public ColoringConstraint(Edge<V> edge) {
		super(edge);
	}

	/**
	 * The generic array is created unchecked, and entry i is built from edges[i], so the result
	 * lines up with the input.
	 */
	public static final <V extends Comparable<V>> ColoringConstraint<V>[] createConstraints(Edge<V>[] edges) {
		ColoringConstraint<V>[] constraints = new ColoringConstraint[edges.length];
		for (int i = 0; i < edges.length; i++) {
			constraints[i] = new ColoringConstraint<V>(edges[i]);
		}
		return constraints;
	}

	public static final <V extends Comparable<V>> Collection<ColoringConstraint<V>> createConstraintesFromCollection(
			Collection<Edge<V>> edges) {
		Collection<ColoringConstraint<V>> result = new ArrayList<ColoringConstraint<V>>();
		for (Edge<V> edge : edges) {
			result.add(new ColoringConstraint<V>(edge));
		}
		return result;
	}

	@Override
	protected BooleanTerm<V> toTermUncached() {
		// Each vertex becomes a Color-typed variable, and the NotEqual term holds only when the
		// two assigned colors differ.
		return NotEqual.create(ComparableVariable.create(getVertice1(), Color.class),
				ComparableVariable.create(getVertice2(), Color.class));
	}

	@Override
	public <V2 extends Comparable<V2>> Constraint<V2, Color> remap(Map<V, V2> map) {
		// Renaming vertices is not supported, so Constraints.remap fails on any collection that
		// contains a coloring constraint.
		throw new UnsupportedOperationException("not yet implemented!");
	}

}
