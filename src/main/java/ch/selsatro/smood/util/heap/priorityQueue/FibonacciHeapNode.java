/*
 * Priority queue node carrying a child pointer, a rank and a marker flag, which the constructor
 * sets to null, 0 and false. Adding a null node returns this node unchanged.
 */
package ch.selsatro.smood.util.heap.priorityQueue;

/**
 * A descendant of {@link PriorityQueueNode}.
 */
public class FibonacciHeapNode<T, E extends Comparable<E>> extends
		PriorityQueueNode<T, E> {

	private FibonacciHeapNode<T, E> child;
	private int rank;
	private boolean marker;

	public FibonacciHeapNode(T object, E key) {
		super(object, key);
		child = null;
		rank = 0;
		marker = false;
	}

	@Override
	public PriorityQueueNode<T, E> add(PriorityQueueNode<T, E> node) {
		if (node == null) {
			return this;
		}
		// TODO: Implement
		return null;
	}

	@Override
	public PriorityQueueNode<T, E> poll() {
		return null;
	}

	@Override
	public PriorityQueueNode<T, E> remove(PriorityQueueNode<T, E> node) {
		return null;
	}

	@Override
	public int size() {
		return 0;
	}

}
