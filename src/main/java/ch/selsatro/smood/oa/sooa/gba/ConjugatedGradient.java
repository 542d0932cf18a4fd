package ch.selsatro.smood.oa.sooa.gba;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;

/**
 * The nonlinear conjugated gradient method: the next search direction is the improving gradient direction plus
 * lambda times the previous direction; subclasses compute lambda. A lambda below 0 restarts with the gradient.
 *
 * @param <V>
 *            the variable type
 * @param <O>
 *            the problem type
 */
public abstract class ConjugatedGradient<V extends Comparable<V>, O extends SingleObjectiveOptimizationProblem<V, Number> & Differentiable<V, Number>>
		extends GenericGradientBasedAlgorithm<V, O> {

	public ConjugatedGradient(final O optProblem, final SingleObjectiveComparator comparator) {
		super(optProblem, comparator);
	}

	/**
	 * Gives the factor for the previous direction in the next search direction. The caller clamps
	 * a negative result to 0, which restarts the search with the plain gradient direction.
	 */
	protected abstract double computeLambda(Point<V, ? extends Number> point, Point<V, ? extends Number> nextPoint,
			Point<V, ? extends Number> gradient, Point<V, ? extends Number> gradientNext,
			Point<V, ? extends Number> direction);

	@Override
	protected Point<V, Number> doSingleOptimization() {
		Point<V, ? extends Number> point = randomStartPoint();
		Point<V, ? extends Number> gradient = gradient(point);
		Point<V, ? extends Number> direction = improvingDirection(gradient);
		// The loop stops after MAXIMAL_NUMBER_OF_STEPS steps, or once the gradient at the current
		// point is shorter than EPSILON.
		for (int step = 0; step < MAXIMAL_NUMBER_OF_STEPS && linalgProvider.length(gradient) >= EPSILON; step++) {
			Point<V, ? extends Number> nextPoint = lineSearch(point, direction);
			// lineSearch returns the very same instance when no step improves the value, so a
			// reference comparison is enough here.
			if (nextPoint == point) {
				// no improvement along the conjugated direction: restart with the gradient
				direction = improvingDirection(gradient);
				nextPoint = lineSearch(point, direction);
				// If the plain gradient direction also gives no improvement, the current point is
				// returned.
				if (nextPoint == point) {
					break;
				}
			}
			final Point<V, ? extends Number> gradientNext = gradient(nextPoint);
			final double lambda = Math.max(0, computeLambda(point, nextPoint, gradient, gradientNext, direction));
			// sub(a, d * (-lambda)) equals a + lambda * d. For example, an improving gradient (1,
			// 0), a previous direction (0, 2) and lambda 0.5 give (1, 1).
			direction = linalgProvider.sub(improvingDirection(gradientNext),
					linalgProvider.multiplyWithScalar(direction, -lambda));
			point = nextPoint;
			gradient = gradientNext;
		}
		return toPoint(point);
	}
}
