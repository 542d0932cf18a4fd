/*
 * Base type for all points, which map variables of type K to values of type V. Subclasses provide
 * storage and call notifyListeners from setValue, and each listener is registered through
 * addListener. The base class derives list and map views from getVariables and getValue. The add
 * method merges another point into this one, value by value.
 */
package ch.selsatro.smood.point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Point<K, V> implements Bean<K, V> {

	private static final boolean DEBUG = false;

	/**
	 * Built from getVariables on the first getVariablesAsList call and kept after that; it is not
	 * rebuilt if the variable set changes later.
	 */
	private List<K> variablesAsList = null;

	private Set<PointListener<K, V>> listeners = new HashSet<PointListener<K, V>>();

	public final boolean hasListeners() {
		return !this.getListeners().isEmpty();
	}

	public final Set<PointListener<K, V>> getListeners() {
		return this.listeners;
	}

	public final void addListener(final PointListener<K, V> listener) {
		// Registration is two-way: the listener is also given a reference back to this point. A
		// listener already in the set is not added twice, but it is still re-pointed.
		this.listeners.add(listener);
		listener.setPointToListener(this);
	}

	protected final void notifyListeners(final K variable, final V value) {
		for (final PointListener<K, V> listener : this.getListeners()) {
			listener.variableIsSet(variable, value);
		}
	}

	@Override
	public abstract Point<K, V> clone();

	public abstract int getNumberOfVariables();

	public abstract Set<K> getVariables();

	public final List<K> getVariablesAsList() {
		if (this.variablesAsList == null) {
			this.variablesAsList = new ArrayList<K>(this.getVariables());
		}
		return this.variablesAsList;
	}

	public final Map<K, V> asMap() {
		// A fresh HashMap snapshot; later changes to the point do not show in it.
		final Map<K, V> map = new HashMap<K, V>(this.getNumberOfVariables());
		for (final K variable : this.getVariables()) {
			map.put(variable, this.getValue(variable));
		}
		return map;
	}

	@Override
	public abstract String toString();

	/**
	 * Puts a point to the current point.
	 * 
	 * @param otherPoint
	 *            the point to put.
	 */
	@SuppressWarnings("unchecked")
	public final void add(final Point<K, ? extends V> otherPoint) {
		// For shared variables, a Double is summed with any Number, for example 1.5 plus Integer 2
		// gives 3.5. A Boolean is replaced by the other Boolean. Any other pair throws. A variable
		// missing here is simply set, which also notifies listeners.
		for (final K variable : otherPoint.getVariables()) {
			final V otherValue = otherPoint.getValue(variable);
			if (this.getVariables().contains(variable)) {
				final V value = this.getValue(variable);
				if (value instanceof Double && otherValue instanceof Number) {
					this.setValue(variable, (V) (Double) ((Double) value + ((Number) otherValue)
							.doubleValue()));
				} else if (value instanceof Boolean
						&& otherValue instanceof Boolean) {
					this.setValue(variable, (V) (Boolean) otherValue);
				} else {
					throw new UnsupportedOperationException(
							"Don't know how to add an instance of "
									+ otherValue.getClass()
									+ " to an instance of " + value.getClass()
									+ " !");
				}
			} else {
				this.setValue(variable, otherValue);
			}
		}
	}

}
