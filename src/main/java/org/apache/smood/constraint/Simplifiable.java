/*
 * Declares simplify, which takes a point whose values are T or a subtype of T. It returns a
 * constraint or throws TautologyException or UnsatisfiableConstraintException.
 */
package org.apache.smood.constraint;

import ch.selsatro.smood.constraint.exception.TautologyException;
import ch.selsatro.smood.constraint.exception.UnsatisfiableConstraintException;
import ch.selsatro.smood.point.Point;

public interface Simplifiable<V, T> {
	public ch.selsatro.smood.constraint.Constraint<V, T> simplify(Point<V, ? extends T> point)
			throws TautologyException, UnsatisfiableConstraintException;
}
