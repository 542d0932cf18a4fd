/*
 * Builds an optimization problem whose objective is the plain sum of every constraint's function
 * term of a decision problem, with no transformation applied. The sum is created in a static step
 * and passed to TermExpressedOptimizationProblem, which supplies the variables and the
 * derivatives.
 */
package ch.selsatro.smood.op.soop;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.constraint.interf.TermExpressible;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.multi.Sum;
import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SumOfGravityValues<V extends Comparable<V>, T, C extends Constraint<V, T> & TermExpressible<V>, D extends DecisionProblem<V, T, C>>
		extends TermExpressedOptimizationProblem<V, Sum<V>> {

	public SumOfGravityValues(final D decProblem) {
		super(createTerm(decProblem));
	}

	private static final Logger LOGGER = LoggerFactory
			.getLogger(SumOfGravityValues.class);

	/**
	 * Builds one instance per decision problem, keeping input order, and converts the list with
	 * ArrayFactory.
	 */
	public static final <V extends Comparable<V>, T, C extends Constraint<V, T> & TermExpressible<V>, D extends DecisionProblem<V, T, C>> SumOfGravityValues<V, T, C, D>[] createFromArray(
			final D[] decProblems) {
		final List<SumOfGravityValues<V, T, C, D>> result = new ArrayList<SumOfGravityValues<V, T, C, D>>(
				decProblems.length);
		for (final D decProblem : decProblems) {
			result.add(new SumOfGravityValues<V, T, C, D>(decProblem));
		}
		return ArrayFactory.arrayFromList(result);
	}

	/**
	 * One summand per constraint, in the order getConstraints returns them. Unlike the exp and
	 * squared variants, each term is added exactly as the constraint returns it, without
	 * simplification.
	 */
	private static <V extends Comparable<V>, T, C extends Constraint<V, T> & TermExpressible<V>, D extends DecisionProblem<V, T, C>> Sum<V> createTerm(
			final D decProblem) {
		final List<MathTerm<V>> terms = new ArrayList<MathTerm<V>>(decProblem
				.getNumberOfConstraints());
		for (final C constraint : decProblem.getConstraints()) {
			final MathTerm<V> term = constraint.getFunctionAsTerm();
			LOGGER.debug("added function: {}", term);
			terms.add(term);
		}
		return MathTermFactory.createSum(terms);
	}

	/**
	 * Always throws, so no array result type is available.
	 */
	@Override
	public Class<Double> getArrayResultType() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Evaluates 0.5 to the power 30, which is 2^-30, about 9.31e-10, independent of the decision
	 * problem.
	 */
	@Override
	public double optimumValue() {
		return Math.pow(0.5, 30);
	}

}
