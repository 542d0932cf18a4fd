/*
 * Represents the absolute value of one term and handles its kink by rewriting it as a case term.
 * indexOfActiveTermFlexibly picks which branch of toCaseTerm applies at a point, and derive and
 * integrate work on that case term instead of on abs itself.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.math.Complex;
import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.ActiveTerm;
import ch.selsatro.smood.term.math.CaseTerm;

import java.util.ArrayList;
import java.util.List;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

public final class Abs<V> extends SingleTermContainer<V> implements ActiveTerm<V> {

	public Abs(MathTerm<V> term) {
		super(term);
	}

	/**
	 * Index 0 selects the negated operand and 1 the operand itself, matching toCaseTerm's order. A
	 * value of -3 gives 0, so -term applies, while zero and positive values give 1. Complex
	 * results give 0, and other types throw.
	 */
	@Override
	public int indexOfActiveTermFlexibly(Point<? super V, ?> point) {
		Object result = ((ch.selsatro.smood.term.math.MathTerm<V>) getTerm()).valueOf(point);
		if (result instanceof Number) {
			Number value = (Number) result;
			return value.doubleValue() < 0 ? 0 : 1;
		} else if (result instanceof Complex) {
			return 0;
		}
		throw new UnsupportedOperationException("can't process result type " + result.getClass());
	}

	@Override
	protected <X> Object evaluateByCalculator(X x, Calculator<? super X> calculator) {
		// When the calculator returns a Complex, only its real part is passed on.
		Object result = calculator.abs(x);
		if (result instanceof Complex) {
			Complex complexNumber = (Complex) result;
			return complexNumber.real;
		} else {
			return result;
		}
	}

	/**
	 * The list order, with the negation first, must stay aligned with the indices from
	 * indexOfActiveTermFlexibly.
	 */
	public ch.selsatro.smood.term.math.MathTerm<V> toCaseTerm() {
		List<MathTerm<V>> terms = new ArrayList<>(2);
		terms.add((MathTerm<V>) getTerm().negate());
		terms.add(getTerm());
		return CaseTerm.create(this, terms);
	}

	@Override
	public MathTerm<V> derive(MathVariable<V> variable) {
		return toCaseTerm().derive(variable);
	}

	@Override
	public MathTerm<V> integrate(MathVariable<V> variable) {
		return toCaseTerm().integrate(variable);
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar()) {
			return asScalar();
		}
		return (MathTerm<V>) getTerm().simplify().abs();
	}

	@Override
	public String getFunctionNamePrefix() {
		return "abs";
	}

	@Override
	public void toString(int stopLevel, StringBuilder sb) {

		// Written as |term| one level lower, or abbreviated once the level is used up.
		if (stopLevel > 0) {
			sb.append('|');
			sb.append(((Term<?>) getTerm()).toString(stopLevel - 1));
			sb.append('|');
		} else {
			sb.append("(...)");
		}
	}

	@Override
	public final Term<V> substituteSubterm(org.apache.smood.term.Term<V> subterm,
			org.apache.smood.term.Term<V> newTerm) {
		// The substituted operand is wrapped in abs again.
		return substituteSubtermHelper(subterm, newTerm).abs();
	}

}
