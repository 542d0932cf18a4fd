/*
 * Search-tree node that also holds an object; nodes added below it by insert are plain
 * BinarySearchTree nodes without one.
 */
package ch.selsatro.smood.tree;

public class AttachedBinarySearchTree<T, K extends Comparable<K>> extends BinarySearchTree<K> {

	private final T object;
	
		
	public AttachedBinarySearchTree(T object, K key) {
		super(key);
		this.object = object;
	}
	
	public T getObject() {
		return object;
	}
	
}
