/*
 * A factory type over V and a MathTerm subtype M that declares no methods.
 */
package org.apache.smood.term.math;

public interface MathTermFactory<V, M extends MathTerm<V>> {
}
