/*
 * Exposes a list of literals over variable V whose values are T or a subtype of T.
 */
package org.apache.smood.constraint;

import ch.selsatro.smood.atom.literal.Literal;

import java.util.List;

public interface Literalized<V, T, L extends Literal<V, ? extends T>>{

	public List<L> getLiterals();
}
