package ch.selsatro.smood.op.soop;

import ch.selsatro.smood.constraint.ConvexConstraint;
import ch.selsatro.smood.constraint.interf.TermExpressible;
import ch.selsatro.smood.dp.ConvexDecisionProblem;
import ch.selsatro.smood.fun.sofun.ConvexFunction;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.multi.Maximum;
import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The maximal value of a normalized function of a concex decision problem which
 * can be expessed as term
 * 
 * @param <V>
 *            the variable type
 * @param <C>
 *            the constraint type
 * @param <D>
 *            the decision problem type
 */
public class MaximalNormalizedValue<V extends Comparable<V>, C extends ConvexConstraint<V, ConvexFunction<V>> & TermExpressible<V>, D extends ConvexDecisionProblem<V, ConvexFunction<V>, C>>
		extends TermExpressedOptimizationProblem<V, Maximum<V>> {

	/** a logger */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(MaximalNormalizedValue.class);

	/**
	 * @see TermExpressedOptimizationProblem#TermExpressedOptimizationProblem(MathTerm)
	 */
	public MaximalNormalizedValue(final D decProblem) {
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
	public static final <V extends Comparable<V>, T, C extends ConvexConstraint<V, ConvexFunction<V>> & TermExpressible<V>, D extends ConvexDecisionProblem<V, ConvexFunction<V>, C>> MaximalNormalizedValue<V, C, D>[] createFromArray(
			final D[] decProblems) {
		// Takes a plain array, not varargs. The output order matches the input order.
		List<MaximalNormalizedValue<V, C, D>> result = new ArrayList<MaximalNormalizedValue<V, C, D>>(
				decProblems.length);
		for (D decProblem : decProblems) {
			result.add(new MaximalNormalizedValue<V, C, D>(decProblem));
		}

		return ArrayFactory.arrayFromList(result);
	};

	/**
	 * @param decProblem
	 *            a decision problem
	 * @return a maximum construct over a number of terms each corresponding to
	 *         the normalized functional expression of one constraint in the
	 *         decision problem
	 */
	private final static <V extends Comparable<V>, T, C extends ConvexConstraint<V, ConvexFunction<V>> & TermExpressible<V>, D extends ConvexDecisionProblem<V, ConvexFunction<V>, C>> Maximum<V> createTerm(
			final D decProblem) {
		List<MathTerm<V>> terms = new ArrayList<MathTerm<V>>(decProblem
				.getNumberOfConstraints());
		for (C constraint : decProblem.getConstraints()) {
			// Uses the normalized term of each constraint, not the raw function term used by the
			// gravity variant.
			MathTerm<V> term = constraint.getFunctionAsNormalizedTerm();
			LOGGER.debug("added function: {}", term);
			terms.add(term);
		}
		return MathTermFactory.createMaximum(terms);
	}

	/**
	 * @see ch.selsatro.smood.dp.DecisionProblem#getArrayResultType()
	 */
	public Class<Double> getArrayResultType() {
		// Always throws for this problem.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * the optimum value on this problem is 1/big
	 * 
	 * @see ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem#optimumValue()
	 */
	public double optimumValue() {
		// Equals about 9.54e-7, and the double literal avoids integer division to 0.
		// isMinimizationMode is not overridden, so this problem keeps the minimizing default.
		return 1 / 1048576.0;
	}


}
