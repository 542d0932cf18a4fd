/*
 * Wraps a given MathTerm as a ConvexFunction and returns it unchanged from toMathTerm, so
 * evaluation uses it directly.
 */
package ch.selsatro.smood.fun.sofun;

import ch.selsatro.smood.term.math.MathTerm;

public class ConvexMathTermFunction<V> extends ConvexFunction<V>{

	private final MathTerm<V> term;

	public ConvexMathTermFunction(MathTerm<V> term) {
		this.term = term;
	}

	@Override
	public MathTerm<V> toMathTerm() {
		return term;
	}

}
