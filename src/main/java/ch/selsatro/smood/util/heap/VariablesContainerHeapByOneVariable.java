/*
 * Keeps an index from each variable to the set of containers that mention it, next to the
 * containers collection inherited from HeapForVariablesContainer. addContainer and removeContainer
 * update both together. A variable's set is created on first use and dropped once it is empty.
 * Lookups for variables without an entry get a shared empty set instead.
 */
package ch.selsatro.smood.util.heap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class VariablesContainerHeapByOneVariable<V, C extends VariablesContainer<V>> extends
		HeapForVariablesContainer<V, C, Map<V, Collection<C>>> {

	/**
	 * Returned for variables with no entry; it is immutable, so a caller adding to it gets an
	 * UnsupportedOperationException instead of changing the index.
	 */
	private final Collection<C> EMPTY_COLLECTION = Collections
			.emptySet();

	public VariablesContainerHeapByOneVariable(boolean distinct,
			boolean withSynchronization) {
		super(SynchronizedCollections.synchronizeMap(
				new HashMap<V, Collection<C>>(1),
				withSynchronization), distinct, withSynchronization);
	}

	public VariablesContainerHeapByOneVariable(
			Iterable<? extends C> constraints,
			boolean distinct, boolean withSynchronization) {
		super(
				constraints,
				SynchronizedCollections.synchronizeMap(
						new HashMap<V, Collection<C>>(1),
						withSynchronization), distinct, withSynchronization);
	}

	@Override
	public void addContainer(C constraint) {
		containers.add(constraint);
		// Each variable gets its own entry, so a container over a and b ends up in both the a set
		// and the b set. These sets are HashSets whatever the distinct flag says, so adding the
		// same container twice leaves one copy per variable.
		for (V variable : constraint.getVariables()) {
			if (!getHeap().containsKey(variable)) {
				getHeap().put(variable, SynchronizedCollections
						.synchronizeSet(
								new HashSet<C>(1),
								withSynchronization));
			}
			getHeap().get(variable).add(constraint);
		}
	}
	
	@Override
	public void removeContainer(C constraint) {
		containers.remove(constraint);
		// Expects the container to have been added with the same variables; for a variable without
		// an entry, get returns null here.
		for (V variable : constraint.getVariables()) {
			Collection<C> collectionOfVariable = getHeap().get(variable);
			collectionOfVariable.remove(constraint);
			// Dropping the emptied entry keeps empty sets out of the map, so
			// getContainersOfVariable answers with EMPTY_COLLECTION again.
			if (collectionOfVariable.isEmpty()) {
				getHeap().remove(variable);
			}
		}
	}

	/**
	 * Returns the stored set itself, without copying here, so later adds and removes show through
	 * it.
	 */
	public final Collection<C> getContainersOfVariable(V variable) {
		if (getHeap().containsKey(variable)) {
			return getHeap().get(variable);
		} else {
			return EMPTY_COLLECTION;
		}
	}
	public final int numberOfContainersForVariable(V variable) {
		return getContainersOfVariable(variable).size();
	}

	/**
	 * Empties both the container collection and the index so the two stay consistent.
	 */
	public void clear() {
		containers.clear();
		getHeap().clear();
	}
	
	public String toString() {
		return getHeap().toString();
	}
}
