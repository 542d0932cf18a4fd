package ch.selsatro.smood.term.bool;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Term;

/**
 * A term whose value at a point is true or false.
 *
 * @param <V>
 *            the type of the variables
 */
public abstract class AbstractBooleanTerm<V> extends Term<V> {

	/**
	 * @return the value of this term at the point
	 */
	public abstract boolean evaluate(Point<? super V, ?> point);
}
