/*
 * Adds the index-based List operations to the collection wrapper, forwarding each one to the same
 * backing collection seen as a List.
 */
package ch.selsatro.smood.util.heap;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public abstract class WrappingAbstractList<E> extends WrappingAbstractCollection<E>
		implements List<E> {

	public WrappingAbstractList(List<E> collection,
			boolean withSynchronization) {
		super(collection, withSynchronization);
	}

	/**
	 * The cast relies on synchronizeCollection handing back a List when it is given one, which the
	 * constructor's List parameter supplies. If it returned another Collection type, each
	 * index-based call would throw ClassCastException.
	 */
	protected final List<E> getBackingList() {
		return (List<E>) getBackingCollection();
	}

	public void add(int index, E element) {
		getBackingList().add(index, element);
	}

	public boolean addAll(int index, Collection<? extends E> c) {
		return getBackingList().addAll(index, c);
	}

	public E get(int index) {
		return getBackingList().get(index);
	}

	public int indexOf(Object o) {
		return getBackingList().indexOf(o);
	}

	public int lastIndexOf(Object o) {
		return getBackingList().lastIndexOf(o);
	}

	public ListIterator<E> listIterator() {
		return getBackingList().listIterator();
	}

	public ListIterator<E> listIterator(int index) {
		return getBackingList().listIterator(index);
	}

	public E remove(int index) {
		return getBackingList().remove(index);
	}

	public E set(int index, E element) {
		return getBackingList().set(index, element);
	}

	/**
	 * Returns the backing list's own sublist view, not wrapped again, so changes through it go
	 * straight to the backing list.
	 */
	public List<E> subList(int fromIndex, int toIndex) {
		return getBackingList().subList(fromIndex, toIndex);
	}

}
