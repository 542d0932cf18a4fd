/*
 * Forwards the Collection operations shown here to a backing collection. The constructor passes
 * that collection through SynchronizedCollections.synchronizeCollection together with the
 * synchronization flag. Subclasses reach the result through getBackingCollection, and the list
 * variant casts it to a List.
 */
package ch.selsatro.smood.util.heap;

import java.util.Collection;
import java.util.Iterator;

public abstract class WrappingAbstractCollection<E> extends
		AbstractCollection<E> {

	private final Collection<E> backingCollection;
	private final boolean withSynchronization;

	protected WrappingAbstractCollection(Collection<E> collection,
			boolean withSynchronization) {
		// Every forwarded call goes to this returned instance rather than to the collection passed
		// in.
		backingCollection = SynchronizedCollections.synchronizeCollection(
				collection, withSynchronization);
		this.withSynchronization = withSynchronization;
	}

	final protected Collection<E> getBackingCollection() {
		return backingCollection;
	}

	public final boolean isWithSynchronisation() {
		return withSynchronization;
	}

	@Override
	public boolean add(E e) {
		return backingCollection.add(e);
	}

	public void clear() {
		backingCollection.clear();
	}

	public boolean contains(Object o) {
		return backingCollection.contains(o);
	}

	public boolean isEmpty() {
		return backingCollection.isEmpty();
	}

	/**
	 * The iterator comes straight from the backing collection, so removing through it changes the
	 * backing collection.
	 */
	public Iterator<E> iterator() {
		return backingCollection.iterator();
	}

	public boolean remove(Object o) {
		return backingCollection.remove(o);
	}

	public boolean retainAll(Collection<?> c) {
		return backingCollection.retainAll(c);
	}

	public int size() {
		return backingCollection.size();
	}

	public Object[] toArray() {
		return backingCollection.toArray();
	}

	public <T> T[] toArray(T[] a) {
		return backingCollection.toArray(a);
	}

	@Override
	public String toString() {
		return backingCollection.toString();
	}
}
