/*
 * Base for decision problems whose constraints are convex and whose values are numbers. It reports
 * Number as the result type and can write its constraints as LaTeX.
 */
package ch.selsatro.smood.dp;

import ch.selsatro.smood.constraint.ConvexConstraint;
import ch.selsatro.smood.fun.sofun.ConvexFunction;
import ch.selsatro.smood.util.LatexExpressible;

import java.io.PrintWriter;

public abstract class ConvexDecisionProblem<V extends Comparable<V>, F extends ConvexFunction<V>, C extends ConvexConstraint<V,? extends F>>
        extends DecisionProblem<V, Number, C>
        implements LatexExpressible {

    public ConvexDecisionProblem(final C... constraints) {
        super(constraints);
    }

    public ConvexDecisionProblem(final Iterable<? extends C> constraints) {
        super(constraints);
    }

    public final ConvexDecisionProblem<V, F, C> asConvexDecisionProblem() {
        return this;
    }

    @Override
    public final Class<Number> getArrayResultType() {
        return Number.class;
    }

    @Override
    public void writeToLatex(final PrintWriter out) {
        // Each constraint becomes its own equation environment, in the order of getConstraints,
        // which is the sorted constraint list. A blank line ends the output even when there are no
        // constraints.
        for (final ConvexConstraint<V,? extends F> constraint : getConstraints()) {
            out.println("\\begin{equation}");
            out.println(constraint.toLatexString());
            out.println("\\end{equation}");
        }
        out.println();
    }
}
