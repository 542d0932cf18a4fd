/*
 * Newton variant of the generic descent method whose direction hook asks the problem for its
 * Hessian and then its gradient at the given point; both casts hold because O must be both
 * Differentiable and TwiceDifferentiable.
 */
package ch.selsatro.smood.oa.sooa.gba;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.math.interf.TwiceDifferentiable;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;

public final class Newton<V extends Comparable<V>, O extends SingleObjectiveOptimizationProblem<V, Number>
		& Differentiable<V, Number> & TwiceDifferentiable<V, Number>> extends GenericDecentMethod<V, O> {

	public Newton(O optProblem, SingleObjectiveComparator comparator) {
		super(optProblem, comparator);
	}

	@Override
	protected Point<V, ? extends Number> getOptimizationDirection(Point<V, ? extends Number> point) {
		Differentiable<V, Number> diffProblem = (Differentiable<V, Number>) getOptimizationProblem();
		TwiceDifferentiable<V, Number> hessianProblem = (TwiceDifferentiable<V, Number>) getOptimizationProblem();
		hessianProblem.hessian(point);
		diffProblem.gradient(point);
		// Every call ends here, so no direction is ever returned to the caller.
		throw new UnsupportedOperationException("not yet addapted!");
	}
}
