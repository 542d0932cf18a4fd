package ch.selsatro.smood.interf.math;

import ch.selsatro.smood.point.Point;

public interface Differentiable<V, T> {
	/**
	 * Compute the gradient at a given point.
	 * @param point where the gradient is computed.
	 * @return the gradient.
	 */
	Point<V, T> gradient(Point<V, ? extends T> point);
	
	/**
	 * Compute the gradient at a given point.
	 * @param point where the gradient is computed.
	 * @return the gradient.
	 */
   @Deprecated
	double[] gradient(double[] point);
}
