/*
 * Literalized constraint whose function yields a Boolean. The constraint's term is taken directly
 * from the function's term, and the final override stops subclasses from supplying a different
 * one.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.atom.literal.Literal;
import ch.selsatro.smood.fun.sofun.bool.LiteralizedFunctionWithBooleanResult;
import ch.selsatro.smood.term.bool.BooleanTerm;

public abstract class LiteralizedConstraintWithBooleanResult<V extends Comparable<V>, T, L extends Literal<V, T>, F extends LiteralizedFunctionWithBooleanResult<V,T,L>>
extends LiteralizedConstraint<V, T, L, Boolean, F> {

	protected LiteralizedConstraintWithBooleanResult(F function) {
		super(function);
	}
	
	@Override
	protected final BooleanTerm<V> toTermUncached() {
		return this.getFunction().toTerm();
	}
}
