/*
 * Solves a decision problem by recasting it as a constraint optimization problem. That problem is
 * searched by a Schöning-style non-monotone algorithm that varies points from cached per-variable
 * possibilities. The caller chooses how many trials to run and the time allotted to each.
 */
package ch.selsatro.smood.da;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.oa.sooa.NonMonotonAlgorithm;
import ch.selsatro.smood.oa.sooa.SchoningAlgorithm;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.var.sov.CachedPossibilitiesVariator;

public class SolveDecisionProblemByOptimization {
	
	public static final <V extends Comparable<V>, T, C extends Constraint<V, T>> Point<V, ? extends T> solve(
			final DecisionProblem<V, T, C> decProblem, int numberOfTrials, int timePerTrial) throws Exception {
		ConstraintOptimizationProblem<V, T, C> optProblem = decProblem
				.toOptimizationProblem();
		// The comparator takes its direction from the optimization problem itself, so the search
		// compares values the way that problem expects.
		SingleObjectiveComparator comparator = new SingleObjectiveComparator(
				optProblem.isMinimizationMode());
		final NonMonotonAlgorithm<V, T, ConstraintOptimizationProblem<V, T, C>, CachedPossibilitiesVariator<V, T, C, ConstraintOptimizationProblem<V, T, C>>> optAlg = SchoningAlgorithm
				.create(CachedPossibilitiesVariator.create(optProblem),
						comparator, 1.0, timePerTrial);
		// Set before optimize on the next line so the run uses the caller's trial count.
		optAlg.setNumberOfTrials(numberOfTrials);
		return optAlg.optimize();
	}
}
