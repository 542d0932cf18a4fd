/*
 * Maps variables to arrays of possible values, typed as T arrays or a subtype.
 */
package org.apache.smood.dp;

import java.util.Map;

public interface DiscreteSpaced<V, T> {
	public Map<V, ? extends T[]> getPossibilities();
}
