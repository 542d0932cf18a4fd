/*
 * Represents the first operand minus the second. Evaluation subtracts the two operand values
 * through the calculator the parent chooses. Derive, integrate, substitute, simplify and factorize
 * recurse into both operands and join the results with sub.
 */
package ch.selsatro.smood.term.math.bi;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.NumberScalar;

import java.util.Collection;
import java.util.HashSet;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * this class represents the difference of two terms
 * 
 * @param <V>
 *            the all the sub-term produce a result from this set
 */
public final class Difference<V> extends BiTermContainer<V> {

	private static final Logger	LOGGER	= LoggerFactory.getLogger(Difference.class);

	private Difference(MathTerm<V> firstTerm, MathTerm<V> secondTerm) {
		super(firstTerm, secondTerm);
	}

	public static <V> Difference<V> create(MathTerm<V> firstTerm, MathTerm<V> secondTerm) {
		return new Difference<V>(firstTerm, secondTerm);
	}

	@Override
	protected void setFactors() {
		// A difference counts itself as a factor, plus each factor the two operands share, such as
		// c in a*c - b*c.
		factors = new HashSet<MathTerm<V>>();

		factors.add(this);

		final Collection<MathTerm<V>> commonFactors = new HashSet<MathTerm<V>>(getFirstTerm().getFactors());
		commonFactors.retainAll(getSecondTerm().getFactors());

		factors.addAll(commonFactors);
	}

	@Override
	public MathTerm<V> derive(MathVariable<V> variable) {
		if (!hasVariable(variable)) {
			return NumberScalar.zero();
		} else {
			// (f - g)' = f' - g'.
			return getFirstTerm().derive(variable).sub(getSecondTerm().derive(variable));
		}
	}

	@Override
	public MathTerm<V> integrate(MathVariable<V> variable) {
		if (hasVariable(variable)) {
			// Integration is linear, so each operand is integrated on its own; terms without the
			// variable use the parent's rule.
			return getFirstTerm().integrate(variable).sub(getSecondTerm().integrate(variable));
		} else {
			return super.integrate(variable);
		}
	}

	@Override
	protected <X> Object evaluateByCalculator(X o1, X o2, Calculator<? super X> calculator) {
		return calculator.sub(o1, o2);
	}

	@Override
	public final Term<V> substituteSubterm(org.apache.smood.term.Term<V> subterm, org.apache.smood.term.Term<V> newTerm) {
		final ch.selsatro.smood.term.math.MathTerm<V> firstSubstituted = (ch.selsatro.smood.term.math.MathTerm<V>)getFirstTerm().substituteSubterm(subterm, newTerm);
		// Each operand is substituted on its own; the casts expect substitution to return a term
		// from this package.
		final ch.selsatro.smood.term.math.MathTerm<V> secondSubstituted = (ch.selsatro.smood.term.math.MathTerm<V>)getSecondTerm().substituteSubterm(subterm, newTerm);

		return firstSubstituted.sub(secondSubstituted);
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar()) {
			return asScalar();
		}
		// Equality is tested on the operands before they are simplified, so x - x gives zero, but
		// forms that become equal only after simplification fall through.
		if (getFirstTerm().equals(getSecondTerm())) {
			return NumberScalar.zero();
		}
		final MathTerm<V> simplifiedMathTerm1 = getFirstTerm().simplify();
		final MathTerm<V> simplifiedMathTerm2 = getSecondTerm().simplify();

		// 0 - g becomes -g and is simplified again; f - 0 becomes f.
		if (simplifiedMathTerm1.isZero()) {
			return simplifiedMathTerm2.negate().simplify();
		} else if (simplifiedMathTerm2.isZero()) {
			return simplifiedMathTerm1;
		} else {
			return simplifiedMathTerm1.sub(simplifiedMathTerm2);
		}
	}

	@Override
	public MathTerm<V> factorizeByTerm(MathTerm<V> term) {
		if (hasFactor(term)) {
			// Dividing by one leaves the term unchanged and the term divided by itself is one;
			// otherwise each operand is divided, so a*c - b*c by c gives a - b.
			if (term.equals(NumberScalar.one())) {
				return this;
			}
			if (this.equals(term)) {
				return NumberScalar.one();
			}
			return getFirstTerm().factorizeByTerm(term).sub(getSecondTerm().factorizeByTerm(term));
		} else {
			// A term outside the factor set is rejected with an IllegalArgumentException that
			// ExceptionFactory builds.
			throw ExceptionFactory.throwIllegalArgumentException("can't factorize by " + term + " ! It's not a factor of " + this,
					LOGGER);
		}
	}

	/* (non-Javadoc)
	 * @see ch.selsatro.smood.term.math.bi.BiTermContainer#operatorString() */
	@Override
	public final String operatorString() {
		return "-";
	}

}
