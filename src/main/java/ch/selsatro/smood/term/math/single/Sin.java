/*
 * Represents the sine of one inner term. Evaluation applies the calculator's sin to the inner
 * value. derive, simplify and substitution each rebuild a sine around the transformed inner term.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.NumberScalar;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

public final class Sin<V> extends SingleTermContainer<V> {

	public Sin(final MathTerm<V> term) {
		super(term);
	}

	@Override
	protected <X> Object evaluateByCalculator(final X value,
			final Calculator<? super X> calculator) {
		return calculator.sin(value);
	}

	@Override
	public MathTerm<V> derive(final MathVariable<V> term) {
		// A term without the variable is constant, so its derivative is zero. Otherwise the chain
		// rule gives cos(u) times u', for example cos(x) * 1 when u is x.
		if (!hasVariable(term)) {
			return NumberScalar.zero();
		}
		return getTerm().cos().mul(getTerm().derive(term));
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar()) {
			return asScalar();
		}
		return getTerm().simplify().sin();
	}

	@Override
	public String getFunctionNamePrefix() {
		return "sin";
	}

	@Override
	public final Term<V> substituteSubterm(final org.apache.smood.term.Term<V> search,
			final org.apache.smood.term.Term<V> replace) {
		return substituteSubtermHelper(search, replace).sin();
	}

}
