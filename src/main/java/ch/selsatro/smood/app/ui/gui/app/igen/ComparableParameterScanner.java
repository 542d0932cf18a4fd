/*
 * Turns the parameters of a reflected generator method into ComparableParameter descriptors, one
 * per parameter not marked @Ignore, in declaration order. Each kept parameter needs a @Name,
 * optionally mapped through Properties. Its kind comes from an IntegerRange or DoubleRange
 * annotation, or else from the parameter being a String or File. A missing name, an unsupported
 * parameter or a duplicate descriptor ends the scan with an exception.
 */
package ch.selsatro.smood.app.ui.gui.app.igen;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.util.array.ArrayManager;
import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.common.annotation.Ignore;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.DoubleRange;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComparableParameterScanner {

	private static final Logger LOGGER = LoggerFactory.getLogger(ComparableParameterScanner.class);

	public static final Set<ComparableParameter<?>> scanForComparableParameters(final Method method,
			final Properties properties) {
		// A LinkedHashSet keeps the parameters in method order and finds duplicates through
		// ComparableParameter's equality.
		Set<ComparableParameter<?>> comparableParameters = new LinkedHashSet<ComparableParameter<?>>();
		LOGGER.debug("found instance generator in method {}", method.getName());
		final Class<?>[] parameterTypes = method.getParameterTypes();
		final Annotation[][] parameterAnnotations = method.getParameterAnnotations();
		// Skipped parameters are counted so the final size check can still add up to the method's
		// parameter count.
		int numberOfParametersToIgnore = 0;
		for (int i = 0; i < parameterTypes.length; i++) {

			LOGGER.info("{} th parameter: ", i);
			final Annotation[] parameterAnnotation = parameterAnnotations[i];
			// Any Ignore annotation among this parameter's annotations drops it.
			final boolean toIgnore = ArrayManager.findInstanciesOfType(parameterAnnotation, Ignore.class).size() != 0;
			if (toIgnore) {
				LOGGER.info("ignoring {} th parameter", i);
				numberOfParametersToIgnore++;
				continue;
			}
			final Class<?> parameterType = parameterTypes[i];
			final String nameAsString = extractName(properties, i, parameterAnnotation);
			ComparableParameter<?> comparableParameter = process(method, parameterType, nameAsString,
					parameterAnnotation);
			// Two parameters that yield equal descriptors, for example the same name and range,
			// are rejected instead of one silently replacing the other.
			if (comparableParameters.contains(comparableParameter)) {
				throw new IllegalArgumentException("Comparable parameter " + comparableParameter
						+ " is already added!");
			}
			comparableParameters.add(comparableParameter);
		}
		// Every loop pass either skips, adds or throws. For example, 4 parameters with 1 ignored
		// leave 3 descriptors, and 3 + 1 = 4.
		if (comparableParameters.size() + numberOfParametersToIgnore != parameterTypes.length) {
			throw new InternalError(comparableParameters.size() + " != "
					+ method.getParameterTypes().length);
		}
		return comparableParameters;
	}

	/**
	 * The checks run in a fixed order: IntegerRange wins over DoubleRange, and both win over the
	 * declared Java type. The String or File type is only consulted when no range annotation is
	 * present.
	 */
	private static ComparableParameter<?> process(final Method method, final Class<?> parameterType,
			final String nameAsString, final Annotation[] parameterAnnotation) throws AssertionError {
		LOGGER.info("name: {}", nameAsString);
		LOGGER.info("type: {}", parameterType);
		IntegerRange integerRange = findAnnotation2(IntegerRange.class, parameterAnnotation);
		if (integerRange != null) {
			return ComparableParameter.create(nameAsString, integerRange);
		}
		DoubleRange doubleRange = findAnnotation2(DoubleRange.class, parameterAnnotation);
		if (doubleRange != null) {
			return ComparableParameter.create(nameAsString, doubleRange);
		}
		if (parameterType.equals(String.class)) {
			return new ComparableParameter<String>(nameAsString, String.class, "", null);
		}
		if (parameterType.equals(File.class)) {
			LOGGER.debug("a parameter of type file was found");
			return new ComparableParameter<File>(nameAsString, File.class, null, null);
		}
		throw new IllegalArgumentException("Couldn't create Comparable parameter for annotation \"" + nameAsString
				+ "\" of method " + method + " in class " + method.getDeclaringClass());
	}

	/**
	 * Returns the first annotation of the requested type, or null when there is none. Further
	 * annotations of that type are ignored.
	 */
	private static <A extends Annotation> A findAnnotation2(final Class<A> annotationType,
			final Annotation[] parameterAnnotations) {
		A annotation;
		List<A> annotations = ArrayManager.findInstanciesOfType(parameterAnnotations, annotationType);
		if (!annotations.isEmpty()) {
			annotation = annotations.get(0);
		} else {
			annotation = null;
		}
		return annotation;
	}

	private static String extractName(final Properties properties,
			final int i, final Annotation[] parameterAnnotation)
			throws AssertionError {
		List<Name> names = ArrayManager.findInstanciesOfType(parameterAnnotation, Name.class);
		if (names.isEmpty()) {
			throw ExceptionFactory.throwAssertionError("parameter " + i + " doesn't have a name annotation!", LOGGER);
		}
		Name name = names.get(0);
		String nameAsString;
		if (properties == null) {
			nameAsString = name.value();
		} else {
			nameAsString = properties.getProperty(name.value(), name.value());
		}
		return nameAsString;
	}

}
