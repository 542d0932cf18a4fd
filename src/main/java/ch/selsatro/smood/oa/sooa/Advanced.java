package ch.selsatro.smood.oa.sooa;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.var.sov.SmartSingleObjectiveVariator;

/**
 * This class is an implementation of an orbiting algorithm with a constant
 * improvement probability, based on {@link OrbitingAlgorithm} and
 * {@link NonMonotonAlgorithm}.
 * 
 * 
 */
public final class Advanced<V, T, O extends SingleObjectiveOptimizationProblem<V, T>, Va extends SmartSingleObjectiveVariator<V, T, O>>
		extends OrbitingAlgorithm<V, T, O, Va> {
	/**
	 * OrbitingAlgorithm turns this into a reject probability and asserts that it lies in [0, 1].
	 * For example, 0.8 gives 0.8 / 0.2 = 4.
	 */
	protected final double improvementProbability;

	public Advanced(Va variator, SingleObjectiveComparator comparator, double improvementProbability, double stopScore, int timeLimit) {
		super(variator, comparator, stopScore, timeLimit);
		this.improvementProbability = improvementProbability;
	}

	@Override
	protected final double getImprovementProbability() {
		return improvementProbability;
	}

}
