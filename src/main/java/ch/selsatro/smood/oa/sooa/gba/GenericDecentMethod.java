package ch.selsatro.smood.oa.sooa.gba;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;

/**
 * A descent method: from the start point, repeatedly searches along the improving side of the optimization
 * direction of the current point and moves to the best point on that line, until no step improves the value.
 *
 * @param <V>
 *            the variable type
 * @param <O>
 *            the problem type
 */
public abstract class GenericDecentMethod<V extends Comparable<V>, O extends SingleObjectiveOptimizationProblem<V, Number> & Differentiable<V, Number>>
		extends GenericGradientBasedAlgorithm<V, O> {

	public GenericDecentMethod(final O optProblem, final SingleObjectiveComparator comparator) {
		super(optProblem, comparator);
	}

	/**
	 * @return the direction of steepest ascent at the point, or an approximation of it
	 */
	protected abstract Point<V, ? extends Number> getOptimizationDirection(Point<V, ? extends Number> point);

	@Override
	protected Point<V, Number> doSingleOptimization() {
		Point<V, ? extends Number> point = randomStartPoint();
		for (int step = 0; step < MAXIMAL_NUMBER_OF_STEPS; step++) {
			final Point<V, ? extends Number> direction = getOptimizationDirection(point);
			// A direction shorter than EPSILON is taken as a stationary point.
			if (linalgProvider.length(direction) < EPSILON) {
				break;
			}
			// getOptimizationDirection points toward ascent, and improvingDirection turns it
			// around when minimizing.
			final Point<V, ? extends Number> nextPoint = lineSearch(point, improvingDirection(direction));
			// lineSearch hands back the same instance when no step improves the value, so the
			// search ends there.
			if (nextPoint == point) {
				break;
			}
			point = nextPoint;
		}
		return toPoint(point);
	}
}
