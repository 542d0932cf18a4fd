/*
 * Turns an existing decision problem into an optimization problem by pairing its constraints with
 * a supplied objective function. The constructor copies the constraints through the superclass. It
 * also keeps the possibilities map and array result type that the decision problem returns at that
 * moment. valueOf forwards each point to the stored function.
 */
package ch.selsatro.smood.cop;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.fun.Function;
import ch.selsatro.smood.point.Point;

import java.util.Map;

public class DynamicConstraintedOptimizationProblem<V extends Comparable<V>, T, C extends Constraint<V, T>, A extends Class<Y>, Y>
		extends GenericConstraintedOptimizationProblem<V, T, C, A, Y> {

	private final Function<Point<V, ? extends T>, Y> function;
	private final Map<V, ? extends T[]> possibilities;
	private final Class<T> arrayResultType;

	protected DynamicConstraintedOptimizationProblem(final Function<Point<V, ? extends T>, Y> function, final int numberOfObjectives,
			final DecisionProblem<V, T, C> decProblem) {
		super(numberOfObjectives, decProblem);
		this.function = function;
		this.possibilities = decProblem.getPossibilities();
		this.arrayResultType = decProblem.getArrayResultType();
	}

	public Function<Point<V, ? extends T>, Y> getFunction() {
		return function;
	}

	@Override
	public Y valueOf(final Point<V, ? extends T> point) {
		return function.valueOf(point);
	}

	@Override
	public Map<V, ? extends T[]> getPossibilities() {
		return possibilities;
	}

	@Override
	public Class<T> getArrayResultType() {
		return arrayResultType;
	}

}
