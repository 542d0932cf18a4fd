/*
 * Implements a leftist heap on the binary tree links inherited from PriorityQueueNode, with the
 * smallest key at the root. Each node stores a distance, the length of its right spine, and
 * normalize keeps the left child's distance at least as large as the right child's. Because of
 * that, merging only walks down right children. add merges two heaps and returns the new root, and
 * poll and remove detach nodes and merge the loose subtrees back through add.
 */
package ch.selsatro.smood.util.heap.priorityQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LeftTreeNode<T, E extends Comparable<E>> extends
		PriorityQueueNode<T, E> {

	/**
	 * Steps along right children to the end of the right spine: 0 for a node without a right
	 * child, otherwise the right child's distance plus 1.
	 */
	private int distance;

	private static final Logger LOGGER = LoggerFactory
			.getLogger(LeftTreeNode.class);

	public LeftTreeNode(T object, E key) {
		super(object, key);
		distance = 0;
	}

	public int getDistance() {
		return distance;
	}

	/**
	 * Example: a right child whose distance is 1 gives this node 2.
	 */
	private int computeDistance() {
		return getRightChild() != null ? ((LeftTreeNode<T, E>) getRightChild())
				.getDistance() + 1 : 0;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	@SuppressWarnings("unchecked")
	public PriorityQueueNode<T, E> add(PriorityQueueNode<T, E> node) {
		// A null argument stands for an empty heap, so this heap is already the result.
		if (node == null) {
			return this;
		}
		LOGGER.debug("adding {} to {}", node, this);
		// Keeps the smaller key on top. With this key 7 and the other key 3, the call is turned
		// around so the node with key 3 becomes the root of the merge.
		if (getKey().compareTo(((LeftTreeNode<T, E>) node).getKey()) > 0) {
			LOGGER.debug("have to swap the queues before merging");
			return node.add(this);
		}

		// melting step
		PriorityQueueNode<T, E> newRightChild = node
				.add((LeftTreeNode<T, E>) getRightChild());
		LOGGER.debug("new right child: {}", newRightChild);
		// The other heap has just been merged recursively with this node's right subtree, which
		// may be null, and the result becomes the new right child.
		setRightChild(newRightChild);
		LOGGER.debug("after melting step: {}", this);

		// The right side just changed, so the children may break the left-distance rule, and
		// normalize may call swapLeaves before the distance is updated.
		normalize();
		LOGGER.debug("after normalization: {}", this);

		// The distance is reset from the right child after normalization; without a right child
		// the stored distance is left as it was.
		if (getRightChild() != null) {
			setDistance(((LeftTreeNode<T, E>) getRightChild()).getDistance() + 1);
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	@Override
	public PriorityQueueNode<T, E> poll() {

		// breaking all the connections...
		if (getLeftChild() != null) {
			getLeftChild().setParent(null);
		}
		if (getRightChild() != null) {
			getRightChild().setParent(null);
		}
		// Once their parent links are cleared, the children are separate heaps, and merging them
		// gives the heap without this node. With no left child, the right child, possibly null, is
		// the new root.
		if (getLeftChild() != null) {
			return ((LeftTreeNode<T, E>) getLeftChild())
					.add((LeftTreeNode<T, E>) getRightChild());
		} else {
			return (LeftTreeNode<T, E>) getRightChild();
		}
	}

	/**
	 * Walks upward starting at this node's parent, setting each ancestor's distance from its
	 * current right child; this node's own distance is not touched.
	 */
	private void recomputeDistanceTillRoot() {
		for (LeftTreeNode<T, E> node = (LeftTreeNode<T, E>) getParent(); node != null; node = (LeftTreeNode<T, E>) node
				.getParent()) {
			// TODO: it may be faster to stop this process as soon as
			// the computed distance does not change.
			node.setDistance(node.computeDistance());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public PriorityQueueNode<T, E> remove(PriorityQueueNode<T, E> node) {
		LOGGER.trace("removing {}", node);

		// Collects the links first, then cuts the children loose so they can be merged as
		// independent heaps.
		LeftTreeNode<T, E> parent = (LeftTreeNode<T, E>) node.getParent();
		LeftTreeNode<T, E> left = (LeftTreeNode<T, E>) node.getLeftChild();
		LeftTreeNode<T, E> right = (LeftTreeNode<T, E>) node.getRightChild();
		if (left != null) {
			left.setParent(null);
		}
		if (right != null) {
			right.setParent(null);
		}
		LOGGER.trace("left child: {}", left);
		LOGGER.trace("right child: {}", right);
		if (parent != null) {
			// the node is not the root of this
			if (parent.getRightChild() == node) {
				parent.setRightChild(null);
			}
			// When the removed node was the left child, the right sibling moves into the left slot
			// and the right slot is cleared, so the parent is not left with only a right child.
			if (parent.getLeftChild() == node) {
				parent.setLeftChild(parent.getRightChild());
				parent.setRightChild(null);
			}
			parent.recomputeDistanceTillRoot();
			LOGGER.trace("new parent is: {}", parent);
			// joining the 2 children of node into the remaining tree
			PriorityQueueNode<T, E> addedLeftAndRight = ((LeftTreeNode<T, E>) parent
					.getRoot()).add(left);
			// The children are merged into the root of the remaining tree, found by climbing from
			// the parent. The result is the new root of the whole heap, which PriorityQueue stores
			// as head.
			return addedLeftAndRight.add(right);
		} else {
			// node is root of this
			LOGGER.trace("no parent available");
			// Removing the root leaves just its two children to merge; a null left child means the
			// right one, possibly null, is the result.
			return left != null ? left.add(right) : right;
		}
	}

	/**
	 * Counts nodes by recursing into both children, so each call visits the whole subtree;
	 * PriorityQueue.isEmpty goes through this too.
	 */
	@Override
	public int size() {
		int result = 1; // for this
		if (getLeftChild() != null) {
			result += ((LeftTreeNode<T, E>) getLeftChild()).size();
		}
		if (getRightChild() != null) {
			result += ((LeftTreeNode<T, E>) getRightChild()).size();
		}
		return result;
	}

	/**
	 * Calls swapLeaves when there is a right child but either no left child or a left child with
	 * the smaller distance; a missing left child counts as lower than any right child.
	 */
	public void normalize() {
		if (getRightChild() != null) {
			if (getLeftChild() == null || ((LeftTreeNode<T, E>) getLeftChild()).getDistance() < ((LeftTreeNode<T, E>) getRightChild())
					.getDistance()) {
				swapLeaves();
			}
		}
	}

}
