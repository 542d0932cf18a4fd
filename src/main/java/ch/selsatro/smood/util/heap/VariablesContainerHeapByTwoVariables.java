/*
 * Indexes containers by ordered pairs of distinct variables, using a matrix whose cell (v1, v2)
 * holds the containers that mention both. addContainer fills the cell for each ordered pair in
 * both directions. removeContainer takes the container out of those cells and deletes cells that
 * become empty. Containers with fewer than two variables are kept only in the inherited containers
 * collection, and both mutators are synchronized on the heap instance.
 */
package ch.selsatro.smood.util.heap;

import ch.selsatro.smood.matrix.MapBasedMatrix;
import ch.selsatro.smood.matrix.Matrix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class VariablesContainerHeapByTwoVariables<V, C extends VariablesContainer<V>>
		extends
		HeapForVariablesContainer<V, C, Matrix<V, Collection<C>>> {

	public VariablesContainerHeapByTwoVariables(boolean distinct,
			boolean withSynchronization) {
		super(new MapBasedMatrix<V, Collection<C>>(
				withSynchronization), distinct, withSynchronization);
	}

	public VariablesContainerHeapByTwoVariables(
			Iterable<C> constraints, boolean distinct,
			boolean withSynchronization) {
		super(constraints, new MapBasedMatrix<V, Collection<C>>(
				withSynchronization), distinct, withSynchronization);
	}

	@Override
	public synchronized void addContainer(C constraint) {
		containers.add(constraint);
		if (constraint.getNumberOfVariables() >= 2) {
			// The nested loops visit every ordered pair, so a container over a, b and c is filed
			// under six cells: (a,b), (b,a), (a,c), (c,a), (b,c) and (c,b).
			for (V variable1 : constraint.getVariables()) {
				for (V variable2 : constraint.getVariables()) {
					if (!variable1.equals(variable2)) {
						addConstraintOneWay(variable1, variable2, constraint);
					}
				}
			}
		} else {
			// constraint has fewer than two variables, so there is no pair to store
			return;
		}
	}

	/**
	 * Creates the cell lazily. A HashSet, used when areDistinct() is true, ignores repeated adds
	 * of the same container, while an ArrayList keeps each one.
	 */
	private void addConstraintOneWay(V variable1, V variable2, C constraint) {
		if (!getHeap().isValueSet(variable1, variable2)) {
			getHeap()
					.set(
							variable1,
							variable2,
							SynchronizedCollections
									.synchronizeCollection(
											areDistinct() ? new HashSet<C>(1)
													: new ArrayList<C>(1),
											withSynchronization));
		}
		getHeap().get(variable1, variable2).add(constraint);
	}

	@Override
	public synchronized void removeContainer(C constraint) {
		containers.remove(constraint);
		// Visits all pairs, including equal ones, but isValueSet skips cells that were never
		// created. For an ArrayList cell, remove takes out one occurrence only, so a container
		// added twice stays filed until it is removed twice.
		for (V variable1 : constraint.getVariables()) {
			for (V variable2 : constraint.getVariables()) {
				if (getHeap().isValueSet(variable1, variable2)) {
					Collection<C> cell = getHeap().get(variable1, variable2);
					cell.remove(constraint);
					// An emptied cell is deleted so isValueSet reports false and the next add
					// starts a fresh collection.
					if (cell.isEmpty()) {
						getHeap().deleteElementAt(variable1, variable2);
					}
				}
			}
		}
	}
}
