/*
 * Helpers for driving generators from raw string request parameters. One converts a String[] map
 * into typed values following the generator's parameter types. The other picks a generator from an
 * array by its class string.
 */
package ch.selsatro.smood.app.ui.gui.app.igen;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.ui.common.ComparableParameter;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstanceGeneratorUiHelper {

	private static final Logger LOGGER = LoggerFactory.getLogger(InstanceGeneratorUiHelper.class);

	public final static Map<String, ?> interpreteParameters(final InstanceGenerator<?> instanceGenerator,
			final Map<String, String[]> map) {
		Map<String, Object> interpretedMap = new HashMap<String, Object>();
		for (ComparableParameter<?> parameter : instanceGenerator.getComparableParameters()) {
			// Only the first submitted value is used. A parameter missing from the map makes
			// map.get(...) null, and indexing it throws NullPointerException.
			final String value = map.get(parameter.getName())[0];
			Class<?> type = parameter.getType();
			if (String.class.isAssignableFrom(type)) {
				interpretedMap.put(parameter.getName(), value);
			} else if (Integer.class.isAssignableFrom(type)) {
				// Integer.valueOf throws NumberFormatException for input such as "3.5".
				interpretedMap.put(parameter.getName(), Integer.valueOf(value));
			} else if (Double.class.isAssignableFrom(type)) {
				interpretedMap.put(parameter.getName(), Double.valueOf(value));
			} else {
				// Any other type, such as the File parameters the scanner can produce, ends the
				// conversion.
				throw new UnsupportedOperationException(value + " is not a interpretable type");
			}
		}
		return interpretedMap;
	}

	public final static <P, I extends InstanceGenerator<P>> I selectInstanceGenerator(final I[] array,
			final String name) {
		for (I instanceGenerator : array) {
			// Class.toString includes the "class " prefix, so name must look like "class a.b.C"
			// and not just "a.b.C".
			if (instanceGenerator.getClass().toString().equals(name)) {
				return instanceGenerator;
			}
		}
		throw ExceptionFactory.throwAssertionError("no instance generator has been found!", LOGGER);
	}
}
