package ch.selsatro.smood.trans.soop;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.oa.sooa.NonMonotonAlgorithm;
import ch.selsatro.smood.oa.sooa.SchoningAlgorithm;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.var.sov.CachedPossibilitiesVariator;

public class CopToSchoeningTransformator {

  /**
   * Call a single-objective-algorithm on the given {@link ConstraintOptimizationProblem}.
   * 
   * @param optProblem
   *          the problem to optimize
   * @param numberOfTrials
   *          the number of trials for each run
   * @param timePerTrial
   *          the duration of one trial
   * @return a solution {@link Point}
   * @throws Exception
   */
  public static final Point transform(ConstraintOptimizationProblem optProblem, int numberOfTrials,
      int timePerTrial) throws Exception {
    // A fresh variator is built on every call, so no cached state is shared between runs.
    CachedPossibilitiesVariator variator = new CachedPossibilitiesVariator<>(optProblem);
    // The comparator direction comes from the problem, so minimizing and maximizing problems share
    // this path.
    SingleObjectiveComparator comparator = new SingleObjectiveComparator(optProblem.isMinimizationMode());
    NonMonotonAlgorithm optAlg = new SchoningAlgorithm<>(variator, comparator, 1.0, timePerTrial);
    // The trial count is set before optimize(), so the run uses it.
    optAlg.setNumberOfTrials(numberOfTrials);
    return optAlg.optimize();
  }
  
}
