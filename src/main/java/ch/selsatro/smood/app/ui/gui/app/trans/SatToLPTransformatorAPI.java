/*
 * Registers a reduction from SAT to a linear inequality problem with Integer coefficients,
 * described as a 0-1 LP, with an LPAsBooleanInterpreter attached by the scanner.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.app.ui.gui.app.interpret.LPAsBooleanInterpreter;
import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Interpreter;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.trans.SatToLPTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class SatToLPTransformatorAPI {

    public static final String DESCRIPTION = "reduce to 0-1-LP";

    @Description(DESCRIPTION)
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = SatProblem.class)
    @Interpreter(LPAsBooleanInterpreter.class)
    public static final <V extends Comparable<V>> LinearInequalityProblem<V, Integer> transformTo01(
	    @Ignore
	    final SatProblem<V> satProblem) {
	// Only the source problem is passed, so DynamicTransformator.transform never reads its
	// parameter map for this method.
	return SatToLPTransformator.transformTo01(satProblem);
    }

}
