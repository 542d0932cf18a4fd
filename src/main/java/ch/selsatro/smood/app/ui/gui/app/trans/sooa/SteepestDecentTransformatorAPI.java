/*
 * Offers a static transform, registered through Transformator for Differentiable sources, that
 * optimizes a single-objective problem by steepest descent. The problem and the caller's trial
 * count are forwarded unchanged to the shared SteepestDecentTransformator instance, whose result
 * point is returned and whose exceptions propagate.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.sooa;

import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.trans.sooa.SteepestDecentTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class SteepestDecentTransformatorAPI extends AbstractDifferentiableTransformatorAPI {

    public static final String DESCRIPTION = "steepest decent optimization algorithm";

    @Transformator(source = Differentiable.class)
    @Description(SteepestDecentTransformatorAPI.DESCRIPTION)
    public static final Point transform(final @Ignore SingleObjectiveOptimizationProblem optProblem,
            final @Name(AbstractDifferentiableTransformatorAPI.NUMBER_OF_TRIALS) @IntegerRange(lowerBound = 1) int numberOfTrials)
                    throws Exception {
        // The trial count's minimum of 1 is only declared by IntegerRange; it is not checked again
        // before the call.
        return SteepestDecentTransformator.INSTANCE.doTransformtion(optProblem, numberOfTrials);
    }

}
