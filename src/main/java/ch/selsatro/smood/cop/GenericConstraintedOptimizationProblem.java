/*
 * Abstract base that joins a decision problem with evaluating points as a Function and with the
 * Optimizeable role. It adds only a count of objectives, set once by each constructor.
 */
package ch.selsatro.smood.cop;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.fun.Function;
import ch.selsatro.smood.interf.opt.Optimizeable;
import ch.selsatro.smood.point.Point;

public abstract class GenericConstraintedOptimizationProblem<V extends Comparable<V>, T, C extends Constraint<V, T>, A extends Class<Y>, Y> extends
		DecisionProblem<V, T, C> implements Function<Point<V, ? extends T>, Y>, Optimizeable {

	private final int numberOfObjectives;

	public GenericConstraintedOptimizationProblem(final int numberOfObjectives, final C... constraints) {
		super(constraints);
		this.numberOfObjectives = numberOfObjectives;
	}

	public GenericConstraintedOptimizationProblem(final int numberOfObjectives, final Iterable<C> constraints) {
		super(constraints);
		this.numberOfObjectives = numberOfObjectives;
	}

	/**
	 * Takes only the constraints of the given decision problem; anything else it carries must be
	 * copied by the subclass.
	 */
	protected GenericConstraintedOptimizationProblem(final int numberOfObjectives, final DecisionProblem<V, T, C> decProblem) {
		super(decProblem.getConstraints());
		this.numberOfObjectives = numberOfObjectives;
	}

	public final int getNumberOfObjectives() {
		return numberOfObjectives;
	}

}
