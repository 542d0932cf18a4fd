/*
 * Integer-indexed matrix type that holds no state: each lookup returns null and each mutator has
 * no effect, so the inherited isValueSet reports false for every pair.
 */
package ch.selsatro.smood.matrix;

import ch.selsatro.smood.point.Point;

import java.util.Collection;
import java.util.Set;

/**
 * Dense matrix of objects. All methods are stubs so far.
 * 
 * 
 */
public class ObjectMatrix<V> extends ArrayBasedMatrix<V> {

	@Override
	public V get(Integer key1, Integer key2) {
		return null;
	}

	@Override
	public Point<Integer, V> getPoint(Integer key) {
		return null;
	}

	@Override
	public void set(Integer key1, Integer key2, V value) {

	}

	@Override
	public void setPoint(Integer key, Point<? extends Integer, ? extends V> point) {

	}

	@Override
	public void deleteElementAt(Integer key1, Integer key2) {

	}

	@Override
	public Set<Integer> getFirstKeys() {
		return null;
	}

	@Override
	public Collection<V> getAllElements() {
		return null;
	}

}
