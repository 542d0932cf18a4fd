/*
 * Supplies a steepest descent optimizer to the base class, whose doTransformtion builds a
 * comparator from the problem's minimization mode, sets the number of trials and runs optimize.
 */
package ch.selsatro.smood.trans.sooa;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.oa.sooa.gba.GenericGradientBasedAlgorithm;
import ch.selsatro.smood.oa.sooa.gba.SteepestDecent;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;

/**
 * <p>
 * <em>Transformation to the steepest descent algorithm.</em>
 * </p>
 * 
 */
public class SteepestDecentTransformator extends AbstractDifferentiableTransformator {

    /**
     * shared instance
     */
    public static final SteepestDecentTransformator INSTANCE = new SteepestDecentTransformator();

    /**
     * {@inheritDoc}
     */
    @Override
    protected GenericGradientBasedAlgorithm getAlgorithm(SingleObjectiveOptimizationProblem optProblem, SingleObjectiveComparator comparator) {
        // Builds a new optimizer on each call, so trial settings from one run do not carry over.
        return new SteepestDecent(optProblem, comparator);
    }

}
