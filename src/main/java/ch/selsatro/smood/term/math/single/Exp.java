/*
 * Represents e raised to one term. Derivation uses exp(u)' = exp(u) * u'. simplify cancels an
 * inner logarithm and pushes exp into a maximum before falling back to simplifying the operand.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.NumberScalar;
import ch.selsatro.smood.term.math.multi.Maximum;

import java.util.ArrayList;
import java.util.List;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

public final class Exp<V> extends SingleTermContainer<V> {

	public Exp(MathTerm<V> term) {
		super(term);
	}

	@Override
	protected <X> Object evaluateByCalculator(X x, Calculator<? super X> calculator) {
		return calculator.exp(x);
	}

	@Override
	public ch.selsatro.smood.term.math.MathTerm<V> derive(MathVariable<V> variable) {
		if (!hasVariable(variable)) {
			return NumberScalar.zero();
		}
		// This exponential itself serves as the factor, so exp(u) is multiplied by u' without
		// being rebuilt.
		return mul(getTerm().derive(variable));
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar()) {
			return asScalar();
		}
		// exp(ln u) reduces to the simplified u.
		if (getTerm() instanceof Log) {
			return ((Log<V>) getTerm()).getTerm().simplify();
		}
		// Because exp is increasing, exp(max(a, b)) equals max(exp a, exp b); each exp is
		// simplified before the maximum is rebuilt through the factory.
		if (getTerm() instanceof Maximum) {
			Maximum<V> maxMathTerm = (Maximum<V>) getTerm();
			List<MathTerm<V>> terms = new ArrayList<>(maxMathTerm.getNumberOfTerms());
			for (MathTerm<V> currentTerm : maxMathTerm.getTerms()) {
				terms.add(currentTerm.exp().simplify());
			}
			return MathTermFactory.createMaximum(terms);
		}

		return (MathTerm<V>) getTerm().simplify().exp();
	}

	@Override
	public String getFunctionNamePrefix() {
		return "e^";
	}

	@Override
	public void toString(int stopLevel, StringBuilder sb) {
		// Printed as the e^ prefix followed by the operand, in parentheses only where required.
		if (stopLevel > 0) {
			sb.append(getFunctionNamePrefix());
			wrapInParenthesisIfRequired(stopLevel - 1, getTerm(), sb);
		} else {
			sb.append("(...)");
		}
	}

	@Override
	public final Term<V> substituteSubterm(org.apache.smood.term.Term<V> subterm,
			org.apache.smood.term.Term<V> newTerm) {
		return substituteSubtermHelper(subterm, newTerm).exp();
	}
}
