/*
 * Subtype of DiscreteSpaced adding no members of its own.
 */
package ch.selsatro.smood.interf;

import org.apache.smood.dp.DiscreteSpaced;

public interface Backtrackable<V, T> extends DiscreteSpaced<V, T> {

}
