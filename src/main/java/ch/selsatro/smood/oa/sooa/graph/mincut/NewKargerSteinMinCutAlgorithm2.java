package ch.selsatro.smood.oa.sooa.graph.mincut;

import ch.selsatro.smood.graph.AbstractGraph;

/**
 * An algorithm for solving a min cut graph problem
 * 
 * 
 * @param <V> the vertice type
 */
public class NewKargerSteinMinCutAlgorithm2<V extends Comparable<V>> implements
		MincutAlgorithm<V> {

	/**
	 * @see ch.selsatro.smood.oa.sooa.graph.mincut.MincutAlgorithm#computeMinCut(ch.selsatro.smood.graph.AbstractGraph)
	 */
	public MinCutResult<V> computeMinCut(AbstractGraph<V> graph)
			throws Exception {
		
		return null;
	}

}
