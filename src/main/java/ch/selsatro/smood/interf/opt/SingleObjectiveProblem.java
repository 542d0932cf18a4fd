/*
 * A double-result function over points that can also report its set of variables.
 */
package ch.selsatro.smood.interf.opt;

import ch.selsatro.smood.fun.DoubleResultFunction;
import ch.selsatro.smood.point.Point;

import java.util.Set;

public interface SingleObjectiveProblem<V, T> extends DoubleResultFunction<Point<V, ? extends T>>{

	Set<V> getVariables();
	
}
