package ch.selsatro.smood.op.soop;

import ch.selsatro.smood.interf.opt.SingleObjectiveProblem;
import ch.selsatro.smood.op.GenericOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.math.MathTerm;

import java.util.Set;

/**
 * An optimization problem with a single scalar result
 * 
 * 
 * @param <V>
 *            the variable type
 * @param <T>
 *            the tolerance type
 */
public abstract class SingleObjectiveOptimizationProblem<V, T> extends
		GenericOptimizationProblem<V, T, Class<Double>, Double> implements
		SingleObjectiveProblem<V, T> {

	/**
	 * @see ch.selsatro.smood.op.GenericOptimizationProblem#GenericOptimizationProblem(java.util.Set,
	 *      int)
	 */
	public SingleObjectiveOptimizationProblem(final Set<V> variables) {
		// A single-objective problem always has exactly one objective.
		super(variables, 1);
	}

	/**
	 * evaluate points by evaluating them one by one
	 * 
	 * @param points
	 *            the points to evaluate
	 * @return the values of the points
	 */
	public Double[] valuesOfPopulation(final Point<V, T>[] points) {
		Double[] values = new Double[points.length];
		for (int i = 0; i < points.length; i++) {
			// Points are evaluated one at a time. The result has the same length and order as the
			// input, and is empty for an empty input.
			values[i] = valueOf(points[i]);
		}
		return values;
	}

	/**
	 * @see Optimizeable#optimumValue()
	 */
	public abstract double optimumValue();

	/**
	 * @see Optimizeable#isMinimizationMode()
	 */
	public boolean isMinimizationMode() {
		// Minimizing by default. Subclasses return false to maximize.
		return true;
	}

	/**
	 * The value of the point
	 * 
	 * @param point
	 *            a point
	 * @return a double
	 */
	@Override
	public final Double valueOf(final Point<V, ? extends T> point) {
		// The term's value must be a Number, or the cast throws ClassCastException. toTerm is
		// called on every evaluation.
		return ((Number) toTerm().valueOf(point)).doubleValue();
	}

	/**
	 * @return a term of the optimization problem
	 */
	public abstract MathTerm<V> toTerm();
}
