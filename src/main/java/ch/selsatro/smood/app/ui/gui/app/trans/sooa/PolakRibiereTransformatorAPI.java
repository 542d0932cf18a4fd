/*
 * Offers a static transform, registered through Transformator for Differentiable sources, that
 * optimizes a single-objective problem with the Polak-Ribiere conjugate-gradient transformator.
 * The problem and trial count go unchanged to its shared INSTANCE, whose result point is returned
 * and whose exceptions propagate.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.sooa;

import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.trans.sooa.PolakRibiereTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class PolakRibiereTransformatorAPI extends AbstractDifferentiableTransformatorAPI {

	public static final String DESCRIPTION = "conjugated gradient SOOA (Polak-Ribiere)";

	@Transformator(source = Differentiable.class)
	@Description(PolakRibiereTransformatorAPI.DESCRIPTION)
	public static final Point transform(final @Ignore SingleObjectiveOptimizationProblem optProblem,
			final @Name(AbstractDifferentiableTransformatorAPI.NUMBER_OF_TRIALS) @IntegerRange(lowerBound = 1) int numberOfTrials)
			throws Exception {
		// IntegerRange only declares 1 as the lowest trial count; this method does not check it
		// again.
		return PolakRibiereTransformator.INSTANCE.doTransformtion(optProblem, numberOfTrials);
	}

}
