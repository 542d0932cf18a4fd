/*
 * A point backed by a HashMap. The variables are exactly the map's current keys, so setting a
 * value adds a variable and setting null removes one. Every constructor copies its source into a
 * new map, and equality and hashing depend on the map contents alone.
 */
package ch.selsatro.smood.point;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MapPoint<K, V> extends ObjectContainingPoint<K, V, Map<K, V>> {

	public MapPoint() {
		super(new HashMap<K, V>(1));
	}

	public MapPoint(final Map<? extends K, ? extends V> map) {
		super(new HashMap<K, V>(map));
	}

	public MapPoint(final Point<? extends K, ? extends V> point) {
		// Copies through point.asMap, so any Point implementation can be turned into a MapPoint.
		super(new HashMap<K, V>(point.asMap()));
	}

	@Override
	public MapPoint<K, V> clone() {
		// Goes through the copying constructor, so the clone gets its own map but shares value
		// objects. Listeners are not copied.
		return new MapPoint<K, V>(this.getPointObject());
	}

	@Override
	public int getNumberOfVariables() {
		return this.getPointObject().size();
	}

	@Override
	public Set<K> getVariables() {
		return this.getPointObject().keySet();
	}

	@Override
	public V getValue(final K variable) {
		return this.getPointObject().get(variable);
	}

	@Override
	public void setValue(final K variable, final V value) {
		// A null value deletes the key instead of storing null. Listeners are still told about the
		// change, with null as the value.
		if (value == null) {
			this.getPointObject().remove(variable);
		} else {
			this.getPointObject().put(variable, value);
		}
		this.notifyListeners(variable, value);
	}

	@Override
	public String toString() {
		return this.getPointObject().toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof MapPoint)) {
			return false;
		}
		return this.getPointObject().equals(
				((MapPoint<K, V>) obj).getPointObject());
	}

	@Override
	public int hashCode() {
		return this.getPointObject().hashCode();
	}
}
