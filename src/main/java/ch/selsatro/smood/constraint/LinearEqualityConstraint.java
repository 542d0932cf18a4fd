/*
 * Equality constraint g(x) = c on a linear function. Its term compares the function's math term
 * with a scalar equal to the limit plus EPSILON. Its text form lists each coefficient with its
 * entry index.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.constraint.interf.TermExpressible;
import ch.selsatro.smood.constraint.latex.LinearEqualityConstraintLatexFormatter;
import ch.selsatro.smood.fun.sofun.LinearFunction;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTermFactory;

public final class LinearEqualityConstraint<V extends Comparable<V>, N extends Number>
	extends LinearConstraint<V, N> implements TermExpressible<V> {


	// added to the limit when building the term
	private static double EPSILON = 0;
	
	public LinearEqualityConstraint(LinearFunction<V, N> function, Number limit) {
		super(function, limit);
	}
	
	@Override
	public MathTerm<V> getFunctionAsTerm() {
		return this.getFunction().toMathTerm();
	}
	
	@Override
	protected BooleanTerm<V> toTermUncached() {
		return this.getFunctionAsTerm().equal(
				MathTermFactory.createScalar(this.getLimit().doubleValue() + LinearEqualityConstraint.EPSILON));
	}
	
	/**
	 * A '+' is added only before non-negative coefficients after the first, because negative ones
	 * print their own minus. Coefficients 2 and -1 with limit 5 give "2.0 [0]-1.0 [1]= 5". The
	 * bracketed number is the entry index from getVariable, not the literal's variable.
	 */
	@Override
	public String toString() {
		String string = new String("");
		if (!this.isEmpty()) {
			for (int i = 0; i < this.getNumberOfEntries(); i++) {
				if ((this.getCoefficient(i) >= 0) && i > 0) {
					string += "+";
				}
				string += String.valueOf(this.getCoefficient(i)) + " ";
				string += "[" + String.valueOf(this.getVariable(i)) + "]";
			}
		} else {
			// With no entries, the left side prints as 0.
			string = "0";
		}
		string += "= " + this.getLimit();

		return string;
	}
	
	@Override
	public String toLatexString() {
		return LinearEqualityConstraintLatexFormatter.INSTANCE.toLatexString(this);
	}

}
