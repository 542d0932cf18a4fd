package org.apache.smood.constraint;

import ch.selsatro.smood.term.bool.interf.BooleanEvaluable;
import ch.selsatro.smood.util.heap.ScalarContainer;
import ch.selsatro.smood.util.heap.VariablesContainer;

/**
 * Every constraint is ordered against constraints of the same V and T, and carries a mutable
 * weight through Weighted.
 */
public interface Constraint<V, T> extends Comparable<Constraint<V, T>>,
		/*
		 * Defined constraints over all the variables they contain.
		 */
		VariablesContainer<V>,
		/*
		 * Contains the solution space.
		 */
		ScalarContainer<Object>,
		/*
		 * Contains a method that evaluates a solution point w.r.t. this
		 * constraint.
		 */
		BooleanEvaluable<V, T>,
		/*
		 * A constraint must be able to get simplified w.r.t to a solution point.
		 */
		Simplifiable<V, T>,
		Weighted {

	public int getCardinality();

	public boolean isEmpty();
}
