package ch.selsatro.smood.dp;

import ch.selsatro.smood.annotation.Const;
import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.constraint.Constraints;
import ch.selsatro.smood.constraint.ForbiddenAssignmentConstraint;
import ch.selsatro.smood.constraint.LiteralizedConstraint;
import ch.selsatro.smood.util.LatexExpressible;
import ch.selsatro.smood.util.array.PossiblitiesFactory;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * a propositional logic problem
 * 
 * @param <V>
 *            variable type
 */
public final class SatProblem<V extends Comparable<V>> extends
        DecisionProblem<V, Boolean, Clause<V>> implements LatexExpressible {

    private static String description = "k.sat";

    public static final String SAT_PROBLEM = "k-SAT problem";

    /**
     * Constructs a new instance of Problem
     * 
     * @param clauses
     *            the constraints in this constraint problem
     */
    public SatProblem(@Const Clause<V>... clauses) {
	super(clauses);
    }

    /**
     * Constructs a new instance of Problem
     * 
     * @param clauses
     *            the constraints in this constraint problem
     */
    public SatProblem(@Const Iterable<? extends Clause<V>> clauses) {
	super(clauses);
    }

    /**
     * @return the sat problem casted to integer variable base
     */
    public SatProblem<Integer> switchToIntegerBase() {
	// Variables are renumbered through createVariablesMap and the remapped constraints are cast
	// back to clauses. The result is a new problem and this one is left unchanged.
	return new SatProblem<Integer>(Clause.cast(Constraints.remap(getConstraints(), createVariablesMap())));
    }

    /**
     * @return a forbidden assignment problem built from the clauses of this
     *         problem
     */
    public @Const ForbiddenAssignmentProblem<V, Boolean> toForbiddenAssignmentProblem() {
	// The set is presized to the clause count. Clauses whose forbidden assignments are equal
	// collapse into one entry, so the result can hold fewer constraints than this problem.
	Set<ForbiddenAssignmentConstraint<V, Boolean>> assignmentConstraints = new HashSet<ForbiddenAssignmentConstraint<V, Boolean>>(
	        getNumberOfConstraints());
	for (Clause<V> clause : getConstraints()) {
	    assignmentConstraints.add(clause.toForbiddenAssignmentConstraint());
	}
	// The domain is the same Boolean possibilities this problem reports for each variable.
	return new ForbiddenAssignmentProblem<V, Boolean>(getPossibilities(), assignmentConstraints);
    }

    /**
     * @return the description
     */
    public static final String getDescription() {
	return description;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<Boolean> getArrayResultType() {
	return Boolean.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<V, Boolean[]> getPossibilities() {
	return PossiblitiesFactory.createBooleanPossibilities(getVariables());
    }

    /**
     * returns the literals used in this problem
     * 
     * @return the literals used in this problem
     */
    public List<List<BooleanLiteral<V>>> getLiterals() {
	return LiteralizedConstraint.getLiterals(getConstraintsAsList());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
	return toLogicString();
    }

    /**
     * @return the clauses of this problem in clause notation, separated by
     *         spaces
     */
    public String toClauseString() {
	// The capacity assumes about ten characters per clause. It only sets the starting size and
	// does not limit the output.
	StringBuilder result = new StringBuilder(getNumberOfConstraints() * 10);
	result.append("");
	for (int i = 0; i < getNumberOfConstraints(); i++) {
	    result.append(getConstraintsAsList().get(i).toClauseString());
	    // The space goes only between clauses, so there is no trailing space, and a problem with
	    // no clauses gives an empty string.
	    if (i < getNumberOfConstraints() - 1) {
		result.append(" ");
	    }
	}
	return result.toString();
    }

    /**
     * @return the clauses of this problem joined by conjunctions
     */
    public String toLogicString() {
	// toString() comes here, so the logic form is the default text form.
	return toString(" ^ ");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToLatex(PrintWriter out) {
	// Each clause gets its own equation environment in constraint order. A single blank line
	// follows the last one, even when there are no clauses.
	for (Clause<V> constraint : getConstraints()) {
	    out.println("\\begin{equation}");
	    out.println(constraint.toLatexString());
	    out.println("\\end{equation}");
	}
	out.println();
    }
}
