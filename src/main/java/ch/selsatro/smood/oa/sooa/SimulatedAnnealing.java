package ch.selsatro.smood.oa.sooa;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.var.sov.SmartSingleObjectiveVariator;

/**
 * Simulated annealing with a constant temperature: a change that worsens the score by d is kept with the probability
 * exp(-d / temperature) (Metropolis), otherwise it is undone.
 */
public class SimulatedAnnealing<V, T, O extends SingleObjectiveOptimizationProblem<V, T>, Va extends SmartSingleObjectiveVariator<V, T, O>>
		extends NonMonotonAlgorithm<V, T, O, Va> {

	private final double temperature;

	public SimulatedAnnealing(final Va variator, final SingleObjectiveComparator comparator, final double temperature,
			final double stopScore, final int timeLimit) {
		super(variator, comparator, stopScore, timeLimit);
		this.temperature = temperature;
	}

	@Override
	protected final double getRejectWorsingProbability(final double tempScore, final double bestScore) {
		// With d = 2 and temperature 1, the reject probability is 1 - e^-2, about 0.86. Equal
		// scores give 0. The temperature has to be positive, because 0 makes equal scores give
		// NaN.
		return 1 - Math.exp(-Math.abs(tempScore - bestScore) / temperature);
	}
}
