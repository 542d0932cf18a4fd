/*
 * Wraps a heap of PriorityQueueNode objects behind a head pointer. It also keeps nodeMap from each
 * object to its node, so key lookup, removal and key changes find a node without searching. Every
 * change to the heap stores the root returned by the node methods as the new head. Only
 * add(object, key) registers entries in nodeMap, and it always creates LeftTreeNode nodes. Nodes
 * given to add(node) or to the head constructor are in the heap but unknown to hasObject, getKey
 * and remove.
 */
package ch.selsatro.smood.util.heap.priorityQueue;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A priority queue of objects ordered by their keys.
 */
public class PriorityQueue<T, E extends Comparable<E>> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(PriorityQueue.class);

	private PriorityQueueNode<T, E> head;
	/**
	 * One node per object: adding the same object again replaces its map entry, while the earlier
	 * node stays in the heap.
	 */
	private final Map<T, PriorityQueueNode<T, E>> nodeMap;

	public PriorityQueue() {
		head = null;
		nodeMap = new HashMap<T, PriorityQueueNode<T, E>>(1);
	}

	public PriorityQueue(PriorityQueueNode<T, E> head) {
		super();
		this.head = head;
		nodeMap = new HashMap<T, PriorityQueueNode<T, E>>(1);
	}

	public boolean isEmpty() {
		// Goes through size(), which counts every node, instead of checking head for null.
		if (size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	public void add(PriorityQueueNode<T, E> node) {
		LOGGER.trace("adding node: {}", node);
		if (head == null) {
			head = node;
			LOGGER.trace("head is initialized.");
		} else {
			// LeftTreeNode.add casts its argument, so with a LeftTreeNode head the added node has
			// to be a LeftTreeNode too.
			head = head.add(node);
		}
	}

	public void add(T object, E key) {
		PriorityQueueNode<T, E> newNode = new LeftTreeNode<T, E>(object, key);
		nodeMap.put(object, newNode);
		add(newNode);
	}

	public PriorityQueue<T, E> addPriorityQueue(PriorityQueue<T, E> queue) {
		// head.add combines the two node structures; no node is copied here, so the merged queue
		// shares its nodes with both source queues. The argument's map entries are put last and
		// win for equal objects.
		PriorityQueueNode<T, E> newHead = head != null ? head.add(queue.head) : queue.head;
		PriorityQueue<T, E> merged = new PriorityQueue<T, E>(newHead);
		merged.nodeMap.putAll(nodeMap);
		merged.nodeMap.putAll(queue.nodeMap);
		return merged;
	}

	public boolean hasObject(T object) {
		return nodeMap.containsKey(object);
	}

	public E getKey(T object) {
		if (hasObject(object)) {
			return nodeMap.get(object).getKey();
		} else {
			return null;
		}
	}


	public T peek() {
		return head != null ? head.getObject() : null;
	}

	public T poll() {
		final T object = peek();
		// On an empty queue peek gives null and head stays null, so null is returned; removing
		// null from the map changes nothing unless null was added as an object.
		head = head != null ? head.poll() : null;
		nodeMap.remove(object);
		return object;
	}

	public void remove(T object) {
		PriorityQueueNode<T, E> node = nodeMap.get(object);
		if (node != null) {
			// head.remove locates the node through the node's own links and returns the new root.
			head = head.remove(node);
			nodeMap.remove(object);
		}
	}

	/**
	 * A key change is a removal followed by a fresh insert: changing key 5 to 2 gives the object a
	 * new LeftTreeNode ordered by 2, and nodeMap then points to that node.
	 */
	public void changeKey(T object, E key) {
		remove(object);
		add(object, key);
	}

	public void clear() {
		head = null;
		nodeMap.clear();
	}

	public final int size() {
		return head != null ? head.size() : 0;
	}

	@Override
	public String toString() {
		// An empty queue prints as <empty>; otherwise the node format from
		// PriorityQueueNode.toString is used.
		if (head == null) {
			return "<empty>";
		} else {
			return head.toString();
		}
	}
}
