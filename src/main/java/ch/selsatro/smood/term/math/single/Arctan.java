/*
 * Represents the arctangent of one term. It is evaluated through the calculator's arctan and
 * simplified by simplifying the operand and applying arctan again.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.NumberScalar;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

public final class Arctan<V> extends SingleTermContainer<V> {

	public Arctan(MathTerm<V> term) {
		super(term);
	}

	@Override
	protected <X> Object evaluateByCalculator(X x, Calculator<? super X> calculator) {
		return calculator.arctan(x);
	}

	@Override
	public MathTerm<V> derive(MathVariable<V> variable) {
		// Zero when the variable does not occur; otherwise the chain rule gives u' / (1 + u^2),
		// where u is the operand.
		if (!hasVariable(variable)) {
			return NumberScalar.zero();
		}
		return getTerm().derive(variable)
				.div(NumberScalar.<V> one().add(getTerm().power(Integer.valueOf(2))));
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar()) {
			return asScalar();
		}
		return (MathTerm<V>) getTerm().simplify().arctan();
	}

	@Override
	public String getFunctionNamePrefix() {
		return "atan";
	}

	@Override
	public final Term<V> substituteSubterm(org.apache.smood.term.Term<V> subterm,
			org.apache.smood.term.Term<V> newTerm) {
		// The substituted operand is wrapped in arctan again.
		return substituteSubtermHelper(subterm, newTerm).arctan();
	}

}
