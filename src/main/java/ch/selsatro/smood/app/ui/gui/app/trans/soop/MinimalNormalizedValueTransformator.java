/*
 * Turns a ConvexDecisionProblem into a SingleObjectiveOptimizationProblem by wrapping it in a
 * MinimalNormalizedValue, offered through one annotated static transform whose @Transformator
 * source names the accepted input type.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.soop;

import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator;
import ch.selsatro.smood.dp.ConvexDecisionProblem;
import ch.selsatro.smood.op.soop.MinimalNormalizedValue;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class MinimalNormalizedValueTransformator {

	public static final String DESCRIPTION = "minimal normalized value";

	@Description(DESCRIPTION)
	@Transformator(source = ConvexDecisionProblem.class)
	public static final SingleObjectiveOptimizationProblem transform(@Ignore ConvexDecisionProblem sourceProblem) {
		// Each call builds a fresh wrapper around the passed source problem.
		return new MinimalNormalizedValue<>(sourceProblem);
	}

}
