/*
 * Static helpers that create points, all returned as MapPoint instances. The helpers cover an
 * empty point, a copy of any point, and a point filled with uniformly random numbers.
 */
package ch.selsatro.smood.point;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class PointFactory {

	/**
	 * A single shared generator used for every random point.
	 */
	public static final Random rg = new Random();

	public static <V, K> Point<K, V> newPoint() {
		return new MapPoint<K, V>();
	}

	public static <K, V, P> Point<K, V> clonePoint(
			final Point<? extends K, ? extends V> point) {
		// The copy is always a MapPoint, whatever the type of the source point.
		return new MapPoint<K, V>(point);
	}

	public static <V> Point<V, ? extends Number> createRandomNumberPoint(
			final Set<V> variables, final Number lowerBound,
			final Number upperBound, final boolean onlyPositiveValues) {
		final Map<V, Number> map = new HashMap<V, Number>();
		for (final V variable : variables) {
			// Uniform in [lower, upper): with bounds -1 and 1 and a draw of 0.25, the value is -1
			// + 0.25 * 2 = -0.5.
			double value = lowerBound.doubleValue() + rg.nextDouble()
					* (upperBound.doubleValue() - lowerBound.doubleValue());
			if (onlyPositiveValues) {
				// Negative draws are mirrored, so -0.5 becomes 0.5.
				value = Math.abs(value);
			}
			map.put(variable, value);
		}
		return new MapPoint<V, Number>(map);
	}

}
