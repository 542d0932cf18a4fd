/*
 * Builds graphs whose vertices are constraints, with an edge wherever two constraints share a
 * variable, and can prune that graph for a given point.
 */
package ch.selsatro.smood.graph;

import ch.selsatro.smood.point.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.smood.constraint.Constraint;

/**
 * Graphs whose vertices are constraints, joined where two constraints share a variable.
 */
public final class ConstraintGraph {

	private ConstraintGraph() {
	}

	public static <V, T> AbstractGraph<Constraint<V, T>> createConstraintGraph(
			final Collection<? extends Constraint<V, T>> constraints) {
		final SparseGraph<Constraint<V, T>> graph = new SparseGraph<Constraint<V, T>>(false);
		final List<Constraint<V, T>> constraintList = new ArrayList<Constraint<V, T>>(constraints);
		// Each unordered pair is tested once, with j starting after i, so the cost grows with the
		// square of the number of constraints and no loops arise.
		for (int i = 0; i < constraintList.size(); i++) {
			for (int j = i + 1; j < constraintList.size(); j++) {
				if (!Collections.disjoint(constraintList.get(i).getVariables(), constraintList.get(j).getVariables())) {
					graph.setEdge(constraintList.get(i), constraintList.get(j));
				}
			}
		}
		return graph;
	}

	/**
	 * @return the graph without the edges at constraints that the point already decides (satisfies or violates)
	 */
	public static <V, T> AbstractGraph<Constraint<V, T>> removeEdgesOfBooleanEvaluables(
			final AbstractGraph<Constraint<V, T>> graph, final Point<V, T> point) {
		final SparseGraph<Constraint<V, T>> result = new SparseGraph<Constraint<V, T>>(false);
		for (final Edge<Constraint<V, T>> edge : graph.getEdges()) {
			// A null ternary result means the point leaves that constraint undecided; an edge
			// survives only if both its ends are undecided.
			if (edge.getFirstVertice().isTernarySatisfied(point) == null
					&& edge.getSecondVertice().isTernarySatisfied(point) == null) {
				result.setEdge(edge);
			}
		}
		return result;
	}
}
