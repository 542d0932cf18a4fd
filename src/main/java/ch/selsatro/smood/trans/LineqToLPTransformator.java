/*
 * Rewrites a linear equality problem as a linear inequality problem by replacing each equality
 * with a pair of opposite inequalities.
 */
package ch.selsatro.smood.trans;

import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.constraint.LinearEqualityConstraint;
import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.dp.LinearEqualityProblem;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.fun.sofun.LinearFunction;

import java.util.ArrayList;
import java.util.List;

public class LineqToLPTransformator {

	public static <V extends Comparable<V>, N extends Number> LinearInequalityProblem<V, Number> transform(
			LinearEqualityProblem<V, N> sourceProblem) {
		List<LinearInequalityConstraint<V, ? extends Number>> constraints = new ArrayList<LinearInequalityConstraint<V, ? extends Number>>();
		for (LinearEqualityConstraint<V, N> constraint : sourceProblem
				.getConstraints()) {
			LinearInequalityConstraint<V, ? extends Number> newConstraint1 = new LinearInequalityConstraint<V, N>(
					constraint.getFunction(), constraint.getLimit());
			List<NumberLiteral<V, ? extends Number>> literals2 = new ArrayList<NumberLiteral<V, ? extends Number>>();
			for (NumberLiteral<V, ? extends N> literal : constraint
					.getLiterals()) {
				literals2.add(NumberLiteral.create(literal.getVariable(),
						-literal.getCoefficient().doubleValue()));
			}
			// The second inequality negates every coefficient and the limit, converted to double.
			// Taken with the first, f against b and -f against -b bound the function from both
			// sides, forcing f to equal b whichever direction the inequality class uses; for 2x +
			// 3y = 6 the pair is 2x + 3y against 6 and -2x - 3y against -6.
			LinearInequalityConstraint<V, ? extends Number> newConstraint2 = new LinearInequalityConstraint<V, Number>(
					new LinearFunction<V, Number>(literals2),
					-constraint.getLimit().doubleValue());

			// Both halves are added side by side, so the result holds twice as many constraints as
			// the source, in source order.
			constraints.add(newConstraint1);
			constraints.add(newConstraint2);
		}
		return new LinearInequalityProblem<V, Number>(constraints);
	}

	public LineqToLPTransformator() {
		super();
	}

}
