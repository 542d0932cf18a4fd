/*
 * Supplies a ShortestPathByHops instance to FordFulkersonMincutAlgorithm as its augmenting-path
 * finder.
 */
package ch.selsatro.smood.oa.sooa.graph.mincut;

import ch.selsatro.smood.oa.sooa.graph.ShortestPathByHops;

public class EdmodKarpAlgorithmByHops<V extends Comparable<V>> extends
		FordFulkersonMincutAlgorithm<V> {

	public EdmodKarpAlgorithmByHops() {
		super(new ShortestPathByHops<V>());
	}

}
