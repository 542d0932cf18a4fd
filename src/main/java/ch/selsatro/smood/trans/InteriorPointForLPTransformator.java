package ch.selsatro.smood.trans;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.fun.sofun.LinearFunction;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transforms a linear program into an binary integer program (classical SAT).
 * In particular we are interested in finding an interior points of the polytope
 * defined by some linear constraints. It's necessary that we delete the 
 * relaxation of integrality (0<=x<=1).
 */
public class InteriorPointForLPTransformator {
	/**
	 * Logger.
	 */
	private static final Logger LOGGER = LoggerFactory
			.getLogger(InteriorPointForLPTransformator.class);

	/**
	 * Creates the additional constraint for the given linear constraint.
	 * The negated coefficients are collected into a separate list; the new
	 * constraint pairs them with the negated limit reduced by the integrality
	 * slack multiplied with the cardinality of the constraint.
	 * 
	 * @return the new CPL constraint
	 */
	private static <V extends Comparable<V>, N extends Number> LinearInequalityConstraint<V, N> transformConstraint(
		LinearInequalityConstraint<V, N> constraint, double slackLimit) {
		List<NumberLiteral<V, Double>> newLiterals = new ArrayList<NumberLiteral<V, Double>>();
		for (NumberLiteral<V, ? extends N> literal : constraint.getFunction().getLiterals()) {
			newLiterals.add(NumberLiteral.create(literal.getVariable(), -literal.getValue().doubleValue()));
		}
		LinearInequalityConstraint<V, N> newConstraint = new LinearInequalityConstraint<V, N>(
			new LinearFunction(newLiterals),
			-(constraint.getLimit().doubleValue() - slackLimit * constraint.getCardinality()));
		return newConstraint;
	}

	/**
	 * Simply transforms all constraints of the given problem by
	 * introducing the slack to the integrality constraint.
	 */
	public static final <V extends Comparable<V>, N extends Number> LinearInequalityProblem<V, N> transformStaticaly(
		LinearInequalityProblem<V, N> ilpProblem, double slackLimit) {
		if (slackLimit < 0) {
			throw ExceptionFactory.throwIllegalArgumentException(
				"slack limit must be non-negative!", LOGGER);
		}
		List<LinearInequalityConstraint<V, ? extends N>> constraints = new ArrayList<>();
		constraints.addAll(ilpProblem.getConstraints());
		for (LinearInequalityConstraint<V, ? extends N> constraint : ilpProblem
				.getConstraints()) {
			constraints.add(transformConstraint(constraint, slackLimit));
		}
		return new LinearInequalityProblem<V, N>(constraints);
	}
}
