/*
 * Specializes the double-objective result function to points typed by V and T.
 */
package ch.selsatro.smood.interf.opt;

import ch.selsatro.smood.fun.DoubleObjectiveResultFunction;
import ch.selsatro.smood.point.Point;

public interface MultiObjectiveProblem <V, T> extends DoubleObjectiveResultFunction<Point<V, ? extends T>> {

}
