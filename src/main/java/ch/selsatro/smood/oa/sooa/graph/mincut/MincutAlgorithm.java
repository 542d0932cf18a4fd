package ch.selsatro.smood.oa.sooa.graph.mincut;

import ch.selsatro.smood.graph.AbstractGraph;

/**
 * 
 * 
 * @param <V>
 *            the vertice type
 */
public interface MincutAlgorithm<V extends Comparable<V>> {

	/**
	 * computes a min cut
	 * 
	 * @param graph
	 *            the graph to find a min cut for
	 * 
	 * @return the min cut set
	 * @throws Exception
	 *             if the computation fails
	 */
	public abstract MinCutResult<V> computeMinCut(AbstractGraph<V> graph)
			throws Exception;

}
