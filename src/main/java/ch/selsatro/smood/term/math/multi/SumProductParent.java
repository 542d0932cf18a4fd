/*
 * Shared base for sums and products over a list of operands, adding a formatter that joins the
 * operands with an operator string.
 */
package ch.selsatro.smood.term.math.multi;

import java.util.Collection;

import org.apache.smood.term.math.MathTerm;

public abstract class SumProductParent<V> extends MultiTermContainer<V> {

	public SumProductParent(MathTerm<V>... terms) {
		super(terms);
	}

	public SumProductParent(Collection<? extends MathTerm<V>> termCollection) {
		super(termCollection);
	}

	/**
	 * Appends the terms separated by the given separation string.
	 */
	public final void toString(int stopLevel, StringBuilder sb, String separationString) {
		// Below level one the subtree is abbreviated. Otherwise each operand is written one level
		// lower, and term 0 is read without a size check.
		if (stopLevel <= 0) {
			sb.append("(...)");
		} else {
			wrapInParenthesisIfRequired(stopLevel - 1, getTerm(0), sb);
			for (int i = 1; i < getNumberOfTerms(); i++) {
				sb.append(separationString);
				wrapInParenthesisIfRequired(stopLevel - 1, getTerm(i), sb);
			}
		}
	}

}
