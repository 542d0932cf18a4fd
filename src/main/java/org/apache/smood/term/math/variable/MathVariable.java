/*
 * A type that is both a MathTerm and a Variable over V.
 */
package org.apache.smood.term.math.variable;

import org.apache.smood.term.Variable;
import org.apache.smood.term.math.MathTerm;

public interface MathVariable<V> extends MathTerm<V>, Variable<V>{

}
