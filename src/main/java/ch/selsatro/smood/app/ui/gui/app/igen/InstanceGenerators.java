/*
 * Discovers instance generators by reflection. Each public method carrying the marker annotation
 * becomes a DynamicInstanceGenerator, built from its parameter descriptors, its @Description text
 * and its return type. The multi-class entry point concatenates the per-class results in argument
 * order.
 */
package ch.selsatro.smood.app.ui.gui.app.igen;

import ch.selsatro.smood.app.ui.gui.app.igen.dynamic.DynamicInstanceGenerator;
import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.common.annotation.Description;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstanceGenerators {

	/**
	 * The marker is the annotation type of the same simple name in another package. This is why
	 * the interface in this package is always written fully qualified here.
	 */
	private static Class<? extends Annotation> MARKER_ANNOTATION = ch.selsatro.smood.annotation.igen.InstanceGenerator.class;

	private static final Logger LOGGER = LoggerFactory.getLogger(InstanceGenerators.class);

	private static List<ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator<Object>> scanClassForInstanceGenerators(
			final Class<?> classToScan, final Properties properties) {
		List<ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator<Object>> instanceGenerators = new ArrayList<ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator<Object>>();
		LOGGER.debug("scanning class {}", classToScan);

		// getMethods covers public methods, inherited ones included, in no particular order. So
		// the order of generators within one class is not fixed.
		for (Method method : classToScan.getMethods()) {
			boolean hasMarkerAnnotation = method.isAnnotationPresent(MARKER_ANNOTATION);
			LOGGER.trace("marker annotation {} found on method {}: {}", new Object[] { MARKER_ANNOTATION, method, hasMarkerAnnotation });
			if (!hasMarkerAnnotation) {
				continue;
			}
			LOGGER.debug("marker annotation {} found on method {}: {}", MARKER_ANNOTATION, method);

			Set<ComparableParameter<?>> comparableParameters = ComparableParameterScanner
					.scanForComparableParameters(method, properties);
			// A marked method without @Description makes getAnnotation return null, and the
			// value() call then throws.
			String description = method.getAnnotation(Description.class).value();
			LOGGER.debug("description: {}", description);
			// The return type becomes the generator's output class, which InstanceGeneratorFactory
			// later filters on.
			Class<?> problemClass = method.getReturnType();
			LOGGER.info("return type: {}", problemClass);

			instanceGenerators.add(new DynamicInstanceGenerator(problemClass,
					description, method, comparableParameters));
		}

		return instanceGenerators;
	}

	public final static List<ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator<Object>> scanClassesForInstanceGenerators(
			final Properties properties,
			final Class<?>... classesToScan) {
		List<ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator<Object>> instanceGenerators = new ArrayList<ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator<Object>>();
		for (Class<?> classToScan : classesToScan) {
			instanceGenerators.addAll(scanClassForInstanceGenerators(classToScan, properties));
		}
		return instanceGenerators;
	}

}
