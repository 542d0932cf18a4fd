/*
 * Represents the tangent of one inner term. It is evaluated through the calculator's tan and
 * rebuilt around the transformed inner term when derived, simplified or substituted.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.NumberScalar;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

public final class Tan<V> extends SingleTermContainer<V> {

	public Tan(final MathTerm<V> term) {
		super(term);
	}

	@Override
	protected <X> Object evaluateByCalculator(final X value,
			final Calculator<? super X> calculator) {
		return calculator.tan(value);
	}

	@Override
	public MathTerm<V> derive(final MathVariable<V> term) {
		if (!hasVariable(term)) {
			return NumberScalar.zero();
		}
		// Chain rule for tan(u) gives u' * (1 + tan(u)^2), where power(2) raises this node, that
		// is tan(u), to the second power.
		return getTerm().derive(term).mul(NumberScalar.<V> one().add(power(2)));
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar()) {
			return asScalar();
		}
		return getTerm().simplify().tan();
	}

	@Override
	public String getFunctionNamePrefix() {
		return "tan";
	}

	@Override
	public final Term<V> substituteSubterm(final org.apache.smood.term.Term<V> search,
			final org.apache.smood.term.Term<V> replace) {
		return substituteSubtermHelper(search, replace).tan();
	}

}
