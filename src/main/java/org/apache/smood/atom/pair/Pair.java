/*
 * A VariablesContainer over V that adds no methods of its own.
 */
package org.apache.smood.atom.pair;

import ch.selsatro.smood.util.heap.VariablesContainer;

public interface Pair<V> extends VariablesContainer<V>{

}
