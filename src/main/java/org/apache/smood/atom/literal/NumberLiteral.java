/*
 * A Literal whose value type is a Number subtype N.
 */
package org.apache.smood.atom.literal;

public interface NumberLiteral<V, N extends Number> extends Literal<V, N>{

}
