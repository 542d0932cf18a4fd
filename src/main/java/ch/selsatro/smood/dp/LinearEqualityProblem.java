/*
 * Linear problem made of equality constraints. Its string form is the conjunctive term of all
 * constraints, produced by toTerm.
 */
package ch.selsatro.smood.dp;

import ch.selsatro.smood.constraint.LinearEqualityConstraint;
import ch.selsatro.smood.util.LatexExpressible;

import java.io.PrintWriter;

public class LinearEqualityProblem<V extends Comparable<V>, N extends Number>
        extends LinearProblem<V, LinearEqualityConstraint<V, N>>
        implements LatexExpressible {

    public LinearEqualityProblem(final Iterable<LinearEqualityConstraint<V, N>> constraints) {
        super(constraints);
    }

    @Override
    public final String toString() {
        return toTerm().toString();
    }

    @Override
    public void writeToLatex(final PrintWriter out) {
    }

}
