/*
 * Supplies a Fletcher-Reeves optimizer to the base class, whose doTransformtion builds a
 * comparator from the problem's minimization mode, sets the number of trials and runs optimize.
 */
package ch.selsatro.smood.trans.sooa;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.oa.sooa.gba.FletcherReeves;
import ch.selsatro.smood.oa.sooa.gba.GenericGradientBasedAlgorithm;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;

/**
 * <p>
 * <em>Transformator for the Fletcher Reeves algorithm.</em>
 * </p>
 * 
 */
public class FletcherReevesTransformator extends AbstractDifferentiableTransformator {

    /**
     * shared instance
     */
    public static final FletcherReevesTransformator INSTANCE = new FletcherReevesTransformator();

    /**
     * {@inheritDoc}
     */
    @Override
    protected GenericGradientBasedAlgorithm getAlgorithm(SingleObjectiveOptimizationProblem optProblem, SingleObjectiveComparator comparator) {
        // Builds a new optimizer on each call, so trial settings from one run do not carry over.
        return new FletcherReeves(optProblem, comparator);
    }

}
