/*
 * Finds extremes in arrays, either the largest or smallest value or the index where it first
 * occurs, for int, double and Comparable elements, and also counts true flags and tests set
 * inclusion. Each extreme method first passes array.length == 0 to checkForEmptyArray, which
 * throws through ExceptionFactory instead of returning a sentinel.
 */
package ch.selsatro.smood.util.array;

import ch.selsatro.commons.error.ExceptionFactory;

import java.util.Iterator;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Special treatment for arrays, e.g. getting the max element or finding the index of min.
 *
 */
public class ArraySearch {
	private static final Logger LOGGER = LoggerFactory
			.getLogger(ArraySearch.class);

	/**
	 * A null array fails before this, at array.length, with a NullPointerException.
	 */
	private static void checkForEmptyArray(boolean isArrayEmpty) {
		if (isArrayEmpty) {
			throw ExceptionFactory.throwIllegalArgumentException(
					"can't determine the maximum of an empty array!", LOGGER);
		}
	}

	public static int max(int... array) {
		checkForEmptyArray(array.length == 0);
		int result = Integer.MIN_VALUE;
		for (int currentValue : array) {
			result = Math.max(result, currentValue);
		}
		return result;
	}

	public static double max(double... array) {
		checkForEmptyArray(array.length == 0);
		// Math.max yields NaN once any element is NaN, so {1.0, NaN, 3.0} returns NaN.
		double result = Double.NEGATIVE_INFINITY;
		for (double currentValue : array) {
			result = Math.max(result, currentValue);
		}
		return result;
	}

	public static double min(double... array) {
		checkForEmptyArray(array.length == 0);
		double result = Double.POSITIVE_INFINITY;
		for (double currentValue : array) {
			result = Math.min(result, currentValue);
		}
		return result;
	}

	public static <T extends Object & Comparable<T>> T max(T... array) {
		checkForEmptyArray(array.length == 0);
		// Replacing only on a strictly greater element returns the earliest of equal maxima; a
		// null element after index 0 throws at compareTo.
		T result = array[0];
		for (int i = 1; i < array.length; i++) {
			if (array[i].compareTo(result) > 0) {
				result = array[i];
			}
		}
		return result;
	}

	public static <T extends Object & Comparable<T>> T min(T... array) {
		checkForEmptyArray(array.length == 0);
		T result = array[0];
		for (int i = 1; i < array.length; i++) {
			if (array[i].compareTo(result) < 0) {
				result = array[i];
			}
		}
		return result;
	}

	public static int indexOfMaximum(int... array) {
		checkForEmptyArray(array.length == 0);
		int bestValue = array[0];
		int position = 0;
		for (int i = 1; i < array.length; i++) {
			// Strict > keeps the first position on ties: {4, 7, 7} returns 1.
			if (array[i] > bestValue) {
				bestValue = array[i];
				position = i;
			}
		}
		return position;
	}

	public static int indexOfMaximum(double... array) {
		checkForEmptyArray(array.length == 0);
		double bestValue = array[0];
		int position = 0;
		for (int i = 1; i < array.length; i++) {
			// NaN fails every > test, so it is chosen only at index 0 and then blocks later
			// values: {NaN, 5.0} and {5.0, NaN} both return 0.
			if (array[i] > bestValue) {
				bestValue = array[i];
				position = i;
			}
		}
		return position;
	}

	public static int indexOfMinimum(double... array) {
		checkForEmptyArray(array.length == 0);
		double bestValue = array[0];
		int position = 0;
		for (int i = 1; i < array.length; i++) {
			if (array[i] < bestValue) {
				bestValue = array[i];
				position = i;
			}
		}
		return position;
	}

	public static <T extends Object & Comparable<T>> int indexOfMaximum(T... array) {
		checkForEmptyArray(array.length == 0);
		T bestValue = array[0];
		int position = 0;
		for (int i = 1; i < array.length; i++) {
			if (array[i].compareTo(bestValue) > 0) {
				bestValue = array[i];
				position = i;
			}
		}
		return position;
	}

	public static <T extends Object & Comparable<T>> int indexOfMinimum(T... array) {
		checkForEmptyArray(array.length == 0);
		T bestValue = array[0];
		int position = 0;
		for (int i = 1; i < array.length; i++) {
			if (array[i].compareTo(bestValue) < 0) {
				bestValue = array[i];
				position = i;
			}
		}
		return position;
	}

	/**
	 * There is no empty check here: an empty array gives 0, and {true, false, true} gives 2.
	 */
	public static int numberOfSetBits(boolean... array) {
		int counter = 0;
		for (boolean currentValue : array) {
			if (currentValue) {
				counter++;
			}
		}
		return counter;
	}

	public static final <T> boolean isSubsetOf(Set<? extends T> subset,
			Set<T> superset) {
		// A larger subset cannot fit, so this returns early; equal sizes still run the loop.
		if (subset.size() > superset.size()) {
			LOGGER.trace("a bigger set is never a subset of a smaller set!");
			return false;
		}
		// Membership uses the superset's contains, so equality follows its rules, such as equals
		// and hashCode for a HashSet.
		for (T element : subset) {
			if (!superset.contains(element)) {
				LOGGER.trace("I miss the element {}!", element);
				return false;
			}
		}
		return true;
	}
}
