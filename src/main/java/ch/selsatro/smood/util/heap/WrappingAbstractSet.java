/*
 * Narrows the collection wrapper to sets by requiring a Set as backing collection; all behaviour
 * is inherited.
 */
package ch.selsatro.smood.util.heap;

import java.util.Set;

public abstract class WrappingAbstractSet<E> extends WrappingAbstractCollection<E>
		implements Set<E> {

	public WrappingAbstractSet(Set<E> collection, boolean withSynchronization) {
		super(collection, withSynchronization);
	}

}
