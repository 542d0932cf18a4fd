/*
 * Represents the arcsine of one term. It is evaluated through the calculator's arcsin and
 * simplified by simplifying the operand and applying arcsin again.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.NumberScalar;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

public final class Arcsin<V> extends SingleTermContainer<V> {

	public Arcsin(MathTerm<V> term) {
		super(term);
	}

	@Override
	protected <X> Object evaluateByCalculator(X x, Calculator<? super X> calculator) {
		return calculator.arcsin(x);
	}

	@Override
	public MathTerm<V> derive(MathVariable<V> variable) {
		// Zero when the variable does not occur; otherwise the chain rule gives u' / sqrt(1 -
		// u^2), where u is the operand.
		if (!hasVariable(variable)) {
			return NumberScalar.zero();
		}
		return getTerm().derive(variable)
				.div(NumberScalar.<V> one().sub(getTerm().power(Integer.valueOf(2))).sqrt());
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar()) {
			return asScalar();
		}
		return (MathTerm<V>) getTerm().simplify().arcsin();
	}

	@Override
	public String getFunctionNamePrefix() {
		return "asin";
	}

	@Override
	public final Term<V> substituteSubterm(org.apache.smood.term.Term<V> subterm,
			org.apache.smood.term.Term<V> newTerm) {
		// The substituted operand is wrapped in arcsin again.
		return substituteSubtermHelper(subterm, newTerm).arcsin();
	}

}
