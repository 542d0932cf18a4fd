/*
 * Supplies the Fletcher–Reeves weight that ConjugatedGradient uses to blend the previous search
 * direction into the next one.
 */
package ch.selsatro.smood.oa.sooa.gba;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;

/**
 * The conjugated gradient method of Fletcher and Reeves: lambda = |gradientNext|^2 / |gradient|^2.
 */
public class FletcherReeves<V extends Comparable<V>, O extends SingleObjectiveOptimizationProblem<V, Number> & Differentiable<V, Number>>
		extends ConjugatedGradient<V, O> {

	public FletcherReeves(final O optProblem, final SingleObjectiveComparator comparator) {
		super(optProblem, comparator);
	}

	public static <V extends Comparable<V>, O extends SingleObjectiveOptimizationProblem<V, Number> & Differentiable<V, Number>> FletcherReeves<V, O> create(
			final O optProblem, final SingleObjectiveComparator comparator) {
		return new FletcherReeves<V, O>(optProblem, comparator);
	}

	@Override
	protected double computeLambda(final Point<V, ? extends Number> point, final Point<V, ? extends Number> nextPoint,
			final Point<V, ? extends Number> gradient, final Point<V, ? extends Number> gradientNext,
			final Point<V, ? extends Number> direction) {
		final double norm = linalgProvider.length(gradient);
		final double normNext = linalgProvider.length(gradientNext);
		// Example: |gradient|=2 and |gradientNext|=1 give 1/4, so the next direction is the
		// improving gradient direction plus 0.25 times the old direction. ConjugatedGradient only
		// asks while |gradient| is at least EPSILON, so the divisor is never zero. The squared
		// norms make lambda non-negative.
		return (normNext * normNext) / (norm * norm);
	}
}
