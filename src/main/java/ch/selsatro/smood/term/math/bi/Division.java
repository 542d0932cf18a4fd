/*
 * Represents the quotient of two math terms and builds its derivative, antiderivative,
 * substitution and simplified form out of the operand terms' own operations. Derivation uses the
 * quotient rule only when the denominator depends on the variable. Integration handles a constant
 * denominator and a numerator equal to the denominator's derivative; other cases go to the parent
 * class. Simplification tries cheap shortcuts first, then cancels one shared factor and recurses,
 * and finally turns a numeric denominator into multiplication by its reciprocal.
 */
package ch.selsatro.smood.term.math.bi;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.NumberScalar;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * this class represents the division of two terms
 * 
 * @param <V>
 *            all sub-terms should produce a value which is from this set
 */
public final class Division<V> extends BiTermContainer<V> {

	private static final Logger	LOGGER	= LoggerFactory.getLogger(Division.class);

	private Division(MathTerm<V> firstTerm, MathTerm<V> secondTerm) {
		super(firstTerm, secondTerm);
	}

	public static <V> Division<V> create(MathTerm<V> firstTerm, MathTerm<V> secondTerm) {
		return new Division<V>(firstTerm, secondTerm);
	}

	@Override
	protected void setFactors() {
		// Only this term and the numerator's factors are collected, so a factor of the denominator
		// is not reported as a factor of the quotient.
		factors = new HashSet<MathTerm<V>>();

		factors.add(this);

		factors.addAll(getFirstTerm().getFactors());
	}

	@Override
	public MathTerm<V> derive(MathVariable<V> variable) {
		if (!hasVariable(variable)) {
			return NumberScalar.zero();
		}
		if (getSecondTerm().hasVariable(variable)) {
			// Quotient rule (f'g - fg') / g^2; for f = x and g = x + 1 this builds (1*(x+1) - x*1)
			// / (x+1)^2.
			MathTerm<V> upperMathTerm = getFirstTerm().derive(variable).mul(getSecondTerm()).sub(getFirstTerm().mul(getSecondTerm().derive(variable)));
			MathTerm<V> lowerMathTerm = getSecondTerm().power(2);
			return upperMathTerm.div(lowerMathTerm);
		} else {
			// A denominator g without the variable is a constant, so the derivative is simply f'/g
			// with no g^2 term.
			return getFirstTerm().derive(variable).div(getSecondTerm());
		}
	}

	@Override
	public MathTerm<V> integrate(MathVariable<V> variable) {
		if (!hasVariable(variable)) {
			return super.integrate(variable);
		} else {
			if (!getSecondTerm().hasVariable(variable)) {
				return getFirstTerm().integrate(variable).div(getSecondTerm());
			} else {
				// The integral of g'/g is log g; the match relies on equals, so an equivalent but
				// differently built numerator falls through to the parent's integration.
				if (getFirstTerm().equals(getSecondTerm().derive(variable))) {
					return getSecondTerm().log();
				} else {
					return super.integrate(variable);
				}
			}
		}
	}

	@Override
	protected <X> Object evaluateByCalculator(X o1, X o2, Calculator<? super X> calculator) {
		return calculator.div(o1, o2);
	}

	@Override
	public final Term<V> substituteSubterm(org.apache.smood.term.Term<V> subterm, org.apache.smood.term.Term<V> newTerm) {
		// The casts assume that substituting into an operand yields this package's MathTerm; the
		// two substituted operands are recombined through the numerator's div.
		final ch.selsatro.smood.term.math.MathTerm<V> firstSubstituted = (ch.selsatro.smood.term.math.MathTerm<V>)getFirstTerm().substituteSubterm(subterm, newTerm);
		final ch.selsatro.smood.term.math.MathTerm<V> secondSubstituted = (ch.selsatro.smood.term.math.MathTerm<V>)getSecondTerm().substituteSubterm(subterm, newTerm);

		return firstSubstituted.div(secondSubstituted);
	}

	@Override
	public MathTerm<V> simplify() {
		LOGGER.debug("first term: {}", getFirstTerm());
		LOGGER.debug("second term: {}", getSecondTerm());
		if (isScalar()) {
			return asScalar();
		}
		// A zero numerator gives zero here without the denominator being inspected.
		if (getFirstTerm().isZero()) {
			return NumberScalar.zero();
		}
		if (getFirstTerm().equals(getSecondTerm())) {
			return NumberScalar.one();
		}

		final MathTerm<V> simplifiedMathTerm1 = getFirstTerm().simplify();
		final MathTerm<V> simplifiedMathTerm2 = getSecondTerm().simplify();
		LOGGER.debug("first term simplified: {}", simplifiedMathTerm1);
		LOGGER.debug("second term simplified: {}", simplifiedMathTerm2);

		// The LinkedHashSet keeps the numerator's factor order, so the common factor picked below
		// is the first one in that order. Factors are taken from the unsimplified operands.
		final Collection<MathTerm<V>> commonFactors = new LinkedHashSet<MathTerm<V>>(getFirstTerm().getFactors());
		commonFactors.retainAll(getSecondTerm().getFactors());
		LOGGER.trace("common factors: {}", commonFactors);

		if (!commonFactors.isEmpty()) {
			final MathTerm<V> commonFactor = commonFactors.iterator().next();
			LOGGER.trace("first common factor: {}", commonFactor);
			// For (x*y)/(x*z), x is common: both sides are factorized by x and simplified, and the
			// new quotient y/z is simplified again until no shared factor remains.
			MathTerm<V> firstTermFactorized = getFirstTerm().factorizeByTerm(commonFactor).simplify();
			MathTerm<V> secondTermFactorized = getSecondTerm().factorizeByTerm(commonFactor).simplify();
			LOGGER.trace("first term factorized: {}", firstTermFactorized);
			LOGGER.trace("second term factorized: {}", secondTermFactorized);
			return firstTermFactorized.div(secondTermFactorized).simplify();
		}

		if (simplifiedMathTerm2 instanceof NumberScalar) {
			NumberScalar<?> temp = (NumberScalar<?>)simplifiedMathTerm2;

			// Exact comparison with 1.0; any other number becomes its reciprocal, so a denominator
			// of 4 yields 0.25 times the numerator.
			if (temp.getValueAsDouble() == 1.0) {
				return simplifiedMathTerm1;
			} else {
				return MathTermFactory.<V> createScalar(1.0 / temp.getValueAsDouble()).mul(simplifiedMathTerm1);
			}
		} else {
			return simplifiedMathTerm1.div(simplifiedMathTerm2);
		}
	}

	/* (non-Javadoc)
	 * @see ch.selsatro.smood.term.math.bi.BiTermContainer#operatorString() */
	@Override
	public final String operatorString() {
		// Symbol placed between the operands when the term is rendered.
		return "/";
	}

}
