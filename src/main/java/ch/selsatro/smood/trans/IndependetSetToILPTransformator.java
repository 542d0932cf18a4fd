/*
 * Turns a maximal independent set problem into a linear inequality problem over the same
 * variables. Each independent-set constraint contributes its clause, rewritten by
 * SatToLPTransformator. One constraint relates the count of chosen vertices to the wanted number.
 * The unit-cube constraints from StructuredLinearInequalityProblemGenerator are appended last.
 */
package ch.selsatro.smood.trans;

import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.constraint.IndependentSetConstraint;
import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.cop.csoop.MaximalIndependentSetProblem;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.fun.sofun.LinearFunction;
import ch.selsatro.smood.igen.structured.StructuredLinearInequalityProblemGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndependetSetToILPTransformator {

	public static final <V extends Comparable<V>> LinearInequalityProblem<V, Integer> transform(
			MaximalIndependentSetProblem<V> mis, int numberOfWantedVertices) {
		Collection<LinearInequalityConstraint<V, ? extends Integer>> constraints = new ArrayList<LinearInequalityConstraint<V, ? extends Integer>>();
		for (IndependentSetConstraint<V> constraint : mis.getConstraints()) {
			constraints.add(SatToLPTransformator
					.clauseAsLPConstraint(constraint.getClause()));
		}
		List<NumberLiteral<V, ? extends Integer>> literals = new ArrayList<NumberLiteral<V, ? extends Integer>>();
		for (V var : mis.getVariables()) {
			literals.add(NumberLiteral.create(var, -1));
		}
		// Every coefficient is -1 and the limit is negated, so the function is the negated vertex
		// sum; for three variables and two wanted vertices it reads -x1 - x2 - x3 against -2.
		LinearInequalityConstraint<V, Integer> sumConstraint = new LinearInequalityConstraint<V, Integer>(
				new LinearFunction<V, Integer>(literals), -numberOfWantedVertices);
		constraints.add(sumConstraint);
		constraints
				.addAll(StructuredLinearInequalityProblemGenerator
						.createConstraintsForUnitCube(mis
								.getVariables()));
		return new LinearInequalityProblem<V, Integer>(constraints);
	}

}
