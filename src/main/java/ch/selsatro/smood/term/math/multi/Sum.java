/*
 * Models an n-ary sum of math terms and its symbolic operations. Numeric evaluation hands all
 * operand values to the calculator's add, and yields 0 when there are no operands. Differentiation
 * and integration go through the operands via MathTerms and rebuild a sum with MathTermFactory.
 * simplify flattens nested sums, folds the constants into one scalar and then tries to factor out
 * a common term. The static split methods group operands by variable, so fastSparseGradient
 * derives only each variable's partial sum, and fastSparseHessian repeats that on every gradient
 * entry.
 */
package ch.selsatro.smood.term.math.multi;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.math.Complex;
import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.matrix.MapBasedMatrix;
import ch.selsatro.smood.matrix.Matrix;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.math.ComplexScalar;
import ch.selsatro.smood.term.math.MathScalar;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.MathTerms;
import ch.selsatro.smood.term.math.NumberScalar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.smood.term.Variable;
import org.apache.smood.term.math.MathTerm;
import org.apache.smood.term.math.variable.MathVariable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Sum<V> extends SumProductParent<V> {

	private static final Logger LOGGER = LoggerFactory.getLogger(Sum.class);

	public Sum(MathTerm<V>... terms) {
		super(terms);
	}

	public Sum(Collection<? extends MathTerm<V>> termCollection) {
		super(termCollection);
	}

	public static <V> Sum<V> dynamicCreation(Term<V>... terms) {
		return null;
	}

	@Override
	protected <X> Object evaluateByCalculator(Calculator<? super X> calculator, X... values) {
		// All operand values go to the calculator in a single call, so the calculator decides how
		// they combine and what type comes back.
		return calculator.add(values);
	}

	@Override
	protected Double getEmptyTermsResult() {
		// Value of a sum with no operands: the additive identity.
		return 0d;
	}

	@Override
	public final Term<V> substituteSubterm(org.apache.smood.term.Term<V> subterm,
			org.apache.smood.term.Term<V> newTerm) {
		// The substitution is applied to every operand and the results are wrapped in a new Sum.
		return new Sum<>(substitutesSubterms(subterm, newTerm));

	}

	@Override
	public MathTerm<V> derive(MathVariable<V> variable) {
		// The sum is rebuilt term by term only when the variable occurs; otherwise the parent's
		// handling is used.
		if (hasVariable(variable)) {
			return MathTermFactory.createSum(MathTerms.derive(getTerms(), variable));
		} else {
			return super.derive(variable);
		}

	}

	@Override
	public MathTerm<V> integrate(MathVariable<V> variable) {
		// Integration follows the same split: term-wise when the variable occurs, through the
		// parent otherwise.
		if (hasVariable(variable)) {
			return MathTermFactory.createSum(MathTerms.integrate(getTerms(), variable));
		} else {
			return super.integrate(variable);
		}

	}

	/**
	 * Splits the terms of the sum by dimension, where each variable value is used
	 * as the index of its dimension.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final static ch.selsatro.smood.term.math.MathTerm<Integer>[] splitMathTerms(Sum<Integer> sum,
			int numberOfDimensions) {
		// Raw arrays are used because a generic array of MathTerm<Integer> cannot be created
		// directly.
		ch.selsatro.smood.term.math.MathTerm[] result = new ch.selsatro.smood.term.math.MathTerm[numberOfDimensions];
		List<List<MathTerm<Integer>>> termCollection = new ArrayList<>(numberOfDimensions);
		// One list per dimension is created up front so every index in 0..numberOfDimensions-1 can
		// be addressed, and a dimension without terms still yields an empty Sum.
		for (int i = 0; i < numberOfDimensions; i++) {
			List<MathTerm<Integer>> currentList = new ArrayList<>();
			termCollection.add(currentList);
		}
		assert termCollection.size() == numberOfDimensions;
		// A term goes into the list of every variable it contains, so a term with variables 0 and
		// 2 lands in both dimensions, and a term without variables lands in none. Each variable's
		// value must lie in 0..numberOfDimensions-1, or the list lookup throws.
		for (MathTerm<Integer> currentTerm : sum.getTerms()) {
			for (Variable<? extends Integer> currentVariable : currentTerm.getVariables()) {
				termCollection.get(currentVariable.getVariable()).add(currentTerm);
			}
		}
		for (int i = 0; i < result.length; i++) {
			result[i] = new Sum(termCollection.get(i));
		}
		return result;
	}

	/**
	 * Groups the operands by the math variables they contain and builds one Sum per variable of
	 * the whole sum. For x^2 + x*y + z the result maps x to x^2 + x*y, y to x*y and z to z; a term
	 * with several variables appears in each of their sums.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final static <V> Map<ch.selsatro.smood.term.math.variable.MathVariable<V>, Sum<V>> splitMathTerms(
			Sum<V> sum) {
		Map<ch.selsatro.smood.term.math.variable.MathVariable<V>, Sum<V>> result = new HashMap<>();
		Map<ch.selsatro.smood.term.math.variable.MathVariable<V>, List<MathTerm<V>>> termMap = new HashMap<>();

		for (MathTerm<V> currentTerm : sum.getTerms()) {
			for (Variable<V> currentVariable : currentTerm.getVariables()) {
				// Only MathVariable instances become keys; other variable kinds are passed over.
				if (currentVariable instanceof ch.selsatro.smood.term.math.variable.MathVariable) {
					if (!termMap.containsKey(currentVariable)) {
						termMap.put((ch.selsatro.smood.term.math.variable.MathVariable<V>) currentVariable,
								new ArrayList<MathTerm<V>>());
					}
					List<MathTerm<V>> currentList = termMap.get(currentVariable);
					currentList.add(currentTerm);
				}
			}
		}
		// The result keys come from the sum's own variables, each paired with the terms collected
		// for it above.
		for (Variable<V> currentVariable : sum.getVariables()) {
			List<MathTerm<V>> currentList = termMap
					.get((ch.selsatro.smood.term.math.variable.MathVariable<V>) currentVariable);
			result.put((ch.selsatro.smood.term.math.variable.MathVariable<V>) currentVariable, new Sum(currentList));

		}
		return result;
	}

	/**
	 * Builds the gradient as a map from variable to partial derivative. Each variable's sub-sum
	 * holds only the operands containing it, so operands whose derivative would be zero are never
	 * derived; for x^2 + x*y, x maps to the derivative of x^2 + x*y and y to the derivative of
	 * x*y.
	 */
	public final static <V> Point<ch.selsatro.smood.term.math.variable.MathVariable<V>, MathTerm<V>> fastSparseGradient(
			Sum<V> sum) {
		Map<ch.selsatro.smood.term.math.variable.MathVariable<V>, ? extends ch.selsatro.smood.term.math.MathTerm<V>> splittedMathTerms = splitMathTerms(
				sum);
		Map<ch.selsatro.smood.term.math.variable.MathVariable<V>, MathTerm<V>> map = new HashMap<>();
		for (Variable<V> currentKey : splittedMathTerms.keySet()) {
			if (currentKey instanceof ch.selsatro.smood.term.math.variable.MathVariable) {
				map.put((ch.selsatro.smood.term.math.variable.MathVariable<V>) currentKey,
						splittedMathTerms.get(currentKey)
								.derive((ch.selsatro.smood.term.math.variable.MathVariable<V>) currentKey));
			}
		}
		return new MapPoint<ch.selsatro.smood.term.math.variable.MathVariable<V>, MathTerm<V>>(map);
	}

	/**
	 * Builds the Hessian row by row from the gradient. A partial derivative that is itself a Sum
	 * is split again through fastSparseGradient; any other term supplies its own sparseGradient as
	 * the row.
	 */
	public final static <V> Matrix<ch.selsatro.smood.term.math.variable.MathVariable<V>, MathTerm<V>> fastSparseHessian(
			Sum<V> sum) {
		Point<ch.selsatro.smood.term.math.variable.MathVariable<V>, MathTerm<V>> gradient = fastSparseGradient(sum);
		Matrix<ch.selsatro.smood.term.math.variable.MathVariable<V>, MathTerm<V>> result = new MapBasedMatrix<>(false);
		for (Variable<V> xVariable : gradient.getVariables()) {
			MathTerm<V> currentStep = gradient
					.getValue((ch.selsatro.smood.term.math.variable.MathVariable<V>) xVariable);
			if (currentStep instanceof Sum) {
				result.setPoint((ch.selsatro.smood.term.math.variable.MathVariable<V>) xVariable,
						fastSparseGradient((Sum<V>) currentStep));
			} else {
				result.setPoint((ch.selsatro.smood.term.math.variable.MathVariable<V>) xVariable,
						((ch.selsatro.smood.term.math.MathTerm<V>) currentStep).sparseGradient());
			}

		}
		return result;
	}

	/**
	 * Empty sums simplify to zero and constant sums to their scalar value before any operand is
	 * inspected.
	 */
	@Override
	public MathTerm<V> simplify() {
		if (getNumberOfTerms() == 0) {
			return NumberScalar.zero();
		}
		if (isScalar()) {
			return asScalar();
		}
		Complex currentScalarValue = Complex.ZERO;
		List<MathTerm<V>> partialMathTerms = new ArrayList<>();

		// Each flattened operand is simplified. Scalar results, whether Complex or a plain Number,
		// are folded into one running Complex, while every other result is kept in order. A scalar
		// holding any other value type ends in an assertion error.
		for (MathTerm<V> currentTerm : flattenSubSums()) {
			LOGGER.trace("partial term to process: {}", currentTerm);

			MathTerm<V> simplifiedMathTerm = currentTerm.simplify();
			if (simplifiedMathTerm instanceof MathScalar) {
				Object valueObject = ((MathScalar<?, ?>) simplifiedMathTerm).getValue();
				if (valueObject instanceof Complex) {
					Complex partialComplex = (Complex) valueObject;
					currentScalarValue = currentScalarValue.add(partialComplex);
				} else if (valueObject instanceof Number) {
					Complex partialComplex = Complex.toComplex((Number) valueObject);
					currentScalarValue = currentScalarValue.add(partialComplex);
				} else {
					ExceptionFactory.throwAssertionError(valueObject.getClass().getCanonicalName(), LOGGER);
				}
			} else {
				partialMathTerms.add(simplifiedMathTerm);
			}
		}
		LOGGER.trace("scalar part of the sum: {}", currentScalarValue);
		// A zero constant is dropped. Otherwise it is appended after the symbolic parts, as a real
		// scalar when it is real and as a ComplexScalar otherwise; for x + 2 + 3 the parts become
		// [x, 5].
		if (!currentScalarValue.isZero()) {
			MathScalar<V, ?> partialScalar;
			if (currentScalarValue.isReal()) {
				partialScalar = MathTermFactory.createScalar(currentScalarValue.real());
			} else {
				partialScalar = new ComplexScalar<>(currentScalarValue);
			}
			partialMathTerms.add(partialScalar);
		}

		LOGGER.trace("final partial terms: {}", partialMathTerms);
		// No parts left, as for 2 + (-2), gives zero; a single part is returned without a wrapping
		// Sum.
		switch (partialMathTerms.size()) {
			case 0:
				return NumberScalar.zero();
			case 1:
				return partialMathTerms.get(0);
			default:
		}
		Sum<V> newSum = new Sum<>(partialMathTerms);

		// factorize by the first term that is a factor of the whole sum
		for (MathTerm<V> currentTerm : newSum.getTerms()) {

			// The quotient times the factor is simplified again, so the result can be a product
			// rather than a Sum.
			if (newSum.hasFactor(currentTerm)) {
				ch.selsatro.smood.term.math.MathTerm<V> partialNewTerm = newSum.factorizeByTerm(currentTerm);
				return partialNewTerm.mul(currentTerm).simplify();
			}
		}
		return newSum;
	}

	/**
	 * Lifts the operands of directly nested Sums one level up and simplifies each lifted operand;
	 * operands that are not Sums pass through unsimplified. For a + (b + c) the list is [a, b, c].
	 */
	public List<MathTerm<V>> flattenSubSums() {
		List<MathTerm<V>> partialMathTerms = new ArrayList<>();

		for (MathTerm<V> currentTerm : getTerms()) {
			if (currentTerm instanceof Sum) {
				Sum<V> currentSum = (Sum<V>) currentTerm;
				for (MathTerm<V> currentPartialTerm : currentSum.getTerms()) {
					partialMathTerms.add(currentPartialTerm.simplify());
				}
			} else {
				partialMathTerms.add(currentTerm);
			}
		}
		return partialMathTerms;
	}

	@Override
	public final ch.selsatro.smood.term.math.MathTerm<V> factorizeByTerm(MathTerm<V> factor) {
		// A sum whose string form equals the factor's divides to one; otherwise each operand is
		// divided by the factor and the quotients form a new sum.
		if (equalsByString(factor)) {
			return NumberScalar.one();
		}
		return new Sum<>(MathTerms.factorizeByTerm(getTerms(), factor));
	}

	@Override
	public void toString(int stopLevel, StringBuilder sb) {
		// Operands are joined with '+' by the shared formatter in the parent.
		super.toString(stopLevel, sb, "+");
	}

}
