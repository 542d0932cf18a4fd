/*
 * Pairs one objective of any type O with constraints kept by the generic constrained-problem base,
 * whose result type is fixed to Double. The three constructors differ only in how constraints
 * arrive: varargs, an Iterable or an existing decision problem.
 */
package ch.selsatro.smood.cop.csoop;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.cop.GenericConstraintedOptimizationProblem;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.interf.opt.SingleObjectiveProblem;

public abstract class ConstraintedSOOP<V extends Comparable<V>, O, T, C extends Constraint<V, T>> extends
	GenericConstraintedOptimizationProblem<V, T, C, Class<Double>, Double> implements SingleObjectiveProblem<V, T> {

    /**
     * Stored as given, without a null check, and handed back unchanged by getObjective.
     */
    private final O objective;

    @SuppressWarnings("unchecked")
    public ConstraintedSOOP(O objective, C... constraints) {
	super(1, constraints);
	this.objective = objective;
    }

    public ConstraintedSOOP(O objective, Iterable<C> constraints) {
	super(1, constraints);
	this.objective = objective;
    }

    protected ConstraintedSOOP(O objective, DecisionProblem<V, T, C> decProblem) {
	super(1, decProblem);
	this.objective = objective;
    }

    public final O getObjective() {
	return objective;
    }

}
