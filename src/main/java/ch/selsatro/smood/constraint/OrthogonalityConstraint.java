/*
 * Constraint on the two end vertices of one edge, for variables holding double[] values. Its text
 * and LaTeX forms are the same string. createConstraints builds one constraint per edge.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.term.bool.BooleanTerm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * a constraint on the two vertices of an edge, working on values of type <tt>double[]</tt>
 *
 * @param <V> the type of variables that this constraint depends on
 */
public final class OrthogonalityConstraint<V extends Comparable<V>> extends Constraint<V, double[]> {

	protected static double LIMIT = 0.01;

	protected final Edge<V> edge;

	public OrthogonalityConstraint(Edge<V> edge) {
		this.edge = edge;
	}

	/**
	 * Walks the edges once, in iteration order. Duplicate edges yield duplicate constraints, and
	 * an empty iterable yields an empty collection.
	 */
	public static final <V extends Comparable<V>> Collection<OrthogonalityConstraint<V>> createConstraints(Iterable<Edge<V>> edges) {
		Collection<OrthogonalityConstraint<V>> result = new ArrayList<OrthogonalityConstraint<V>>();
		for (Edge<V> edge : edges) {
			result.add(new OrthogonalityConstraint<V>(edge));
		}
		return result;
	}
	
	@Override
	public final String toString() {
		return toLatexString();
	}
	
	
	
	@Override
	public final String toLatexString() {
		// An edge from a to b prints as "[a] - [b]", with the first vertex on the left.
		String result = "["+this.edge.getFirstVertice()+"] - ["+this.edge.getSecondVertice()+"]";
		return result;
	}

	@Override
	public <V2 extends Comparable<V2>> Constraint<V2, double[]> remap(
			Map<V, V2> map) {
		throw new UnsupportedOperationException("not yet implemented!");
	}

	@Override
	protected BooleanTerm<V> toTermUncached() {
		throw new UnsupportedOperationException("not yet implemented!");
	}
	
}
