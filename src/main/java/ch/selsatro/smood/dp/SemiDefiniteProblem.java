package ch.selsatro.smood.dp;

import ch.selsatro.smood.constraint.TermConvexConstraint;
import ch.selsatro.smood.fun.sofun.ConvexFunction;

import java.util.Map;

/**
 * a problem for semi definite input functions
 * 
 * @param <V>
 *            the variable base
 */
public class SemiDefiniteProblem<V extends Comparable<V>>
        extends ConvexDecisionProblem<V, ConvexFunction<V>, TermConvexConstraint<V>> {

    /**
     * Constructs a new instance of SemiDefiniteProblem
     * 
     * @param constraints
     *            the constraints underlying this constraint problem
     */
    public SemiDefiniteProblem(Iterable<? extends TermConvexConstraint<V>> constraints) {
	// The constraints are handed to the convex base unchanged.
	super(constraints);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<V, ? extends Number[]> getPossibilities() {
	return null;
    }
}
