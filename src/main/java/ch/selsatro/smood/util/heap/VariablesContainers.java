/*
 * Collects the union of the variables held by several containers into a new HashSet, so a variable
 * shared by two containers appears once, and no containers give an empty set.
 */
package ch.selsatro.smood.util.heap;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class VariablesContainers {

	public static <V> Set<V> getVariables(
			VariablesContainer<V>... variablesContainers) {
		return getVariables(Arrays.asList(variablesContainers));
	}

	public static <V> Set<V> getVariables(
			Collection<? extends VariablesContainer<V>> variablesContainers) {
		Set<V> variables = new HashSet<V>();
		for (VariablesContainer<V> variablesContainer : variablesContainers) {
			variables.addAll(variablesContainer.getVariables());
		}
		return variables;
	}
}
