/*
 * Wraps one reflected transformation method so callers can run it through the Transformator
 * interface. transform builds an argument array from the source problem followed by values looked
 * up by name in a parameter map, invokes the method without a target object and casts the result
 * to the recorded output class. All fields are fixed at construction; the interpreter is whatever
 * the creator passed, and Transformators passes null when the method has no interpreter
 * annotation.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.app.ui.gui.app.interpret.Interpreter;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.ui.common.ComparableParameter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class DynamicTransformator implements Transformator<Object, Object> {

    private final String description;
    private final Class<?> inputProblem;
    private final Class<?> outputProblem;
    private final Method method;
    private final Set<ComparableParameter<?>> comparableParameters;
    private final Interpreter<?, ?> interpreter;

    public DynamicTransformator(final String description,
			    final Class<?> inputProblem, final Class<?> outputProblem,
			    final Method method,
			    final Set<ComparableParameter<?>> comparableParameters,
			    final Interpreter<?, ?> interpreter) {
	super();
	this.description = description;
	this.inputProblem = inputProblem;
	this.outputProblem = outputProblem;
	this.method = method;
	this.comparableParameters = comparableParameters;
	this.interpreter = interpreter;
    }


    public Interpreter<?, ?> getAssociatedInterpreter() {
	return this.interpreter;
    }

    public Set<ComparableParameter<?>> getComparableParameters() {
	return this.comparableParameters;
    }

    public Class<? extends Object> inputProblem() {
	return this.inputProblem;
    }

    public Class<? extends Object> outputProblem() {
	return this.outputProblem;
    }

    public Object transform(final Object sourceProblem, final Map<String, ?> params)
	    throws Exception {
	// Slot 0 holds the source and each comparable parameter gets one slot after it, so the set's
	// iteration order must match the method's declared parameter order; a method (problem, int k)
	// gives args = {source, params.get(name of k)}.
	final Object[] args = new Object[this.getComparableParameters().size() + 1];
	args[0] = sourceProblem;
	int counter = 1;
	for (final ComparableParameter<?> comparableParameter : this.getComparableParameters()) {
	    // A name missing from params yields null, and for a primitive parameter such as int,
	    // Method.invoke then rejects it with IllegalArgumentException.
	    args[counter++] = params.get(comparableParameter.getName());
	}

	try {
	    // A null target only works for a static method; Class.cast throws ClassCastException when
	    // the result is not an outputProblem instance and lets null through.
	    Object result = this.outputProblem.cast(this.method.invoke(null, args));
	    return result;
	} catch (InvocationTargetException e) {
	    // Unwraps UnsatisfiableInstanceException so callers see the domain exception rather than
	    // the reflective wrapper; any other cause is rethrown still wrapped.
	    if (e.getCause() instanceof UnsatisfiableInstanceException) {
		throw (UnsatisfiableInstanceException) e.getCause();
	    }
	    throw e;
	}
    }

    public String getDescription() {
	return this.description;
    }

    @Override
    public String toString() {
	return this.getDescription();
    }

}
