/*
 * Holds a fixed MathTerm and returns it unchanged, so ConvexFunction evaluates, hashes and prints
 * that term.
 */
package ch.selsatro.smood.fun.sofun;

import ch.selsatro.smood.term.math.MathTerm;

public class MathTermFunction<V> extends ConvexFunction<V>{

	private final MathTerm<V> term;

	public MathTermFunction(MathTerm<V> term) {
		this.term = term;
	}

	@Override
	public MathTerm<V> toMathTerm() {
		return term;
	}

}
