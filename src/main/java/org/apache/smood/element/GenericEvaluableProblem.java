package org.apache.smood.element;

import java.util.List;
import java.util.Set;

/**
 * A CSP is a problem that needs to be evaluated to find a solution.
 */
public interface GenericEvaluableProblem<V, T>{
	/**
	 * Variables come as a set and as a list; only the list gives an order.
	 */
	public Set<V> getVariables();
	public List<V> getVariablesAsList();
	public int getNumberOfVariables();
}
