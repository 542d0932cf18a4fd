/*
 * Convex program: a convex objective under convex constraints, with a per-variable table of
 * allowed numeric values. The table comes from the decision problem or is passed in directly. It
 * can print itself as LaTeX, and its value is the objective evaluated at a point.
 */
package ch.selsatro.smood.cop.csoop.ccsoop;

import ch.selsatro.smood.constraint.ConvexConstraint;
import ch.selsatro.smood.cop.csoop.ConstraintedSOOP;
import ch.selsatro.smood.dp.ConvexDecisionProblem;
import ch.selsatro.smood.fun.sofun.ConvexFunction;
import ch.selsatro.smood.fun.sofun.LinearFunction;
import ch.selsatro.smood.point.Point;

import java.io.PrintWriter;
import java.util.Map;

public class ConvexConstraintedProgram<V extends Comparable<V>, O extends ConvexFunction<V>, F extends ConvexFunction<V>, C extends ConvexConstraint<V, ? extends F>, D extends ConvexDecisionProblem<V, F, C>>
        extends ConstraintedSOOP<V, O, Number, C> {

    protected static double EXPONENTIAL_COEFFICENT = 1.0;
    /**
     * Set once at construction and returned by getPossibilities without change.
     */
    private final Map<V, ? extends Number[]> possibilities;

    @SuppressWarnings("unchecked")
    public ConvexConstraintedProgram(O objective, D decProblem) {
        super(objective, decProblem);
        this.possibilities = decProblem.getPossibilities();
    }

    public ConvexConstraintedProgram(O objective, C[] constraints, Map<V, ? extends Number[]> possibilities) {
        super(objective, constraints);
        this.possibilities = possibilities;
    }

    /**
     * Lets the compiler infer the five type arguments from the objective and the decision problem.
     */
    public static final <V extends Comparable<V>, O extends ConvexFunction<V>, F extends ConvexFunction<V>, C extends ConvexConstraint<V, ? extends F>, D extends ConvexDecisionProblem<V, F, C>> ConvexConstraintedProgram<V, O, F, C, D> createCCP(
            O objective, D decProblem) {
        return new ConvexConstraintedProgram<V, O, F, C, D>(objective, decProblem);
    }

    public final ConvexConstraintedProgram<V, O, F, C, D> asConvexConstraintedProgram() {
        return this;
    }


    @Override
    public final Class<Number> getArrayResultType() {
        return Number.class;
    }

    /**
     * Writes "opt", then the objective, then "subject to", then one equation block per constraint
     * in list order. Only a LinearFunction objective is rendered, as $...$; any other objective
     * prints "?". With two constraints, two begin/end equation pairs follow the header.
     */
    public final void writeToLatex(PrintWriter out) {
        out.println("opt ");
        out.println("\\newline");
        String objectiveString = "?";
        if (getObjective() instanceof LinearFunction) {
            LinearFunction<?, ?> lfun = (LinearFunction<?, ?>) getObjective();
            objectiveString = new StringBuilder("$").
	    append(lfun.toLatexString()).
	    append("$").
	    toString();
        }
        out.println(objectiveString);

        out.println();
        out.println("subject to");
        out.println();
        for (int i = 0; i < this.getNumberOfConstraints(); i++) {
            out.println("\\begin{equation}");
            out.println(this.getConstraintsAsList().get(i).toLatexString());
            out.println("\\end{equation}");
        }
        out.println();

    }

    @Override
    public final Map<V, ? extends Number[]> getPossibilities() {
        return this.possibilities;
    }

    @Override
    public Double valueOf(Point<V, ? extends Number> point) {
        return this.getObjective().valueOf(point);
    }

}
