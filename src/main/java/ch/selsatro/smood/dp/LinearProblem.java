package ch.selsatro.smood.dp;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.util.LatexExpressible;
import ch.selsatro.smood.util.array.PossiblitiesFactory;

import java.util.Map;

/**
 * a linear subtype of a problem
 * 
 * @param <V>
 *            variable type
 * @param <C>
 *            constraint type
 */
public abstract class LinearProblem<V extends Comparable<V>, C extends Constraint<V, Number>>
        extends DecisionProblem<V, Number, C> implements LatexExpressible {

    /**
     * Constructs a new instance of Problem
     * 
     * @param constraints
     *            the constraints in this constraint problem
     */
    protected LinearProblem(Iterable<? extends C> constraints) {
        // The constraints go up unchanged. Each concrete subclass decides how they are read.
        super(constraints);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Class<Number> getArrayResultType() {
	// This is final and fixed to Number, matching the constraint value type, so no subclass can
	// change the array element type.
	return Number.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Map<V, ? extends Number[]> getPossibilities() {
	// The possibilities depend only on the variable set, never on the constraints. Every variable
	// gets the same integer candidates.
	return PossiblitiesFactory.createIntegerPossibilities(getVariables(), 2);
    }
}
