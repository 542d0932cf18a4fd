/*
 * Adapts the simulated annealing solver to an annotated static entry point that takes a
 * ConstraintOptimizationProblem, a temperature and the inherited trial settings, and returns the
 * Point produced by CopToSimulatedAnnlealingTransformator.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.soop;

import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.trans.soop.CopToSimulatedAnnlealingTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.DoubleRange;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class CopToSimulatedAnnlealingTransformatorAPI extends TrialBasedTransformator {

	public static final String DESCRIPTION = "simulated annealing";

	public static final String TEMPERATURE = "temperature";

	@Description(DESCRIPTION)
	@Transformator(source = ConstraintOptimizationProblem.class)
	public static final Point transform(@Ignore ConstraintOptimizationProblem optProblem,
			@Name(TEMPERATURE) @DoubleRange(lowerBound = 0, upperBound = 1) double temperature,
			@Name(NUMBER_OF_TRIALS) @IntegerRange(lowerBound = 1) int numberOfTrials,
			@Name(TIME_PER_TRIAL) @IntegerRange(lowerBound = 1) int timePerTrial) throws Exception {
		// Delegates with the arguments in unchanged order; exceptions from the solver propagate to
		// the caller.
		return CopToSimulatedAnnlealingTransformator.transform(optProblem, temperature, numberOfTrials, timePerTrial);
	}

}
