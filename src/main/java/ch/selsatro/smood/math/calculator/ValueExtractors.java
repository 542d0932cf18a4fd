/*
 * Converts an input array element by element through a ValueExtractor into a new array whose
 * runtime component type is the given class.
 */
package ch.selsatro.smood.math.calculator;

import java.lang.reflect.Array;

public final class ValueExtractors {

	@SafeVarargs
	public final static <O, I> O[] extractValues(final ValueExtractor<I, O> valueExtractor, final Class<? extends O> arrayClass,
			final I... inputs) {
		@SuppressWarnings("unchecked")
		final O[] values = (O[]) Array.newInstance(arrayClass, inputs.length);
		for (int i = 0; i < inputs.length; i++) {
			values[i] = valueExtractor.extractValue(inputs[i]);
		}
		return values;
	}
}
