/*
 * Final linear program whose objective is itself a linear function over the same number type N as
 * the constraints, built from a convex decision problem.
 */
package ch.selsatro.smood.cop.csoop.ccsoop;

import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.dp.ConvexDecisionProblem;
import ch.selsatro.smood.fun.sofun.LinearFunction;

public final class LinearProgram<V extends Comparable<V>, N extends Number, D extends ConvexDecisionProblem<V, LinearFunction<V, ? extends N>, LinearInequalityConstraint<V, ? extends N>>>
        extends
        LinearConstraintedProgram<V, N, LinearFunction<V, ? extends N>, D> {

    public LinearProgram(LinearFunction<V, ? extends N> objective, D decProblem) {
        super(objective, decProblem);
    }

}
