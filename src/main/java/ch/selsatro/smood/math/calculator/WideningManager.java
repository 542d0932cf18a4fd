/*
 * Brings an array of values to one common array type: values of a single class get an array of
 * that exact class, numbers mixed with Complex become Complex, and other numbers become Number.
 * getClasses and containsSubklassOf supply the class checks that widen uses to pick among these
 * cases.
 */
package ch.selsatro.smood.math.calculator;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.math.Complex;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WideningManager {
	private final static Logger LOGGER = LoggerFactory.getLogger(WideningManager.class);

	public static Object[] widen(final Object... values) {
		// Null or fewer than two values are returned unchanged, as the same array.
		if (values == null || values.length < 2) {
			return values;
		}
		final Set<Class<?>> classes = getClasses(values);
		if (classes.size() == 1) {
			final Class<?> klass = classes.iterator().next();
			// E.g. two Integers give a copy typed Integer[].
			final Object[] array = (Object[]) Array.newInstance(klass, values.length);
			System.arraycopy(values, 0, array, 0, values.length);
			return array;
		}
		if (containsSubklassOf(classes, Number.class)) {
			if (classes.contains(Complex.class)) {
				return widenToComplex(values);
			}
			final Number[] array = new Number[values.length];
			// arraycopy throws ArrayStoreException if any element is not a Number.
			System.arraycopy(values, 0, array, 0, values.length);
			return array;
		}
		throw new UnsupportedOperationException(classes.toString());
	}

	public static boolean containsSubklassOf(final Collection<Class<?>> classes, final Class<?> superclass) {
		for (final Class<?> klass : classes) {
			if (superclass.isAssignableFrom(klass)) {
				return true;
			}
		}
		return false;
	}

	public static Complex[] widenToComplex(final Object[] array) {
		final Complex[] complexArray = new Complex[array.length];
		int counter = 0;
		for (final Object object : array) {
			final Complex complex;
			if (object instanceof Complex) {
				complex = (Complex) object;
			} else if (object instanceof Number) {
				complex = Complex.toComplex((Number) object);
			} else {
				throw ExceptionFactory.throwAssertionError(object.getClass().toString(), LOGGER);
			}
			complexArray[counter++] = complex;
		}
		return complexArray;
	}

	public static Set<Class<?>> getClasses(final Object... objects) {
		// Exact runtime classes in first-seen order, so Integer and Long count as two; a null
		// element throws NullPointerException.
		final Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		for (final Object object : objects) {
			classes.add(object.getClass());
		}
		return classes;
	}

}
