package ch.selsatro.smood.op;

import ch.selsatro.smood.element.GenericEvaluableProblem;
import ch.selsatro.smood.fun.Function;
import ch.selsatro.smood.interf.opt.Optimizeable;
import ch.selsatro.smood.point.Point;

import java.util.Set;

/**
 * An optimization problem
 * 
 * 
 * @param <V>
 *            the variable type
 * @param <T>
 *            the tolerance type
 * @param <A>
 *            the array result type
 * @param <Y>
 *            the result type
 */
public abstract class GenericOptimizationProblem<V, T, A extends Class<Y>, Y>
		extends GenericEvaluableProblem<V, T, A> implements
		Function<Point<V, ? extends T>, Y>, Optimizeable {

	/** the number of objectives of the problem */
	private final int numberOfObjectives;

	/**
	 * @see GenericEvaluableProblem#GenericEvaluableProblem(java.util.Set)
	 */
	public GenericOptimizationProblem(final Set<V> variables,
			final int numberOfObjectives) {
		// The variables go to the base class. The objective count is kept as given, with no range
		// check, and single-objective subclasses fix it at 1.
		super(variables);
		this.numberOfObjectives = numberOfObjectives;
	}

	/**
	 * @return the number of objectives of the problem
	 */
	public final int getNumberOfObjectives() {
		return numberOfObjectives;
	}

}
