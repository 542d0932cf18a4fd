package ch.selsatro.smood.oa.sooa;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.var.sov.SmartSingleObjectiveVariator;

/**
 * Schöning's random walk: from a random start point, change a variable of an unsatisfied constraint (the variator
 * chooses it) and keep the change whether it improves the score or not; restart after the time limit, for the
 * number of trials.
 */
public class SchoningAlgorithm<V, T, O extends SingleObjectiveOptimizationProblem<V, T>, Va extends SmartSingleObjectiveVariator<V, T, O>>
		extends NonMonotonAlgorithm<V, T, O, Va> {

	public SchoningAlgorithm(final Va variator, final SingleObjectiveComparator comparator, final double stopScore,
			final int timeLimit) {
		super(variator, comparator, stopScore, timeLimit);
	}

	/**
	 * Factory that lets the compiler infer the four type parameters from the arguments.
	 */
	public static <V, T, O extends SingleObjectiveOptimizationProblem<V, T>, Va extends SmartSingleObjectiveVariator<V, T, O>> SchoningAlgorithm<V, T, O, Va> create(
			final Va variator, final SingleObjectiveComparator comparator, final double stopScore, final int timeLimit) {
		return new SchoningAlgorithm<V, T, O, Va>(variator, comparator, stopScore, timeLimit);
	}

	/**
	 * @return 0: a random walk never rejects a worse point
	 */
	@Override
	protected final double getRejectWorsingProbability(final double tempScore, final double bestScore) {
		// Independent of both scores. This matches SimulatedAnnealing in the limit of infinite
		// temperature, where 1 - exp(0) = 0.
		return 0;
	}
}
