/*
 * Interface for objects that can supply their function as a MathTerm over variables of type V.
 */
package ch.selsatro.smood.constraint.interf;

import ch.selsatro.smood.term.math.MathTerm;

public interface TermExpressible<V> {

	MathTerm<V> getFunctionAsTerm();

}
