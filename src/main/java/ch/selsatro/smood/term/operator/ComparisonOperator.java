/*
 * Common base for comparisons, passing both operands and the ordering flag on to BinaryOperator.
 */
package ch.selsatro.smood.term.operator;

import ch.selsatro.smood.term.Term;

public abstract class ComparisonOperator<V, T extends Term<V>> extends BinaryOperator<V, T> {

	public ComparisonOperator(final T a, final T b, final boolean commutativity) {
		super(a, b, commutativity);
	}

}
