/*
 * Registers a transformation that turns any DecisionProblem into a ConstraintOptimizationProblem
 * by delegating to the problem's own conversion, with no extra parameters.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class DecisionToSoopTransformatorAPI {

    public static final String DESCRIPTION = "transform to MAX-CONSTRAINT (like MAX-SAT)";

    @Description(DESCRIPTION)
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = DecisionProblem.class)
    public static final ConstraintOptimizationProblem transform(@Ignore
    final DecisionProblem sourceProblem) {
	// The whole conversion lives in the source problem's toOptimizationProblem, so this method
	// adds no logic of its own.
	return sourceProblem.toOptimizationProblem();
    }

}
