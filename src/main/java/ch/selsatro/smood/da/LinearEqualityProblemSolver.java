/*
 * Builds a Fletcher-Reeves optimizer over a sum-of-squared-gravity objective derived from a linear
 * inequality problem and runs it. The private method returns null rather than the optimizer's
 * result.
 */
package ch.selsatro.smood.da;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.oa.sooa.SingleObjectiveOptimizationAlgorithm;
import ch.selsatro.smood.oa.sooa.gba.FletcherReeves;
import ch.selsatro.smood.op.soop.SumOfSquaredGravityValues;

public class LinearEqualityProblemSolver {

	private static double[] solveLinearProblem(final LinearInequalityProblem<Integer, Double> linearProblem) throws Exception {
		SingleObjectiveOptimizationAlgorithm<Integer, Number, ?> optAlg = FletcherReeves.create(SumOfSquaredGravityValues.create(linearProblem), new SingleObjectiveComparator(true));
		
		
		// The result of optimize is not read.
		optAlg.optimize();
		
		return null;
	}


}
