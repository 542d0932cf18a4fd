/*
 * Publishes the static ILP-to-LP reduction as a scannable transformation, generic over the
 * variable type V and the number type N, and returns a problem with the same type parameters as
 * its input.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.app.ui.gui.app.interpret.RoundDoubleInterpreter;
import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Interpreter;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.trans.ILPToLPTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class ILPToLPTransformatorAPI {

    public static final String DESCRIPTION = "reduce an ILP to an LP";

    /**
     * The Interpreter annotation makes the scanner create a RoundDoubleInterpreter through its
     * no-argument constructor and attach it to the resulting DynamicTransformator.
     */
    @Description(DESCRIPTION)
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = LinearInequalityProblem.class)
    @Interpreter(RoundDoubleInterpreter.class)
    public static final <V extends Comparable<V>, N extends Number> LinearInequalityProblem<V, N> transformStaticaly(
	    @Ignore final LinearInequalityProblem<V, N> ilpProblem) {
	return ILPToLPTransformator.transformStaticaly(ilpProblem);
    }

}
