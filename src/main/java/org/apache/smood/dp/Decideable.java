/*
 * Declares one query: the number of constraints, returned as an int.
 */
package org.apache.smood.dp;

public interface Decideable<V, T> {

	public int getNumberOfConstraints();
}
