/*
 * Base class for heap nodes that adds key ordering and the operations PriorityQueue delegates to,
 * on top of the tree links inherited from AttachedBinarySearchTree. PriorityQueue stores whatever
 * add, remove and poll return as its new head, so implementations return the root of the resulting
 * heap.
 */
package ch.selsatro.smood.util.heap.priorityQueue;

import ch.selsatro.smood.tree.AttachedBinarySearchTree;

/**
 * A node in a priority queue.
 */
public abstract class PriorityQueueNode<T, E extends Comparable<E>> extends
		AttachedBinarySearchTree<T, E> implements Comparable<PriorityQueueNode<T, E>> {

	public PriorityQueueNode(T object, E key) {
		super(object, key);
	}

	/**
	 * Compares the keys of the two nodes.
	 */
	@Override
	public int compareTo(PriorityQueueNode<T, E> element) {
		return getKey().compareTo(element.getKey());
	}

	public abstract PriorityQueueNode<T, E> add(PriorityQueueNode<T, E> node);

	public abstract PriorityQueueNode<T, E> remove(PriorityQueueNode<T, E> node);

	public abstract PriorityQueueNode<T, E> poll();

	public abstract int size();

	/**
	 * Renders the subtree recursively. A leaf holding a with key 1 prints as ([a,1]), and each
	 * child's text is wrapped in one more pair of parentheses, placed left or right of the
	 * bracketed pair.
	 */
	@Override
	public final String toString() {
		final String leftTreeString = getLeftChild() != null ? new StringBuilder(
				"(").append(getLeftChild().toString()).append(")").toString()
				: "";
		final String rightTreeString = getRightChild() != null ? new StringBuilder(
				"(").append(getRightChild().toString()).append(")").toString()
				: "";
		return new StringBuilder("(").append(leftTreeString).append("[")
				.append(getObject()).append(",").append(getKey()).append("]")
				.append(rightTreeString).append(")").toString();
	}
}
