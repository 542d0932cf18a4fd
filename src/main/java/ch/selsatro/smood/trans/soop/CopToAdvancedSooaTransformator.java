package ch.selsatro.smood.trans.soop;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.oa.sooa.Advanced;
import ch.selsatro.smood.oa.sooa.NonMonotonAlgorithm;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.var.sov.CachedPossibilitiesVariator;

public class CopToAdvancedSooaTransformator {

  /**
   * Call a Advanced Single-Objective-Algorithm on the given {@link ConstraintOptimizationProblem}.
   * 
   * @param optProblem
   *          the problem to optimize
   * @param improvementProbablilty
   *          the probability of an improvement step
   * @param numberOfTrials
   *          the number of trials for each run
   * @param timePerTrial
   *          the duration of one trial
   * @return a solution {@link Point}
   * @throws Exception
   */
  public static final <V extends Comparable<V>, T, C extends Constraint<V, T>> Point<V, T> transform(
      ConstraintOptimizationProblem<V, T, C> optProblem, double improvementProbablilty,
      int numberOfTrials, int timePerTrial) throws Exception {
    // A fresh variator is built on every call, so no cached state is shared between runs.
    CachedPossibilitiesVariator variator = new CachedPossibilitiesVariator<>(optProblem);
    // The comparator follows the problem's minimization mode, so one algorithm serves both
    // minimizing and maximizing problems.
    SingleObjectiveComparator comparator = new SingleObjectiveComparator(
        optProblem.isMinimizationMode());
    NonMonotonAlgorithm optAlg = new Advanced<>(variator,
        comparator, improvementProbablilty, 1.0, timePerTrial);
    // The trial count is set before optimize(), so the run uses it rather than the algorithm's own
    // setting.
    optAlg.setNumberOfTrials(numberOfTrials);
    return optAlg.optimize();
  }
}
