/*
 * Adapts the advanced SOOA solver to an annotated static entry point that takes a
 * ConstraintOptimizationProblem and three tuning values, and returns the Point found by
 * CopToAdvancedSooaTransformator.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.soop;

import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.trans.soop.CopToAdvancedSooaTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.DoubleRange;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class CopToAdvancedSooaTransformatorAPI extends TrialBasedTransformator {

	public static final String DESCRIPTION = "optimizes with the advanced SOOA";

	public static final String IMPROVEMENT_PROBABILITY = "improvement probability:";

	@Description(DESCRIPTION)
	@Transformator(source = ConstraintOptimizationProblem.class)
	public static final <V extends Comparable<V>, T,
			C extends Constraint<V, T>> Point<V, T> transform(@Ignore ConstraintOptimizationProblem<V, T, C> optProblem,
			@Name(IMPROVEMENT_PROBABILITY) @DoubleRange(lowerBound = 0, upperBound = 1) double improvementProbablilty,
			@Name(NUMBER_OF_TRIALS) @IntegerRange(lowerBound = 1) int numberOfTrials,
			@Name(TIME_PER_TRIAL) @IntegerRange(lowerBound = 1) int timePerTrial) throws Exception {
		// Forwards all four arguments unchanged and in the same order; the trial count and time
		// per trial are both declared with a lower bound of 1, and any exception from the solver
		// propagates to the caller.
		return CopToAdvancedSooaTransformator.transform(optProblem, improvementProbablilty, numberOfTrials, timePerTrial);
	}

}
