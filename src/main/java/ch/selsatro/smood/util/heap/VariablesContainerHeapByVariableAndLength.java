/*
 * Indexes containers first by how many variables they have and then by each of those variables, in
 * a map from count to a map from variable to containers. addContainer creates both levels lazily
 * and files the container under every variable it has. removeContainer looks up the same count and
 * takes the container out of each variable's collection. The inherited containers collection is
 * kept alongside, and the distinct flag picks a HashSet or an ArrayList per variable.
 */
package ch.selsatro.smood.util.heap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class VariablesContainerHeapByVariableAndLength<V extends Comparable<V>, C extends VariablesContainer<V>>
		extends
		HeapForVariablesContainer<V, C, Map<Integer, Map<V, Collection<C>>>> {

	public VariablesContainerHeapByVariableAndLength(boolean distinct,
			boolean withSynchronization) {
		super(SynchronizedCollections.synchronizeMap(
				new HashMap<Integer, Map<V, Collection<C>>>(1),
				withSynchronization), distinct, withSynchronization);
	}

	public VariablesContainerHeapByVariableAndLength(
			Iterable<C> constraints, boolean distinct, boolean withSynchronization) {
		super(
				constraints,
				SynchronizedCollections.synchronizeMap(
						new HashMap<Integer, Map<V, Collection<C>>>(1), withSynchronization), distinct, withSynchronization);
	}

	@Override
	public synchronized void addContainer(C constraint) {
		containers.add(constraint);
		// Example: a container over x and y has two variables, so it lands under key 2 and then
		// under x and under y within that inner map.
		if (!getHeap()
				.containsKey(constraint.getNumberOfVariables())) {
			getHeap().put(constraint.getNumberOfVariables(),
					SynchronizedCollections
							.<V, Collection<C>> synchronizeMap(
									new HashMap<V, Collection<C>>(1),
									withSynchronization));
		}
		Map<V, Collection<C>> mapByLength = getHeap()
				.get(constraint.getNumberOfVariables());
		for (V variable : constraint.getVariables()) {
			if (mapByLength.get(variable) == null) {
				// A HashSet, used when areDistinct() is true, ignores a repeated add of the same
				// container; an ArrayList records each one.
				mapByLength.put(variable, SynchronizedCollections.synchronizeCollection(
						areDistinct() ? new HashSet<C>(1)
								: new ArrayList<C>(1),
						withSynchronization));
			}
			Collection<C> constraintCollection = mapByLength.get(variable);
			constraintCollection.add(constraint);
		}
	}

	@Override
	public void removeContainer(C constraint) {
		containers.remove(constraint);
		// Expects the container's variable count to be unchanged since it was added, because the
		// count selects the inner map; a count never used yields null.
		Map<V, Collection<C>> mapByLength = getHeap()
				.get(constraint.getNumberOfVariables());
		for (V variable : constraint.getVariables()) {
			// TODO: Remove empty entries from map
			Collection<C> constraintCollection = mapByLength.get(variable);
			constraintCollection.remove(constraint);
		}
	}
}
