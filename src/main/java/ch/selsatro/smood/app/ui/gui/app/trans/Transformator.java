/*
 * Contract for a problem transformation that reports its input and output classes, the named
 * parameters it needs and an optional interpreter; Transformators applies it to arrays of
 * problems.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.commons.Describeable;
import ch.selsatro.smood.app.ui.gui.app.interpret.Interpreter;
import ch.selsatro.ui.common.ComparableParameter;

import java.util.Map;
import java.util.Set;

public interface Transformator<A, B> extends Describeable {

    Class<? extends A> inputProblem();

    Class<? extends B> outputProblem();

    /**
     * params maps each name from getComparableParameters to its value.
     */
    B transform(A sourceProblem, Map<String, ?> params)
	    throws Exception;

    Set<ComparableParameter<?>> getComparableParameters();

    Interpreter<?, ?> getAssociatedInterpreter();

}
