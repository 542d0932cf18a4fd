/*
 * Narrows the convex program so that constraints are linear inequalities and the decision problem
 * is built from linear functions. The objective may still be any convex function. A static factory
 * and a typed self-accessor ease generic use.
 */
package ch.selsatro.smood.cop.csoop.ccsoop;

import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.dp.ConvexDecisionProblem;
import ch.selsatro.smood.fun.sofun.ConvexFunction;
import ch.selsatro.smood.fun.sofun.LinearFunction;

public class LinearConstraintedProgram<V extends Comparable<V>, N extends Number, O extends ConvexFunction<V>, D extends ConvexDecisionProblem<V, LinearFunction<V, ? extends N>, LinearInequalityConstraint<V, ? extends N>>>
        extends
        ConvexConstraintedProgram<V, O, LinearFunction<V, ? extends N>, LinearInequalityConstraint<V, ? extends N>, D> {

    public LinearConstraintedProgram(O objective, D decProblem) {
        super(objective, decProblem);
    }

    /**
     * Static factory that infers V, N, O and D from its arguments, so callers need not spell out
     * the long generic signature.
     */
    public static final <V extends Comparable<V>, N extends Number, O extends ConvexFunction<V>, D extends ConvexDecisionProblem<V, LinearFunction<V, ? extends N>, LinearInequalityConstraint<V, ? extends N>>> LinearConstraintedProgram<V, N, O, D> createLCP(
            O objective, D decProblem) {
        return new LinearConstraintedProgram<V, N, O, D>(objective, decProblem);
    }

    /**
     * Returns this object unchanged, typed as the linear-constraint form.
     */
    public final LinearConstraintedProgram<V, N, O, D> asLinearConstraintedProgram() {
        return this;
    }

}
