package ch.selsatro.smood.math.interf;

import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.matrix.Matrix;
import ch.selsatro.smood.point.Point;

/**
 * A function that can also give its matrix of second partial derivatives, beyond what
 * Differentiable offers.
 */
public interface TwiceDifferentiable<V,T> extends Differentiable<V,T> {
    /**
     * Returns the Hessian evaluated at the given point.
     */
    public Matrix<V,T> hessian(Point<V, ? extends T> values);

    /**
     * Method for calculating the 2nd order gradient (= hessian) of this function, evaluated at {@code point}.
     * 
     * @Deprecated use {@link #hessian(Point)}
     * @param point
     *            point for evaluation of the gradient
     * @return hessian(point)
     */
    @Deprecated
    public double[][] hessian(double[] point);
}
