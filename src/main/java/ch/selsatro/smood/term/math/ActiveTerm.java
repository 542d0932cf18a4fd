package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;

/**
 * Terms implementing it must define (additionally to the interface methods) which sub-term is the active one in flexibly
 * points.
 * 
 * @param <V>
 *            the value type.
 */
public interface ActiveTerm<V> extends org.apache.smood.term.math.MathTerm<V> {

    /**
     * @param point
     *            the point.
     * @return the index of the active term in a flexible point.
     */
    int indexOfActiveTermFlexibly(Point<? super V, ?> point);
}
