/*
 * Represents the minimum of several math terms. At a point, the children's values are widened to
 * one common type and passed to the calculator's min, and indexOfActiveTermFlexibly tells which
 * child gives that minimum. Derivation and integration are handed to an equivalent CaseTerm built
 * from this term and its children. Simplification inlines nested minima and returns a scalar, the
 * single remaining child or a new Minimum.
 */
package ch.selsatro.smood.term.math.multi;

import ch.selsatro.smood.math.Complex;
import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.math.calculator.WideningManager;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.ActiveTerm;
import ch.selsatro.smood.term.math.CaseTerm;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.MathTerms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;

public final class Minimum<V> extends MaxMinParent<V> implements ActiveTerm<V> {

	public Minimum(final MathTerm<V>... terms) {
		super(terms);
	}

	public Minimum(final Collection<? extends MathTerm<V>> termCollection) {
		super(termCollection);
	}

	@Override
	public int indexOfActiveTermFlexibly(final Point<? super V, ?> point) {
		final List<?> evaluated = MathTerms.evaluateMathTermsFlexibly(getTerms(), point);
		final Object[] widendedValues = WideningManager.widen(evaluated.toArray());
		if (widendedValues instanceof Number[]) {
			final List<Double> doubleList = Arrays.stream((Number[]) widendedValues).map(Number::doubleValue).collect(Collectors.toList());
			return doubleList.indexOf(Collections.min(doubleList));
		}
		if (widendedValues instanceof Complex[]) {
			final List<Complex> complexList = Arrays.asList((Complex[]) widendedValues);
			// Collections.min orders these by Complex's own comparison, so which value counts as
			// smallest follows that ordering.
			return complexList.indexOf(Collections.min(complexList));
		}
		// Any other widened element type cannot be ranked here; the exception message names that
		// type.
		throw new UnsupportedOperationException(widendedValues.getClass().getComponentType().toString());
	}

	@Override
	protected <X> Object evaluateByCalculator(final Calculator<? super X> calculator, final X... values) {
		return calculator.min(values);
	}

	/**
	 * The case term is rebuilt on each call, so derive and integrate each build a fresh one.
	 */
	public final ch.selsatro.smood.term.math.MathTerm<V> toCaseTerm() {
		return CaseTerm.create(this, getTerms());
	}

	@Override
	public MathTerm<V> derive(final MathVariable<V> variable) {
		return toCaseTerm().derive(variable);
	}

	@Override
	public MathTerm<V> integrate(final MathVariable<V> variable) {
		return toCaseTerm().integrate(variable);
	}

	@Override
	public MathTerm<V> simplify() {
		if (isScalar())
			return asScalar();

		double scalar = Double.POSITIVE_INFINITY;
		final List<MathTerm<V>> partialMathTerms = new ArrayList<>();
		for (final MathTerm<V> term : getTerms()) {
			final MathTerm<V> simplifiedMathTerm = term.simplify();
			if (simplifiedMathTerm instanceof Minimum)
				partialMathTerms.addAll(((Minimum) simplifiedMathTerm).getTerms());
			else
				partialMathTerms.add(simplifiedMathTerm);
		}
		if (scalar != getEmptyTermsResult()) {
			partialMathTerms.add(MathTermFactory.<V> createScalar(scalar));
		}
		// No terms gives positive infinity, one term stands for itself and no wrapper is kept;
		// e.g. min(x) simplifies to x.
		switch (partialMathTerms.size()) {
			case 0:
				return MathTermFactory.createScalar(getEmptyTermsResult());
			case 1:
				return partialMathTerms.get(0);
			default:
				return new Minimum<V>(partialMathTerms);
		}
	}

	@Override
	public final Term<V> substituteSubterm(final org.apache.smood.term.Term<V> subterm, final org.apache.smood.term.Term<V> newTerm) {
		return new Minimum<V>(substitutesSubterms(subterm, newTerm));
	}

	@Override
	protected Double getEmptyTermsResult() {
		return Double.POSITIVE_INFINITY;
	}

	@Override
	public void toString(final int stopLevel, final StringBuilder sb) {
		if (stopLevel > 0) {
			sb.append("min(");
			super.toString(stopLevel, sb, ",");
			sb.append(")");
		} else {
			sb.append("(...)");
		}

	}
}
