/*
 * Treats a Point as a sparse vector keyed by its variables and does vector arithmetic on it in
 * double precision. Sums and differences work over the union of the two variable sets, while the
 * scalar product and the componentwise product use only the shared variables, so a missing
 * variable acts as zero. Each operation builds its result as a new MapPoint from a fresh HashMap.
 * Adding or multiplying several points reduces them pairwise through add2 and mul2, via the base
 * class.
 */
package ch.selsatro.smood.math.linalg;

import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MapPointLinearAlgebraProvider<V> extends BiTermedLinearAlgebraObject<Point<V, ? extends Number>, Number> implements
		LinearAlgebraProvider<Point<V, ? extends Number>, Number> {

	@Override
	public Point<V, ? extends Number> createVector(final int length) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Double length(final Point<V, ? extends Number> a) {
		double sum = 0;
		// Sums the squared values over all variables, so x=3, y=4 gives 25 and a length of 5.
		for (final V v : a.getVariables()) {
			final double value = a.getValue(v).doubleValue();
			sum += value * value;
		}

		return Math.sqrt(sum);
	}

	@Override
	public Double distance(final Point<V, ? extends Number> a, final Point<V, ? extends Number> b) {
		return length(sub(a, b));
	}

	@Override
	public Double scalarProduct(final Point<V, ? extends Number> a, final Point<V, ? extends Number> b) {
		double sum = 0;

		// Only variables present in both points contribute, since a variable missing from one side
		// counts as zero. For example, {x=2,y=1}·{x=3,z=5} gives 6.
		final Collection<V> commonVariables = new HashSet<V>(a.getVariables());
		commonVariables.retainAll(b.getVariables());

		for (final V v : commonVariables) {
			sum += a.getValue(v).doubleValue() * b.getValue(v).doubleValue();
		}

		return sum;
	}

	@Override
	protected Point<V, ? extends Number> add2(final Point<V, ? extends Number> a, final Point<V, ? extends Number> b) {
		// Starts from a copy of a's entries, so variables found only in a keep their original
		// value. Variables of b are then summed in or inserted, e.g. {x=1}+{x=2,y=5} gives
		// {x=3.0,y=5}.
		final Map<V, Number> map = new HashMap<V, Number>(a.asMap());

		for (final V v : b.getVariables()) {
			if (a.getVariables().contains(v)) {
				map.put(v, a.getValue(v).doubleValue() + b.getValue(v).doubleValue());
			} else {
				map.put(v, b.getValue(v));
			}
		}
		return new MapPoint<>(map);
	}

	@Override
	public boolean equals(final Point<V, ? extends Number> a, final Point<V, ? extends Number> b) {
		return a.equals(b);
	}

	@Override
	protected Point<V, ? extends Number> mul2(final Point<V, ? extends Number> a, final Point<V, ? extends Number> b) {
		final Map<V, Number> map = new HashMap<V, Number>();

		final Collection<V> commonVariables = new HashSet<V>(a.getVariables());
		commonVariables.retainAll(b.getVariables());

		// A variable held by only one point is dropped rather than stored as zero, e.g.
		// {x=2,y=3}*{x=4} gives {x=8.0}.
		for (final V v : commonVariables) {
			map.put(v, a.getValue(v).doubleValue() * b.getValue(v).doubleValue());
		}

		return new MapPoint<>(map);
	}

	@Override
	public Point<V, ? extends Number> multiplyWithScalar(final Point<V, ? extends Number> a, final Number value) {
		final Map<V, Number> map = new HashMap<V, Number>(a.getNumberOfVariables());
		for (final V v : a.getVariables()) {
			map.put(v, a.getValue(v).doubleValue() * value.doubleValue());
		}
		return new MapPoint<>(map);
	}

	@Override
	public Point<V, ? extends Number> sub(final Point<V, ? extends Number> a, final Point<V, ? extends Number> b) {
		final Map<V, Number> map = new HashMap<V, Number>(a.asMap());

		for (final V v : b.getVariables()) {
			if (a.getVariables().contains(v)) {
				map.put(v, a.getValue(v).doubleValue() - b.getValue(v).doubleValue());
			} else {
				// A variable present only in b is stored negated, so {x=1} minus {y=2} gives
				// {x=1,y=-2.0}.
				map.put(v, -b.getValue(v).doubleValue());
			}
		}
		return new MapPoint<>(map);
	}

	@Override
	public Point<V, ? extends Number> normalize(final Point<V, ? extends Number> a) {
		// Scales by the reciprocal of the Euclidean length computed above, so {x=3,y=4} becomes
		// {x=0.6,y=0.8}.
		return multiplyWithScalar(a, 1.0 / length(a));
	}

}
