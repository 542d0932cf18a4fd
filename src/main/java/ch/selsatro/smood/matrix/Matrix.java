package ch.selsatro.smood.matrix;

import ch.selsatro.smood.point.Point;

import java.util.Collection;
import java.util.Set;

/**
 * 
 * General matrix. For performance reasons all successors are recommended to
 * use the more specific implementations {@link ArrayBasedMatrix} or
 * {@link MapBasedMatrix}.
 * 
 * 
 */
public abstract class Matrix<K, V> {

	public abstract V get(K key1, K key2);

	public abstract Point<K, V> getPoint(K key);

	public abstract void set(K key1, K key2, V value);

	public abstract void setPoint(K key, Point<? extends K, ? extends V> point);

	public abstract void deleteElementAt(K key1, K key2);

	/**
	 * A cell counts as set only if get returns non-null. For PrimitiveDoubleMatrix, get never
	 * returns null, so every in-range cell counts as set.
	 */
	public boolean isValueSet(K key1, K key2) {
		final boolean result = get(key1, key2) != null;
		return result;
	}

	public abstract Set<K> getFirstKeys();

	public abstract Collection<V> getAllElements();

}
