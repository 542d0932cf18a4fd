/*
 * Convex decision problem made of linear inequality constraints, built from varargs, from an
 * iterable, or from a matrix and a vector. Its possible values come from
 * PossiblitiesFactory.createIntegerPossibilities over the problem's variables.
 */
package ch.selsatro.smood.dp;

import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.fun.sofun.LinearFunction;
import ch.selsatro.smood.igen.structured.StructuredLinearInequalityConstraintGenerator;
import ch.selsatro.smood.util.LatexExpressible;
import ch.selsatro.smood.util.array.PossiblitiesFactory;

import java.util.Map;

public final class LinearInequalityProblem<V extends Comparable<V>, N extends Number>
        extends ConvexDecisionProblem<V, LinearFunction<V,? extends N>, LinearInequalityConstraint<V,? extends N>>
        implements LatexExpressible {

    public LinearInequalityProblem(final LinearInequalityConstraint<V,? extends N>... constraints) {
        super(constraints);
    }

    public LinearInequalityProblem(final Iterable<LinearInequalityConstraint<V,? extends N>> constraints) {
        super(constraints);
    }

    /**
     * static fabric method to minimize typing effort
     *
     * @return created LinearInequalityProblem
     */
    public static <V extends Comparable<V>, N extends Number> LinearInequalityProblem<V, N> create(
            final LinearInequalityConstraint<V,? extends N>... constraints) {
        // The type parameters are inferred at the call site, so callers need not spell them out.
        return new LinearInequalityProblem<V, N>(constraints);
    }

    /**
     * The generator turns the matrix and vector into constraints over Integer variables with
     * Double coefficients.
     */
    public static LinearInequalityProblem<Integer, Double> create(final double[][] matrix, final double[] vector) {
        return new LinearInequalityProblem<Integer, Double>(StructuredLinearInequalityConstraintGenerator.create(
                matrix,
                vector));
    }

    @Override
    public Map<V, ? extends Number[]> getPossibilities() {
        // A new map is built on every call from the current variables rather than being stored.
        return PossiblitiesFactory.createIntegerPossibilities(getVariables(), 2);
    }

}
