package ch.selsatro.smood.term;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Helper functions for collections of terms.
 */
public final class Terms {

	private Terms() {
	}

	/**
	 * @return a new list holding the first term followed by the others
	 */
	@SafeVarargs
	public static <T> List<T> merge(final T first, final T... others) {
		// The varargs array is only viewed as a list here; the overload below copies it into a new
		// list.
		return merge(first, Arrays.asList(others));
	}

	/**
	 * @return a new list holding the first term followed by the others
	 */
	public static <T> List<T> merge(final T first, final Collection<? extends T> others) {
		// Capacity is the size of the others plus one for the first term, so filling the list
		// never grows it.
		final List<T> result = new ArrayList<T>(others.size() + 1);
		result.add(first);
		result.addAll(others);
		return result;
	}

	/**
	 * @return the sum of the computation costs of the terms
	 */
	public static int computationCost(final Iterable<? extends org.apache.smood.term.Term<?>> terms) {
		int cost = 0;
		for (final org.apache.smood.term.Term<?> term : terms) {
			// An empty iterable gives 0. The int sum wraps around once it passes
			// Integer.MAX_VALUE.
			cost += term.computationCost();
		}
		return cost;
	}
}
