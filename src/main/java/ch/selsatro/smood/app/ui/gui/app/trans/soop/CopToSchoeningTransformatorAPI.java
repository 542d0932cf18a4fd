/*
 * Adapts the Schoening algorithm solver to an annotated static entry point that takes a
 * ConstraintOptimizationProblem, a trial count and a time per trial, and returns the Point
 * computed by CopToSchoeningTransformator.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.soop;

import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.trans.soop.CopToSchoeningTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class CopToSchoeningTransformatorAPI extends TrialBasedTransformator {

	public static final String DESCRIPTION = "optimizes with Schoening algorithm";

	@Description(DESCRIPTION)
	@Transformator(source = ConstraintOptimizationProblem.class)
	public static final Point transform(@Ignore ConstraintOptimizationProblem optProblem,
			@Name(NUMBER_OF_TRIALS) @IntegerRange(lowerBound = 1) int numberOfTrials,
			@Name(TIME_PER_TRIAL) @IntegerRange(lowerBound = 1) int timePerTrial) throws Exception {
		// Passes the arguments straight through; both integers are declared with a lower bound of
		// 1, and exceptions are not caught here.
		return CopToSchoeningTransformator.transform(optProblem, numberOfTrials, timePerTrial);
	}

}
