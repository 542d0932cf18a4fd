/*
 * Represents the square root of one inner term. It is evaluated through the calculator's sqrt and
 * rebuilt around the transformed inner term when derived, simplified or substituted.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.NumberScalar;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

public final class Sqrt<V> extends SingleTermContainer<V> {

	public Sqrt(final MathTerm<V> term) {
		super(term);
	}

	@Override
	protected <X> Object evaluateByCalculator(final X value,
			final Calculator<? super X> calculator) {
		return calculator.sqrt(value);
	}

	@Override
	public MathTerm<V> derive(final MathVariable<V> term) {
		if (!hasVariable(term)) {
			return NumberScalar.zero();
		}
		// Chain rule for sqrt(u) gives u' / (2 * sqrt(u)), reusing this node as sqrt(u). For u = x
		// the result is 1 / (2 * sqrt(x)) before any simplification.
		return getTerm().derive(term).div(MathTermFactory.<V> createScalar(2).mul(this));
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar()) {
			return asScalar();
		}
		return getTerm().simplify().sqrt();
	}

	@Override
	public String getFunctionNamePrefix() {
		return "sqrt";
	}

	@Override
	public final Term<V> substituteSubterm(final org.apache.smood.term.Term<V> search,
			final org.apache.smood.term.Term<V> replace) {
		return substituteSubtermHelper(search, replace).sqrt();
	}

}
