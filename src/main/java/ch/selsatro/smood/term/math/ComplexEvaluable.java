package ch.selsatro.smood.term.math;

import ch.selsatro.smood.math.Complex;
import ch.selsatro.smood.point.Point;

/**
 * Defines an interface for objects, that can be evaluated with {@link Complex numbers}.
 * 
 * 
 * @param <K>
 *            the vector space number type.
 * @param <V>
 *            the vector space type.
 */
public interface ComplexEvaluable<K, V> {

    /**
     * Evaluates the instance for a given point to a {@link Complex scalar}.
     * 
     * @param point
     *            the point to be evaluated.
     * @return a {@link Complex} number.
     */
    Complex evaluateComplex(Point<? super K, ? extends V> point);
}
