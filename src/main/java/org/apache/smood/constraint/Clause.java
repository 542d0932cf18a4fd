package org.apache.smood.constraint;

import ch.selsatro.smood.atom.literal.BooleanLiteral;

/**
 * A clause is a constraint restricted to Boolean values and BooleanLiteral literals, over
 * Comparable variables.
 */
public interface Clause<V extends Comparable<V>> extends LiteralizedConstraint<V, Boolean, BooleanLiteral<V>> {

	/**
	 * Is this Clause subclause of Clause c?
	 * 
	 * @param c
	 *            Clause
	 * @return true if this Clause is subclause; false otherwise
	 */
	public boolean isParentOf(Clause<V> c);

}
