/*
 * Sparse matrix kept as an outer map from first key to a row map from second key to value. Row
 * maps are created on first write by set or setPoint. When withSynchronization is true,
 * SynchronizedCollections wraps the outer map and every row map. A missing row or cell reads as
 * null.
 */
package ch.selsatro.smood.matrix;

import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.heap.SynchronizedCollections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of a matrix by nested maps, optionally synchronized.
 * 
 * 
 */
public class MapBasedMatrix<K, V> extends Matrix<K, V> {
	private final boolean withSynchronization;
	private final Map<K, Map<K, V>> matrix;

	public MapBasedMatrix(boolean withSynchronization) {
		this.withSynchronization = withSynchronization;
		matrix = SynchronizedCollections.synchronizeMap(new HashMap<K, Map<K, V>>(1), withSynchronization);
	}

	@Override
	public V get(K key1, K key2) {
		final Map<K, V> map = matrix.get(key1);
		return (map != null) ? map.get(key2) : null;
	}

	@Override
	public Point<K, V> getPoint(K key) {
		if (matrix.containsKey(key)) {
			return new MapPoint<K, V>(matrix.get(key));
		} else {
			return new MapPoint<K, V>();
		}

	}

	@Override
	public synchronized void set(K key1, K key2, V value) {
		// Both writers lock this, so checking for a missing row and creating it cannot interleave
		// with another writer and replace a row that was just filled.
		if (!matrix.containsKey(key1)) {
			matrix.put(key1, SynchronizedCollections.synchronizeMap(new HashMap<K, V>(1), withSynchronization));
		}
		matrix.get(key1).put(key2, value);

	}

	@Override
	public synchronized void setPoint(K key, Point<? extends K, ? extends V> point) {
		if (!matrix.containsKey(key)) {
			matrix.put(key, SynchronizedCollections.synchronizeMap(new HashMap<K, V>(1), withSynchronization));
		}
		matrix.get(key).putAll(point.asMap());
	}

	@Override
	public void deleteElementAt(K key1, K key2) {
		if (matrix.containsKey(key1)) {
			// Removing the last cell leaves an empty row map behind, so its key still appears in
			// getFirstKeys.
			matrix.get(key1).remove(key2);
		}
	}

	@Override
	public Set<K> getFirstKeys() {
		return matrix.keySet();
	}

	@Override
	public Collection<V> getAllElements() {
		final Collection<V> elements = new ArrayList<V>(1);
		for (K key1 : matrix.keySet()) {
			elements.addAll(matrix.get(key1).values());
		}
		return elements;
	}

	@Override
	public String toString() {
		return matrix.toString();
	}

}
