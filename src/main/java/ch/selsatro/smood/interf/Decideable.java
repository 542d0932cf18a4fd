/*
 * Extends the library Decideable with a feasibility test on a Point.
 */
package ch.selsatro.smood.interf;

import ch.selsatro.smood.point.Point;

public interface Decideable<V, T> extends org.apache.smood.dp.Decideable<V, T> {

   boolean isFeasible(Point<? super V, ? extends T > point);
   
}
