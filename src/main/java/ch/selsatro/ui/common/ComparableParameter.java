/*
 * Holds a parameter's name, value type and two optional bounds, and checks a value against each
 * bound separately; the factory methods take the name together with the bounds of an integer or
 * double range.
 */
package ch.selsatro.ui.common;

import ch.selsatro.ui.common.annotation.range.DoubleRange;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

/**
 * a named parameter of a type whose values are comparable, with an optional lower and upper bound (null: unbounded).
 */
public class ComparableParameter<T> {

	private final String name;
	private final Class<T> type;
	private final Comparable<T> lowerBound;
	private final Comparable<T> upperBound;

	public ComparableParameter(String name, Class<T> type, Comparable<T> lowerBound, Comparable<T> upperBound) {
		this.name = name;
		this.type = type;
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}

	public static ComparableParameter<Integer> create(String name, IntegerRange range) {
		return new ComparableParameter<>(name, Integer.class, range.lowerBound(), range.upperBound());
	}

	public static ComparableParameter<Double> create(String name, DoubleRange range) {
		return new ComparableParameter<>(name, Double.class, range.lowerBound(), range.upperBound());
	}

	public final String getName() {
		return name;
	}

	public final Class<T> getType() {
		return type;
	}

	public final Comparable<T> getLowerBound() {
		return lowerBound;
	}

	public final Comparable<T> getUpperBound() {
		return upperBound;
	}

	public final boolean isLowerBoundSatisfied(T value) {
		// Inclusive: a lower bound of 5 accepts 5 since compareTo returns 0; a null bound accepts
		// every value.
		return lowerBound == null || lowerBound.compareTo(value) <= 0;
	}

	public final boolean isUpperBoundSatisfied(T value) {
		// Also inclusive, comparing the bound to the value, so an upper bound of 10 accepts 10 and
		// rejects 11.
		return upperBound == null || upperBound.compareTo(value) >= 0;
	}

	@Override
	public String toString() {
		// Prints null for a missing bound, for example size<Integer>[1, null].
		return name + "<" + type.getSimpleName() + ">[" + lowerBound + ", " + upperBound + "]";
	}
}
