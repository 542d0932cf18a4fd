/*
 * Quadratic function stored as an array of DoublePair values and evaluated on a plain double array
 * through DoublePair.evaluate rather than through a MathTerm.
 */
package ch.selsatro.smood.fun.sofun;

import ch.selsatro.smood.atom.pair.DoublePair;
import ch.selsatro.smood.term.math.MathTerm;

public class QuadraticFunction<V> extends ConvexFunction<V>{

	private final DoublePair[] pairs;

	public QuadraticFunction(DoublePair[] pairs) {
		this.pairs = pairs;
	}

	public DoublePair[] getPairs() {
		return pairs;
	}

	public Double valueOf(final double[] point) {
		return DoublePair.evaluate(pairs, point);
	}

	@Override
	public MathTerm<V> toMathTerm() {
		return null;
	}

}
