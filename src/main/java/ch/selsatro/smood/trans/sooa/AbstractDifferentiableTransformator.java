package ch.selsatro.smood.trans.sooa;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.oa.sooa.gba.GenericGradientBasedAlgorithm;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;

/**
 * <p>
 * <em>Abstract transformator to a gradient based algorithm.</em>
 * </p>
 * 
 */
public abstract class AbstractDifferentiableTransformator {

    /**
     * <p>
     * <em>Solve the optimization problem with the algorithm created by {@link #getAlgorithm}.</em>
     * </p>
     * 
     * @param optProblem the problem to optimize
     * @param numberOfTrials number of optimization trials
     * @return the solution found by the algorithm
     */
    public final Point doTransformtion(SingleObjectiveOptimizationProblem optProblem, int numberOfTrials) throws Exception {
        // The comparison direction follows the problem's minimization flag.
        SingleObjectiveComparator comparator = new SingleObjectiveComparator(optProblem.isMinimizationMode());
        // Every call builds a fresh algorithm through the subclass, so no state is carried between
        // runs.
        GenericGradientBasedAlgorithm optAlg = getAlgorithm(optProblem, comparator);
        // The trial count must be set before optimize() runs. Exceptions from the algorithm reach
        // the caller.
        optAlg.setNumberOfTrials(numberOfTrials);
        return optAlg.optimize();
    }

    /**
     * <p>
     * <em>Create an instance of the selected algorithm.</em>
     * </p>
     */
    protected abstract GenericGradientBasedAlgorithm getAlgorithm(SingleObjectiveOptimizationProblem optProblem, SingleObjectiveComparator comparator);

}
