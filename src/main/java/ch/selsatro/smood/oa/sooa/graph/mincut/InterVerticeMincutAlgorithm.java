/*
 * Declares a cut computation between a given start vertex and end vertex that returns a
 * MinCutResult and may throw any Exception.
 */
package ch.selsatro.smood.oa.sooa.graph.mincut;

import ch.selsatro.smood.graph.AbstractGraph;

public interface InterVerticeMincutAlgorithm<V extends Comparable<V>> {

	public MinCutResult<V> computeMinCut(AbstractGraph<V> graph,
			V startVertice, V endVertice) throws Exception;

}
