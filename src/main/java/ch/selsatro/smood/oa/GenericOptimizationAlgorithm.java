package ch.selsatro.smood.oa;

import ch.selsatro.smood.comp.Comparator;
import ch.selsatro.smood.op.GenericOptimizationProblem;

import java.util.Set;

/**
 * The class is abstract.
 * 
 * @param <V>
 *            type of variables of optimization problem
 * @param <T>
 *            type of values of the variables of optimization problem
 * @param <A>
 *            class of arguments that can be accepted
 * @param <Y>
 *            type of codomain of the optimization problem. The format of the
 *            score (value of function) depends on the problem, but must not
 *            necessarily be the same as the one of the codomain.
 * @param <O>
 *            type of optimization problem. So the type of the codomain in the
 *            problem is available.
 * @param <C>
 *            type of comparator
 */
public abstract class GenericOptimizationAlgorithm<V, T, A extends Class<Y>, O extends GenericOptimizationProblem<V, T, A, Y>, Y, C extends Comparator<? super Y>> {
	private final O optProblem;
	private final C comparator;
	private final Set<V> variables;

	/**
	 * A null optProblem fails here with NullPointerException, because getVariables is called on
	 * it.
	 */
	public GenericOptimizationAlgorithm(O optProblem, C comparator) {
		this.optProblem = optProblem;
		this.comparator = comparator;
		// The problem's variable set is read only once, at construction. getVariables returns this
		// stored reference and never asks the problem again.
		this.variables = optProblem.getVariables();
	}

	public final O getOptimizationProblem() {
		return optProblem;
	}

	public final C getComparator() {
		return comparator;
	}

	public Set<V> getVariables() {
		return variables;
	}
}
