package ch.selsatro.smood.trans;

import ch.selsatro.smood.atom.literal.Literal;
import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.math.Gcd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transforms an integral linear program into the domain box (@see unit cube)
 * by scaling transformation.
 */
public class ILPToLPTransformator {
	/**
	 * Logger of this class.
	 */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(ILPToLPTransformator.class);

	/**
	 * tolerance for comparing real numbers.
	 */
	private static double EPSILON = 1d / 128;

	private static double HALF_MINUS_EPSILON = 0.5 - EPSILON;

	private static double HALF_PLUS_EPSILON = 0.5 + EPSILON;

	public static final String SLACK_LIMIT = "slack limit";

	/**
	 * Computes the new limit. It forms the difference of the old limit to the
	 * sum of the absolute coefficient values of the scaled literals divided by
	 * two.
	 */
	public static final <V, N extends Number> double computeNewLimit(
			Collection<NumberLiteral<V, ? extends N>> literals,
			double limit) {
		double sumOfHalfAbsolutes = 0d;
		for (NumberLiteral<V, ? extends N> literal : literals) {
			// This adds the full absolute values; they are halved only after the loop.
			sumOfHalfAbsolutes += Math.abs(literal.getValue().doubleValue());
		}
		sumOfHalfAbsolutes /= 2;
		double gcd = Gcd.gcd(extractAbsoluteValues(literals));
		// The limit is rounded down to a multiple of the gcd and then raised by one gcd step. For
		// example, coefficients 2 and 4 with limit 5 give 2*2 + 2 - 3 = 3, and limit 4 gives the
		// same result.
		return gcd * Math.floor(limit / gcd) + gcd - sumOfHalfAbsolutes;
	}

	/**
	 * Creates an array of the absolute values of the literal object.
	 */
	public static final <V> double[] extractAbsoluteValues(
			Collection<? extends Literal<?, ? extends Number>> literals) {
		// Values follow the iteration order of the collection.
		double[] values = new double[literals.size()];
		int counter = 0;
		for (Literal<?, ? extends Number> literal : literals) {
			values[counter++] = Math.abs(literal.getValue().doubleValue());
		}
		return values;
	}

	/**
	 * Delegates to {@link #computeNewLimit(Collection, double)}.
	 */
	private static <V extends Comparable<V>, N extends Number> LinearInequalityConstraint<V, N> transformConstraint(
			LinearInequalityConstraint<V, N> constraint) {
		LOGGER.trace("constraint's literals: {}", constraint.getFunction()
				.getLiterals());
		LOGGER.trace("constraint'a limit: {}", constraint.getLimit());
		double newLimit = computeNewLimit(constraint.getFunction()
				.getLiterals(), constraint.getLimit().doubleValue());
		LOGGER.info("new limit: {}", newLimit);
		// The function and its coefficients are reused unchanged; only the limit is replaced.
		return new LinearInequalityConstraint<V, N>(constraint.getFunction(),
				newLimit);
	}

	/**
	 * Simply transforms all constraints of the given problem.
	 */
	public static final <V extends Comparable<V>, N extends Number> LinearInequalityProblem<V, N> transformStaticaly(
			LinearInequalityProblem<V, N> ilpProblem) {
		List<LinearInequalityConstraint<V, ? extends N>> constraints = new ArrayList<LinearInequalityConstraint<V, ? extends N>>();
		for (LinearInequalityConstraint<V, ? extends N> constraint : ilpProblem
				.getConstraints()) {
			// Constraints keep their original order.
			constraints.add(transformConstraint(constraint));
		}
		return new LinearInequalityProblem<V, N>(constraints);
	}

	/**
	 * Transforms the array of given ILP-problems.
	 */
	public static final <V extends Comparable<V>, N extends Number> LinearInequalityProblem<V, N>[] transform(
			LinearInequalityProblem<V, N>[] satProblems) {
		@SuppressWarnings("unchecked")
		LinearInequalityProblem<V, N>[] result = new LinearInequalityProblem[satProblems.length];
		for (int i = 0; i < satProblems.length; i++)
			result[i] = transformStaticaly(satProblems[i]);
		return result;
	}

}
