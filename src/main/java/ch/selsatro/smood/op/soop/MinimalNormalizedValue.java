package ch.selsatro.smood.op.soop;

import ch.selsatro.smood.constraint.ConvexConstraint;
import ch.selsatro.smood.constraint.interf.TermExpressible;
import ch.selsatro.smood.dp.ConvexDecisionProblem;
import ch.selsatro.smood.fun.sofun.ConvexFunction;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.multi.Minimum;
import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The minimal value of a normalized function of a convex decision problem which
 * can be expessed as term
 * 
 * @param <V>
 *            the variable type
 * @param <C>
 *            the constraint type
 * @param <D>
 *            the decision problem type
 */
public class MinimalNormalizedValue<V extends Comparable<V>, C extends ConvexConstraint<V, ConvexFunction<V>> & TermExpressible<V>, D extends ConvexDecisionProblem<V, ConvexFunction<V>, C>>
		extends TermExpressedOptimizationProblem<V, Minimum<V>> {

	/** a logger */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(MinimalNormalizedValue.class);

	/**
	 * @see TermExpressedOptimizationProblem#TermExpressedOptimizationProblem(MathTerm)
	 */
	public MinimalNormalizedValue(final D decProblem) {
		// The term is built in a static helper because it must exist before the superclass
		// constructor runs.
		super(createTerm(decProblem));
	}

	/**
	 * instanciates arrays from decision problems
	 * 
	 * @param decProblems
	 *            the decision problems to make the array from
	 * @return an array of these decision problems
	 */
	public static final <V extends Comparable<V>, T, C extends ConvexConstraint<V, ConvexFunction<V>> & TermExpressible<V>, D extends ConvexDecisionProblem<V, ConvexFunction<V>, C>> MinimalNormalizedValue<V, C, D>[] createFromArray(
			final D[] decProblems) {
		List<MinimalNormalizedValue<V, C, D>> result = new ArrayList<MinimalNormalizedValue<V, C, D>>(
				decProblems.length);
		for (D decProblem : decProblems) {
			result.add(new MinimalNormalizedValue<V, C, D>(decProblem));
		}

		return ArrayFactory.arrayFromList(result);
	};

	/**
	 * @param decProblem
	 *            a decision problem
	 * @return a minimum construct over a number of terms each corresponding to
	 *         the normalized functional expression of one constraint in the
	 *         decision problem
	 */
	private final static <V extends Comparable<V>, T, C extends ConvexConstraint<V, ConvexFunction<V>> & TermExpressible<V>, D extends ConvexDecisionProblem<V, ConvexFunction<V>, C>> Minimum<V> createTerm(
			final D decProblem) {
		List<MathTerm<V>> terms = new ArrayList<MathTerm<V>>(decProblem
				.getNumberOfConstraints());
		for (C constraint : decProblem.getConstraints()) {
			// The normalized term of each constraint. The objective is the smallest of these.
			MathTerm<V> term = constraint.getFunctionAsNormalizedTerm();
			LOGGER.debug("added function: {}", term);
			terms.add(term);
		}
		// Built with the Minimum constructor directly, where the maximum variants go through
		// MathTermFactory.
		return new Minimum<V>(terms);
	}

	/**
	 * @see ch.selsatro.smood.dp.DecisionProblem#getArrayResultType()
	 */
	public Class<Double> getArrayResultType() {
		throw new UnsupportedOperationException();
	}

	/**
	 * the optimum value on this problem is -1/10
	 * 
	 * @see ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem#optimumValue()
	 */
	@Override
	public double optimumValue() {
		// Equals -0.1. The double literal avoids integer division.
		return -1.0 / 10;
	}

	/**
	 * @see ch.selsatro.smood.interf.opt.SingleObjectiveProblem#isMinimizationMode()
	 */
	@Override
	public boolean isMinimizationMode() {
		// The minimum over the constraints is maximized here, unlike the minimizing default.
		return false;
	}

}
