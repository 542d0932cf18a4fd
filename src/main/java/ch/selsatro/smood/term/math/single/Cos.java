/*
 * Represents the cosine of one term. It is evaluated through the calculator's cos and simplified
 * by simplifying the operand and applying cos again.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.NumberScalar;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

public final class Cos<V> extends SingleTermContainer<V> {

	public Cos(MathTerm<V> term) {
		super(term);
	}

	@Override
	protected <X> Object evaluateByCalculator(X x, Calculator<? super X> calculator) {
		return calculator.cos(x);
	}

	@Override
	public MathTerm<V> derive(MathVariable<V> variable) {
		// Zero when the variable does not occur; otherwise the chain rule gives u' * (-sin u),
		// where u is the operand.
		if (!hasVariable(variable)) {
			return NumberScalar.zero();
		}
		return getTerm().derive(variable).mul(getTerm().sin().negate());
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar()) {
			return asScalar();
		}
		return (MathTerm<V>) getTerm().simplify().cos();
	}

	@Override
	public String getFunctionNamePrefix() {
		return "cos";
	}

	@Override
	public final Term<V> substituteSubterm(org.apache.smood.term.Term<V> subterm,
			org.apache.smood.term.Term<V> newTerm) {
		// The substituted operand is wrapped in cos again.
		return substituteSubtermHelper(subterm, newTerm).cos();
	}

}
