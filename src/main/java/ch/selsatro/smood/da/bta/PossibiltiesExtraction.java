/*
 * Finds, for each variable in the constraints, which scalar values from those constraints can be
 * assigned to it alone without leaving an unsatisfied constraint. One point is shared with a heap
 * over all constraints; each candidate is set on that point and the heap's unsatisfied constraints
 * are checked.
 */
package ch.selsatro.smood.da.bta;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.heap.ScalarContainers;
import ch.selsatro.smood.util.heap.ShortestFreeVariablesContainerHeap;
import ch.selsatro.smood.util.heap.VariablesContainers;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PossibiltiesExtraction {
	public static final <V, T, C extends Constraint<V, T>> Map<V, T[]> extractPossibilties(Collection<? extends C> constraints) {
		Map<V, T[]> possibilities = new HashMap<V, T[]>();
		Point<V, T> point = new MapPoint<V,T>();
		// The heap is built on the same point that later receives each test value.
		ShortestFreeVariablesContainerHeap<V, T, C> heap = new ShortestFreeVariablesContainerHeap<V, T, C>(point , false);
		heap.addAll(constraints);
		// Candidates are pooled from all constraints, not gathered per variable.
		Set<Object> scalarValues = ScalarContainers.getScalarValues(constraints);
		Set<V> variables = VariablesContainers.getVariables(constraints);
		for (V variable : variables) {
			Set<T> possibilitesForVariable = getPossibilitiesForVariable(variable, (Set<T>) (Set<?>) scalarValues, point, heap);
			possibilities.put(variable, (T[]) possibilitesForVariable.toArray());
		}
		return possibilities;
	}

	private static <V, T, C extends Constraint<V, T>> Set<T> getPossibilitiesForVariable(V variable, Set<T> scalarValues, Point<V, T> point, ShortestFreeVariablesContainerHeap<V, T, C> heap) {
		Set<T> possibilitesForVariable = new HashSet<T>();
		for (T scalarValue : scalarValues) {
			boolean contradictionFound = false;
			try {
				point.setValue(variable, scalarValue);
				if (!heap.getUnsatisfiedConstraints().isEmpty()) contradictionFound = true;
			} catch(Throwable e) {
				contradictionFound = true;
			}
			if (!contradictionFound) possibilitesForVariable.add(scalarValue);
		}
		// Clears the test value so later variables are checked without it.
		point.setValue(variable, null);
		return possibilitesForVariable;
	}
}
