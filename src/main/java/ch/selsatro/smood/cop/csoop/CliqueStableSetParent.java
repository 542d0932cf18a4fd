/*
 * Abstract base for graph problems whose variables take Boolean values under a single objective;
 * the constructor hands its constraints straight to the graph-problem base.
 */
package ch.selsatro.smood.cop.csoop;

import ch.selsatro.smood.constraint.GraphConstraint;
import ch.selsatro.smood.cop.ConstraintedGraphProblem;
import ch.selsatro.smood.interf.opt.SingleObjectiveProblem;

import java.util.Collection;

public abstract class CliqueStableSetParent<V extends Comparable<V>, C extends GraphConstraint<V, Boolean>> extends
	ConstraintedGraphProblem<V, Boolean, C> implements SingleObjectiveProblem<V, Boolean> {

    public CliqueStableSetParent(Collection<C> constraints) {
	super(constraints);
    }

}
