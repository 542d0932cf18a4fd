/*
 * Builds maps that give every variable in a set the same array of candidate values: a given array,
 * false/true, or arrays from ArrayFactory for integers and colors.
 */
package ch.selsatro.smood.util.array;

import ch.selsatro.smood.lang.Color;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PossiblitiesFactory {
	public static final Boolean[] BOOLEAN_ARRAY = new Boolean[] { false, true };

	public static <V, T> Map<V, T[]> createPossibilities(Set<V> variables,
			T[] possibilitiesPerVariable) {
		Map<V, T[]> map = new HashMap<>();
		for (V variable : variables) {
			// Every key shares this one array instance, so writing into one entry's array changes
			// all of them.
			map.put(variable, possibilitiesPerVariable);
		}
		return map;
	}

	public static <V> Map<V, Boolean[]> createBooleanPossibilities(
			Set<V> variables) {
		return createPossibilities(variables, BOOLEAN_ARRAY);
	}

	public static <V> Map<V, Integer[]> createIntegerPossibilities(
			Set<V> variables, int length) {
		return createPossibilities(variables,
				ArrayFactory.createIntegerPossibilities(length));
	}

	public static <V> Map<V, Color[]> createColorPossibilities(
			Set<V> variables, int numberOfColors) {
		return createPossibilities(variables,
				ArrayFactory.createColorPossibilities(numberOfColors));
	}
}
