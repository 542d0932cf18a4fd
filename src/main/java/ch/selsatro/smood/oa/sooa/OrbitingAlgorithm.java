package ch.selsatro.smood.oa.sooa;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.var.sov.SmartSingleObjectiveVariator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is an implementation of a non-monotonic smart single objective
 * algorithm. Due to the configuration of the variator the variation neighborhood
 * depends on the current particle(s).
 * 
 * 
 */
public abstract class OrbitingAlgorithm<V, T, O extends SingleObjectiveOptimizationProblem<V, T>, Va extends SmartSingleObjectiveVariator<V, T, O>>
		extends NonMonotonAlgorithm<V, T, O, Va> {
	private static final Logger LOGGER = LoggerFactory.getLogger(OrbitingAlgorithm.class);

	/**
	 * @param variator
	 * @param comparator
	 * @param stopScore
	 *            score of solution that ends the search per default
	 * @param timeLimit
	 *            the number of allowed steps to compute
	 */
	public OrbitingAlgorithm(Va variator, SingleObjectiveComparator comparator, double stopScore, int timeLimit) {
		super(variator, comparator, stopScore, timeLimit);
	}

	protected abstract double getImprovementProbability();

	/**
	 * Returns the ratio of the improvement probability to the worsening
	 * probability, or 1 if the worsening probability is zero.
	 */
	@Override
	protected final double getRejectWorsingProbability(double tempScore, double bestScore) {
		// The improvement probability must lie in [0, 1], or this assertion fails when assertions
		// are enabled.
		final double worsingProbability = 1 - getImprovementProbability();
		assert worsingProbability >= 0 && worsingProbability <= 1 : worsingProbability;
		LOGGER.trace("worsingProbability: {}", worsingProbability);
		// The ratio is p / (1 - p): 0.5 gives 1, 0.2 gives 0.25, 0.8 gives 4. Any result of 1 or
		// more rejects every worsening move. Both scores are ignored.
		final double q = (worsingProbability > 0) ? (getImprovementProbability() / worsingProbability) : (1);

		return q;
	}
}
