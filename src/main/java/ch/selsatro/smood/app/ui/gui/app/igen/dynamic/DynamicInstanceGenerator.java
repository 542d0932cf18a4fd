/*
 * Wraps one static method, obtained by reflection, as an InstanceGenerator. The constructor stores
 * the method, its parameter descriptions, the result class and a label. createInstance turns a
 * parameter map keyed by name into a positional argument array, then invokes the method. The array
 * is filled in the iteration order of the comparableParameters set, so that set must iterate in
 * the same order as the method's declared parameters.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.dynamic;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator;
import ch.selsatro.ui.common.ComparableParameter;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The type parameter P is the problem type returned. The description doubles as the toString text
 * shown for the generator.
 */
public class DynamicInstanceGenerator<P> implements InstanceGenerator<P> {
    private final String description;

    private final Method method;

    private final Class<? extends P> problemClass;

    private final Set<ComparableParameter<?>> comparableParameters;

    private static final Logger LOGGER = LoggerFactory.getLogger(DynamicInstanceGenerator.class);

    public DynamicInstanceGenerator(final Class<? extends P> problemClass, final String description, final Method method, final Set<ComparableParameter<?>> comparableParameters) {
        this.description = description;
        this.problemClass = problemClass;
        this.method = method;
        this.comparableParameters = comparableParameters;
    }

    @Override
    public P createInstance(final Map<String, ?> params) throws Exception {

        // A size mismatch here is only logged and the call continues. Extra map keys are ignored.
        // Names absent from the map become null arguments below.
        if (params.size() != this.method.getParameterTypes().length) {
            LOGGER.error("the number of parameters in the map {} doesn't match the number of parameters in the method {}!", params.size(), this.method.getParameterTypes().length);
        }
        // One slot per parameter description, each filled by looking up that description's name.
        // For example, descriptions iterating as [n, p] with the map {n=5, p=0.3} give args [5,
        // 0.3].
        final Object[] args = new Object[this.getComparableParameters().size()];
        int counter = 0;
        for (final ComparableParameter<?> comparableParameter : this.getComparableParameters()) {
            args[counter++] = params.get(comparableParameter.getName());
        }
        // This check is the one that stops the call. It compares the description count with the
        // method's arity and throws the error built by ExceptionFactory.
        if (this.method.getParameterTypes().length != args.length) {
            throw ExceptionFactory.throwAssertionError("found parameters: " + args.length + ", required: " + this.method.getParameterTypes().length + ", method: " + this.method, LOGGER);
        }

        // The null target means the method must be static. A null passed for a primitive parameter
        // makes invoke throw IllegalArgumentException. Exceptions from the method arrive wrapped
        // in InvocationTargetException. The cast throws ClassCastException if the result is not a
        // problemClass instance.
        return this.problemClass.cast(this.method.invoke(null, args));
    }

    @Override
    public P createInstanceFromStringParameters(final Map<String, String[]> params) throws Exception {
        return null;
    }

    @Override
    public Set<ComparableParameter<?>> getComparableParameters() {
        return this.comparableParameters;
    }

    @Override
    public Class<? extends P> outputProblem() {
        return this.problemClass;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String toString() {
        return this.getDescription();
    }

}
