package org.apache.smood.dp;

import org.apache.smood.constraint.Clause;

/**
 * Represents a satisfaction problem. This is a generalization of e.g. SAT
 * problems.
 */
public interface SatProblem<V extends Comparable<V>> extends	DecisionProblem<V, Boolean, Clause<V>> {
			
}
