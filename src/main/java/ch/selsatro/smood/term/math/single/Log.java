/*
 * Represents the natural logarithm of one term. Derivation uses ln(u)' = u' / u. simplify cancels
 * an inner exponential and otherwise simplifies the operand and applies log again.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.NumberScalar;
import ch.selsatro.smood.term.math.Power;
import ch.selsatro.smood.term.math.bi.Division;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

public final class Log<V> extends SingleTermContainer<V> {

	public Log(MathTerm<V> term) {
		super(term);
	}

	@Override
	protected <X> Object evaluateByCalculator(X x, Calculator<? super X> calculator) {
		return calculator.log(x);
	}

	@Override
	public MathTerm<V> derive(MathVariable<V> variable) {
		// Zero when the variable is absent; otherwise the operand's derivative divided by the
		// operand.
		if (!hasVariable(variable)) {
			return NumberScalar.zero();
		}
		return getTerm().derive(variable).div(getTerm());
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar()) {
			return asScalar();
		}
		// ln(exp u) reduces to the simplified u.
		if (getTerm() instanceof Exp) {
			return ((Exp<V>) getTerm()).getTerm().simplify();
		}
		if (getTerm() instanceof Power) {
			Power<V, ch.selsatro.smood.term.math.MathTerm<V>> power = (Power<V, ch.selsatro.smood.term.math.MathTerm<V>>) getTerm();
			// the rewritten form is computed but not used
			MathTermFactory.<V> createScalar(power.getExponent())
					.mul(power.getBasis().log().simplify());

		}
		if (getTerm() instanceof Division) {
			Division<V> division = (Division<V>) getTerm();

			MathTerm<V> newMathTerm = division.getFirstTerm().log().sub(division.getSecondTerm().log());
			// the rewritten form is computed but not used
			newMathTerm.simplify();
		}

		// Every other operand, powers and divisions included, ends here as the simplified operand
		// under a new log.
		return (MathTerm<V>) getTerm().simplify().log();
	}

	@Override
	public String getFunctionNamePrefix() {
		return "ln";
	}

	@Override
	public final Term<V> substituteSubterm(org.apache.smood.term.Term<V> subterm,
			org.apache.smood.term.Term<V> newTerm) {
		// The substituted operand is wrapped in log again.
		return substituteSubtermHelper(subterm, newTerm).log();
	}
}
