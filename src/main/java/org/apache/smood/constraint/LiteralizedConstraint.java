package org.apache.smood.constraint;

import ch.selsatro.smood.atom.literal.Literal;

/**
 * Represents en generalized constraint. That is, an constraint that has
 * weights.
 * 
 */
public interface LiteralizedConstraint<V, T, L extends Literal<V, T>> extends Constraint<V, T>, Literalized<V, T, L>{
	
}
