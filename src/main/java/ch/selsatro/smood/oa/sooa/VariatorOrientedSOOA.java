package ch.selsatro.smood.oa.sooa;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.var.sov.SmartSingleObjectiveVariator;

import java.util.Random;

/**
 * A local search that moves through the points of the problem with a variator.
 *
 * @param <V>
 *            the variable type
 * @param <T>
 *            the value type
 * @param <O>
 *            the problem type
 * @param <Va>
 *            the variator type
 */
public abstract class VariatorOrientedSOOA<V, T, O extends SingleObjectiveOptimizationProblem<V, T>, Va extends SmartSingleObjectiveVariator<V, T, O>>
		extends SingleObjectiveOptimizationAlgorithm<V, T, O> {

	/**
	 * One generator shared by every instance of every subclass.
	 */
	protected static final Random rg = new Random();

	protected final Va variator;

	protected final double problemsOptimumValue;

	public VariatorOrientedSOOA(final Va variator, final SingleObjectiveComparator comparator) {
		super(variator.getOptimizationProblem(), comparator);
		this.variator = variator;
		// The optimum value is read once here, so later changes to the problem's optimum are not
		// seen by this algorithm.
		this.problemsOptimumValue = variator.getOptimizationProblem().optimumValue();
	}
}
