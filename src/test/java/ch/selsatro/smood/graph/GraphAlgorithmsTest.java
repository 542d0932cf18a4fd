/*
 * Checks three graph routines on small SparseGraph instances built edge by edge with setEdge:
 * online coloring of a five-cycle, the Karger-Stein minimum cut of two joined triangles, and edge
 * lookup, complement and least-connected vertex on a path.
 */
package ch.selsatro.smood.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.lang.Color;
import ch.selsatro.smood.oa.sooa.graph.OnLineColoringAlgorithm;
import ch.selsatro.smood.oa.sooa.graph.mincut.KargerSteinMinCutAlgorithm;
import ch.selsatro.smood.oa.sooa.graph.mincut.MinCutResult;
import ch.selsatro.smood.point.Point;

import java.util.List;

import org.junit.jupiter.api.Test;

class GraphAlgorithmsTest {

	@Test
	void coloringGivesTheEndsOfEveryEdgeDifferentColors() throws Exception {
		SparseGraph<Integer> pentagon = new SparseGraph<>(false);
		for (int i = 0; i < 5; i++) {
			// (i + 1) % 5 wraps the last edge to 4-0, closing the cycle.
			pentagon.setEdge(i, (i + 1) % 5);
		}

		// A cycle of odd length cannot be colored with two colors, so the check is that every edge
		// has differently colored ends.
		Point<Integer, Color> coloring = new OnLineColoringAlgorithm<>(new MinimalColoringProblem<>(pentagon, 3)).optimize();

		assertEquals(5, coloring.getNumberOfVariables());
		for (Edge<Integer> edge : pentagon.getEdges()) {
			assertNotEquals(coloring.getValue(edge.getFirstVertice()), coloring.getValue(edge.getSecondVertice()), edge.toString());
		}
	}

	@Test
	void minCutOfTwoTrianglesIsTheirBridge() throws Exception {
		SparseGraph<Integer> graph = new SparseGraph<>(false);
		// Triangles 0-1-2 and 3-4-5 are joined only by edge 2-3, the one edge whose removal splits
		// the graph.
		for (int[] edge : new int[][] { { 0, 1 }, { 1, 2 }, { 2, 0 }, { 3, 4 }, { 4, 5 }, { 5, 3 }, { 2, 3 } }) {
			graph.setEdge(edge[0], edge[1]);
		}

		MinCutResult<Integer> minCut = new KargerSteinMinCutAlgorithm<Integer>().computeMinCut(graph);

		assertEquals(1.0, minCut.getCapacity().doubleValue());
		assertEquals(List.of(new Edge<>(3, 2)), List.copyOf(minCut.getMinCut().getEdges()));
	}

	@Test
	void edgesAreUndirectedAndTheComplementJoinsTheOtherPairs() {
		SparseGraph<Integer> path = new SparseGraph<>(false);
		path.setEdge(2, 1);
		path.setEdge(1, 0);

		// The edges were set as 2-1 and 1-0 and are found under the swapped order.
		assertTrue(path.isEdgeSet(1, 2) && path.isEdgeSet(0, 1));
		// On vertices 0, 1 and 2 the path joins 0-1 and 1-2, so the complement holds only 0-2.
		assertEquals(List.of(new Edge<>(0, 2)), List.copyOf(path.negate().getEdges()));
		// Vertices 0 and 2 both have one neighbour; 0 is the one expected.
		assertEquals(Integer.valueOf(0), path.getVerticeWithSmallestConnectivity());
	}
}
