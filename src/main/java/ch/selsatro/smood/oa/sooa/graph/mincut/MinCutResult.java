package ch.selsatro.smood.oa.sooa.graph.mincut;

import ch.selsatro.smood.graph.AbstractGraph;

/**
 * Holds a cut graph together with its capacity. Both are stored as passed in. Callers compare
 * capacities through Number.doubleValue.
 */
public final class MinCutResult<V extends Comparable<V>> {
	
	/** the found min cut */
	final AbstractGraph<V> minCut;

	/** the capacity of the min cut */
	private final Number capacity;

	/**
	 * constructor
	 * 
	 * @param minCut
	 *            the found min cut
	 * @param capacity
	 *            the found capacity
	 */
	public MinCutResult(final AbstractGraph<V> minCut, final Number capacity) {
		this.minCut = minCut;
		this.capacity = capacity;
	}

	/**
	 * @return the found min cut
	 */
	public final AbstractGraph<V> getMinCut() {
		return minCut;
	}

	/**
	 * @return the capacity of the min cut
	 */
	public final Number getCapacity() {
		return capacity;
	}

}
