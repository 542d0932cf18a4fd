/*
 * Represents the product of several math terms, evaluated by the calculator's mul, with 1 as the
 * value of an empty product. Derivation applies the product rule, and integration moves factors
 * that do not depend on the variable outside the integral. Simplification inlines sub-products,
 * folds all scalar factors into one Complex, and then uses asPower to turn a product of identical
 * terms into a power. factorizeByTerm divides out one occurrence of a given factor.
 */
package ch.selsatro.smood.term.math.multi;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.math.Complex;
import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.ComplexScalar;
import ch.selsatro.smood.term.math.MathScalar;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.NumberScalar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Product<V> extends SumProductParent<V> {

	private static final Logger LOGGER = LoggerFactory.getLogger(Product.class);

	public Product(final MathTerm<V>... terms) {
		super(terms);
	}

	public Product(final Collection<? extends MathTerm<V>> termCollection) {
		super(termCollection);
	}

	@Override
	protected void setFactors() {
		this.factors = new HashSet<>();
		this.factors.add(this);
		for (MathTerm<V> term : getTerms()) {
			factors.addAll(term.getFactors());
		}
	}

	@Override
	protected <X> Object evaluateByCalculator(final Calculator<? super X> calculator, final X... values) {
		return calculator.mul(values);
	}

	@Override
	protected Double getEmptyTermsResult() {
		return 1.;
	}

	@Override
	public final Term<V> substituteSubterm(final org.apache.smood.term.Term<V> subterm, final org.apache.smood.term.Term<V> newTerm) {
		return new Product<V>(substitutesSubterms(subterm, newTerm));
	}

	@Override
	public ch.selsatro.smood.term.math.MathTerm<V> derive(final MathVariable<V> variable) {
		if (!hasVariable(variable)) {
			return NumberScalar.<V> zero();
		}
		final Collection<MathTerm<V>> derivations = new ArrayList<>();
		for (int i = 0; i < getNumberOfTerms(); i++) {
			if (getTerm(i).hasVariable(variable)) {
				final List<MathTerm<V>> partialMathTerms = new ArrayList<MathTerm<V>>(getNumberOfTerms());
				for (int j = 0; j < getNumberOfTerms(); j++) {
					if (j == i)
						partialMathTerms.add(getTerms().get(j).derive(variable));
					else
						partialMathTerms.add(getTerms().get(j));
				}
				derivations.add(new Product<V>(partialMathTerms));
			}
		}
		return MathTermFactory.<V> createSum(derivations);
	}

	@Override
	public MathTerm<V> integrate(final MathVariable<V> variable) {
		// if there is no variable -> there is nothing to do
		if (hasVariable(variable)) {
			// find all terms with/without variable
			final Collection<MathTerm<V>> termsWithVariable = new ArrayList<>();
			final Collection<MathTerm<V>> termsWithoutVariable = new ArrayList<>();
			for (MathTerm<V> term : getTerms()) {
				if (term.hasVariable(variable))
					termsWithVariable.add(term);
				else
					termsWithoutVariable.add(term);
			}
			// The factors that do not depend on the variable come out of the integral: 3*x becomes
			// Product(3) times the integral of Product(x).
			final Product<V> constantTerm = new Product<V>(termsWithoutVariable);
			final Product<V> pureProduct = new Product<V>(termsWithVariable);

			if (termsWithoutVariable.size() > 0) {
				// TODO: check if pureProduct integration can be done by simplify
				return constantTerm.mul(pureProduct.integrate(variable));
			}
			// When every factor depends on the variable, nothing can be moved out and the parent's
			// integration is used.
			return super.integrate(variable);
		}
		return super.integrate(variable);
	}

	@Override
	public final ch.selsatro.smood.term.math.MathTerm<V> factorizeByTerm(final MathTerm<V> factor) {
		if (equalsByString(factor))
			return NumberScalar.one();
		final List<MathTerm<V>> partialMathTerms = new ArrayList<>();
		boolean factorFound = false;
		for (final MathTerm<V> term : getTerms()) {
			if (!factorFound && term.hasFactor(factor)) {
				final MathTerm<V> remainingTerm = term.factorizeByTerm(factor);
				LOGGER.debug("{} is factorized to {} and {}", term, factor, remainingTerm);
				partialMathTerms.add(remainingTerm);
				factorFound = true;
			} else
				partialMathTerms.add(term);
		}
		return new Product<V>(partialMathTerms);
	}

	@SuppressWarnings("unchecked")
	public List<MathTerm<V>> flattenSubProducts() {
		final List<MathTerm<V>> partialMathTerms = new ArrayList<>();
		for (final MathTerm<V> term : getTerms()) {
			if (term instanceof Product)
				for (MathTerm<V> subterm : ((Product<V>) term).getTerms())
					partialMathTerms.add(subterm.simplify());
			else
				partialMathTerms.add(term);
		}
		return partialMathTerms;
	}

	@Override
	public MathTerm<V> simplify() {
		if (getNumberOfTerms() == 0)
			return NumberScalar.one();
		if (isScalar())
			return asScalar();
		Complex scalar = Complex.ONE;
		final List<MathTerm<V>> partialMathTerms = new ArrayList<>();
		for (final MathTerm<V> term : flattenSubProducts()) {
			final MathTerm<V> simplifiedMathTerm = term.simplify();
			if (simplifiedMathTerm instanceof MathScalar) {
				// NOTE: The MathScalar can contain a Complex number, therefore the complex value have to be extracted and used via mul.
				Object value = ((MathScalar) simplifiedMathTerm).getValue();
				if (value instanceof Complex)
					scalar = scalar.mul((Complex) value);
				else if (value instanceof Number)
					scalar = scalar.mul(Complex.toComplex((Number) value));
				else
					ExceptionFactory.throwAssertionError(value.getClass().getCanonicalName(), LOGGER);
			} else
				partialMathTerms.add(simplifiedMathTerm);
			// One zero factor makes the whole product zero, so the remaining factors are not
			// simplified.
			if (scalar.isZero())
				return NumberScalar.zero();
		}
		if (!scalar.equals(Complex.ONE)) {
			// A real result is stored as a plain scalar and any other result as a complex scalar;
			// a scalar of 1 is left out completely.
			MathScalar<V, ?> mathScalar = scalar.isReal() ? MathTermFactory.<V> createScalar(scalar.real()) : new ComplexScalar<V>(scalar);
			partialMathTerms.add(mathScalar);
		}

		switch (partialMathTerms.size()) {
			case 0:
				return NumberScalar.one();
			case 1:
				return partialMathTerms.get(0);
			default:
				// Two or more factors remain, so asPower may still turn them into a power; e.g.
				// x*x becomes x^2.
				return new Product<V>(partialMathTerms).asPower();
		}

	}

	public MathTerm<V> asPower() {
		// If every child equals the first one, the product is returned as that child raised to the
		// number of children, e.g. x*x*x as x.power(3); any mismatch ends the check and the
		// product is returned unchanged.
		if (getNumberOfTerms() == 0)
			return this;
		MathTerm<V> test = getTerms().get(0);
		boolean status = true;
		for (int i = 1; i < getNumberOfTerms() && status; i++) {
			status &= getTerm(i).equals(test);
		}
		if (status)
			return test.power(getNumberOfTerms());
		return this;
	}

	@Override
	public void toString(final int stopLevel, StringBuilder sb) {
		super.toString(stopLevel, sb, "*");
	}

}
