/*
 * A Pair over V that also exposes a coefficient as a primitive double.
 */
package org.apache.smood.atom.pair;

public interface DoublePair<V> extends Pair<V> {
	public double getCoefficient();
}
