/*
 * A Literal over variable type V whose value type is fixed to Boolean.
 */
package org.apache.smood.atom.literal;

public interface BooleanLiteral<V> extends Literal<V, Boolean> {

}
