/*
 * Supplies the Polak–Ribière coefficient to the conjugate-gradient base class: the change in
 * gradient dotted with the new gradient, divided by the squared length of the old gradient.
 */
package ch.selsatro.smood.oa.sooa.gba;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;

public class PolakRibiere<V extends Comparable<V>, O extends SingleObjectiveOptimizationProblem<V, Number>
		& Differentiable<V, Number>> extends ConjugatedGradient<V, O> {

	public PolakRibiere(O optProblem, SingleObjectiveComparator comparator) {
		super(optProblem, comparator);
	}

	@Override
	protected double computeLambda(Point<V, ? extends Number> point, Point<V, ? extends Number> nextPoint,
			Point<V, ? extends Number> gradient, Point<V, ? extends Number> gradientNext,
			Point<V, ? extends Number> direction) {
		// This length is squared in the return; a zero old gradient makes the denominator zero and
		// the double result infinite or NaN.
		double secondNorm = linalgProvider.length(gradient).doubleValue();
		Point<V, ? extends Number> r = linalgProvider.sub(gradientNext, gradient);
		return linalgProvider.scalarProduct(r, gradientNext).doubleValue() / (secondNorm * secondNorm);
	}
}
