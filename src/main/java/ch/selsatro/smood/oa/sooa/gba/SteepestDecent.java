/*
 * Steepest-descent variant of the generic descent method: the direction hook returns the problem's
 * gradient at the point unchanged, with no scaling or negation done here.
 */
package ch.selsatro.smood.oa.sooa.gba;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;

public final class SteepestDecent<V extends Comparable<V>, O extends SingleObjectiveOptimizationProblem<V, Number>
		& Differentiable<V, Number>> extends GenericDecentMethod<V, O> {

	protected boolean gradientComparision = false;

	public SteepestDecent(O optProblem, SingleObjectiveComparator comparator) {
		super(optProblem, comparator);
	}

	@Override
	protected Point<V, ? extends Number> getOptimizationDirection(Point<V, ? extends Number> point) {
		// The cast holds because O is bounded by Differentiable.
		return ((Differentiable<V, Number>) ((Differentiable<V, Number>) getOptimizationProblem()))
				.gradient(point);
	}
}
