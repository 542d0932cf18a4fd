/*
 * Priority queue node that holds a forest of AttachedBinarySearchTree instances, starting with a
 * single one-element tree built from its own object and key. positionOfLargestElement is an int
 * counter. It is 1 after construction, and add reads it from both nodes to bound its loop.
 */
package ch.selsatro.smood.util.heap.priorityQueue;

import ch.selsatro.smood.tree.AttachedBinarySearchTree;

import java.util.ArrayList;
import java.util.List;

public class BinomialQueueNode<T, E extends Comparable<E>> extends
		PriorityQueueNode<T, E> {

	private List<AttachedBinarySearchTree<T, E>> forest;
	private int positionOfLargestElement;

	public BinomialQueueNode(T object, E key) {
		super(object, key);
		forest = new ArrayList<AttachedBinarySearchTree<T, E>>();
		forest.add(new AttachedBinarySearchTree<T, E>(object, key));
		// The field starts at 0, so this increment leaves it at 1, matching the single tree in the
		// forest.
		positionOfLargestElement++;
	}

	public int getPositionOfLargestElement() {
		return positionOfLargestElement;
	}

	protected void setPositionOfLargestElement(int positionOfLargestElement) {
		this.positionOfLargestElement = positionOfLargestElement;
	}

	/**
	 * Returns the live list, so callers can change the forest directly.
	 */
	public List<AttachedBinarySearchTree<T, E>> getForest() {
		return forest;
	}

	public PriorityQueueNode<T, E> add(PriorityQueueNode<T, E> node) {
		// Casts to BinomialQueueNode, so passing another node type throws ClassCastException.
		return add((BinomialQueueNode<T, E>) node);
	}

	public PriorityQueueNode<T, E> add(BinomialQueueNode<T, E> node) {
		List<AttachedBinarySearchTree<T, E>> newForest = new ArrayList<AttachedBinarySearchTree<T, E>>();
		AttachedBinarySearchTree<T, E> overhead = null;
		int bound = Math.max(getPositionOfLargestElement(), node
				.getPositionOfLargestElement());
		for (int i = 0; i < bound; i++) {

			positionOfLargestElement++;
		}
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
