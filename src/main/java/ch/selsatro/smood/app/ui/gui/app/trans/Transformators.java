/*
 * Builds transformations by reflection and applies them to batches of problems.
 * scanClassForTransformators checks each public method of a class for the Transformator marker
 * annotation and wraps each match in a DynamicTransformator with its description, declared source
 * class, return type, scanned parameters and optional interpreter; scanClassesForTransformators
 * concatenates these lists class by class. transform runs one transformator over an array of
 * sources and collects the results in an array whose type may be taken from the first source.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.app.ui.gui.app.igen.ComparableParameterScanner;
import ch.selsatro.smood.app.ui.gui.app.interpret.Interpreter;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.prop.PropertiesContainer;
import ch.selsatro.smood.util.array.ArrayFactory;
import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.common.annotation.Description;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Transformators {

    private static final Logger LOGGER = LoggerFactory
	    .getLogger(Transformators.class);

    /**
     * Marker that selects methods; the Description, Transformator and optional Interpreter
     * annotations are then read from each selected method.
     */
    private static Class<? extends Annotation> MARKER_ANNOTATION = ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator.class;

    /**
     * Shared empty set that cannot be modified; adding to it throws UnsupportedOperationException.
     */
    public static final Set<ComparableParameter<?>> EMPTY_SET_OF_COMPARABLE_PARAMETERS = Collections
	    .unmodifiableSet(new HashSet<ComparableParameter<?>>());

    /**
     * The result has one entry per source; when the array-type branches below apply, sources must
     * be non-empty because the element type is read from sources[0].
     */
    public static final <S, D> D[] transform(final Transformator<S, D> transformator,
					     final S[] sources, final Map<String, ?> params)
	    throws Exception {
	Class<? extends D> arrayClass;

	// instanceof on an array tests its runtime component type, so a DecisionProblem[] matches but
	// an Object[] holding decision problems does not; the second test holds only when the
	// transformator's output class is itself a reference array type such as Boolean[].
	if (sources instanceof DecisionProblem[]
		&& Object[].class.isAssignableFrom(transformator.outputProblem())) {
	    // The first source alone decides the type; an empty array built from it serves only to
	    // obtain its class.
	    Class<?> pointArrayClass = ((DecisionProblem) sources[0])
		    .getArrayResultType();

	    arrayClass = (Class<? extends D>) ArrayFactory.newArray(
		    pointArrayClass, 0).getClass();
	    LOGGER.trace("it's a decision problem");
	} else if (sources instanceof ConstraintOptimizationProblem[]
		&& Object[].class.isAssignableFrom(transformator.outputProblem())) {
	    Class<?> pointArrayClass = ((ConstraintOptimizationProblem) sources[0])
		    .getArrayResultType();

	    arrayClass = (Class<? extends D>) ArrayFactory.newArray(
		    pointArrayClass, 0).getClass();
	    LOGGER.trace("it's a decision problem");
	} else {
	    // Otherwise the array's element class is the transformator's declared output class.
	    arrayClass = transformator.outputProblem();
	}

	LOGGER.info("result array type: {}", arrayClass.getCanonicalName());

	// Entries are filled in source order, so result[i] comes from sources[i]; the first exception
	// stops the loop and propagates, and no partial array is returned.
	Object[] result = ArrayFactory.newArray(arrayClass, sources.length);

	for (int i = 0; i < sources.length; i++) {
	    result[i] = transformator.transform(sources[i], params);
	}

	return (D[]) result;
    }

    public static final List<Transformator<Object, Object>> scanClassForTransformators(
	    final Class<?> classToScan) {
	List<Transformator<Object, Object>> transformators = new ArrayList<Transformator<Object, Object>>();
	try {
	    // getMethods returns only public methods, inherited ones included, so a non-public
	    // annotated method is never found.
	    final Method[] methods = classToScan.getMethods();
	    for (final Method method : methods) {
		if (method.isAnnotationPresent(MARKER_ANNOTATION)) {
		    // The method's parameters are scanned together with the SMOOD property set, which is
		    // handed to ComparableParameterScanner.
		    final Set<ComparableParameter<?>> comparableParameters = ComparableParameterScanner
			    .scanForComparableParameters(method,
				    PropertiesContainer.SMOOD_PROPERTIES);

		    // Stays null unless the method carries the Interpreter annotation.
		    Interpreter<?, ?> interpreter = null;

		    if (method.isAnnotationPresent(ch.selsatro.smood.app.ui.gui.app.trans.annotation.Interpreter.class)) {
			final ch.selsatro.smood.app.ui.gui.app.trans.annotation.Interpreter intepreterAnnotation = method
				.getAnnotation(ch.selsatro.smood.app.ui.gui.app.trans.annotation.Interpreter.class);
			final Class<? extends Interpreter<?, ?>> interpreterClass = intepreterAnnotation
				.value();

			LOGGER.debug("interpreter: {}", interpreterClass);

			// Class.newInstance needs an accessible no-argument constructor; a failure here lands
			// in the catch block below.
			interpreter = interpreterClass.newInstance();
		    }

		    // Each marked method also needs Description: without it getAnnotation returns null,
		    // and the resulting NullPointerException lands in the catch block.
		    final String description = method.getAnnotation(
			    Description.class).value();
		    LOGGER.debug("description: {}", description);
		    // This is the erased return class, e.g. LinearInequalityProblem for a method declared
		    // to return LinearInequalityProblem<V, Integer>.
		    final Class<?> returnTypeClass = method.getReturnType();
		    LOGGER.debug("return type: {}", returnTypeClass);

		    final ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator transformatorAnnotation = method
			    .getAnnotation(ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator.class);

		    // The input class comes from the annotation's source element, not from the method's
		    // first parameter type.
		    transformators
			    .add(new DynamicTransformator(
				    description, transformatorAnnotation
					    .source(), returnTypeClass,
				    method, comparableParameters, interpreter));
		}
	    }
	} catch (Throwable t) {
	    // Any Throwable from scanning any method ends here and is handed to
	    // ExceptionFactory.throwAssertionError with the class, the exception text and its stack
	    // trace in the message.
	    ExceptionFactory.throwAssertionError("by scanning class " + classToScan + " this exception occured: " + t  + " @: " + Arrays.toString(t.getStackTrace()), LOGGER);
	}

	return transformators;
    }

    /**
     * The combined list keeps the order of the classes given, and within each class the order
     * returned by getMethods; a class with no marked methods adds nothing.
     */
    public static final List<Transformator<Object, Object>> scanClassesForTransformators(
	    final Class<?>... classesToScan) {
	List<Transformator<Object, Object>> transformators = new ArrayList<Transformator<Object, Object>>();
	for (Class<?> classToScan : classesToScan) {
	    List<Transformator<Object, Object>> transformatorsOfClass = scanClassForTransformators(classToScan);

	    LOGGER.info("class {} contains transformators: {}", classToScan,
		    transformatorsOfClass);
	    transformators.addAll(transformatorsOfClass);
	}
	return transformators;
    }

}
