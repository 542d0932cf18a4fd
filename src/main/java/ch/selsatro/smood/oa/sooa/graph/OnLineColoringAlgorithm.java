/*
 * Greedy on-line coloring that visits the problem's vertices in a random permutation and gives
 * each one the smallest color outside its forbidden set. Each uncolored vertex owns a
 * forbidden-color set. After a vertex is colored, forbidColorInNeighbours adds its color to the
 * sets of its uncolored neighbours and the vertex's own entry is dropped, so the map holds only
 * uncolored vertices.
 */
package ch.selsatro.smood.oa.sooa.graph;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.ColoringConstraint;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.da.bta.MissionAbortedException;
import ch.selsatro.smood.lang.Color;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.heap.RandomContentSet;
import ch.selsatro.smood.util.heap.VariablesContainerHeapByOneVariable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OnLineColoringAlgorithm<V extends Comparable<V>>
		extends AbstractOnLineColoringAlgorithm<V> {

	private static final Logger LOGGER = LoggerFactory.getLogger(OnLineColoringAlgorithm.class);

	public OnLineColoringAlgorithm(MinimalColoringProblem<V> coloringProblem) {
		super(coloringProblem);
	}

	protected Point<V, Color> doSingleOptimization() throws MissionAbortedException {
		Set<V> vertices = RandomContentSet.createPermutation(coloringProblem.getVariables());
		VariablesContainerHeapByOneVariable<V, ColoringConstraint<V>> profile = new VariablesContainerHeapByOneVariable<>(
				false, false);
		profile.addContainers(coloringProblem.getConstraints());
		Collection<Color> colors = Collections
				.unmodifiableCollection(Arrays.asList(Color.createColors(coloringProblem.getNumberOfVariables())));

		Point<V, Color> assignment = new MapPoint<>();
		// Example: for the path A-B-C visited in the order B, A, C, B takes the smallest color,
		// which then enters the sets of A and C, so both get the second-smallest color.
		Map<V, Set<Color>> forbiddenColors = new HashMap<>();
		for (V vertice : coloringProblem.getVariables()) {
			forbiddenColors.put(vertice, new HashSet<Color>());
		}
		for (V verticeToColor : vertices) {
			if (isMissionAborted()) {
				LOGGER.warn("mission is aborted!");
				throw new MissionAbortedException();
			}
			LOGGER.debug("vertice to color: {}", verticeToColor);
			Set<Color> forbiddenColorsForVertice = forbiddenColors.get(verticeToColor);
			// A missing set means the vertex was already colored and removed, so a repeated vertex
			// fails here.
			ExceptionFactory.checkForNullInternaly(forbiddenColorsForVertice, "vertice " + verticeToColor
					+ " is already colored!", LOGGER);
			Color selectedColor = selectSmallestNotOccuringColor(colors, forbiddenColorsForVertice);
			LOGGER.debug("selected color for vertice {}: {}", verticeToColor, selectedColor);
			assignment.setValue(verticeToColor, selectedColor);
			forbidColorInNeighbours(verticeToColor, selectedColor, forbiddenColors, profile);
			// Dropping the entry marks the vertex as colored, so later forbidColorInNeighbours
			// calls skip it.
			forbiddenColors.remove(verticeToColor);
		}
		return assignment;
	}

	private void forbidColorInNeighbours(V vertice, Color colorToForbid,
			Map<V, ? extends Set<Color>> forbiddenColors,
			VariablesContainerHeapByOneVariable<V, ColoringConstraint<V>> profile) {
		Collection<ColoringConstraint<V>> edges = profile.getContainersOfVariable(vertice);
		// Every vertex must lie on at least one edge; an isolated vertex raises an AssertionError.
		if (edges.isEmpty()) {
			throw ExceptionFactory.throwAssertionError("no edges!", LOGGER);
		}

		for (ColoringConstraint<V> edge : edges) {
			LOGGER.trace("selected edge: {}", edge);
			// Picks the edge's other endpoint; an edge from the vertex to itself gives back the
			// vertex and is rejected below.
			V partnerVertice = edge.getVertice1().equals(vertice) ? edge.getVertice2() : edge.getVertice1();

			if (partnerVertice.equals(vertice)) {
				throw ExceptionFactory.throwAssertionError("vertice and partner vertice can't be equal!", LOGGER);
			}
			// Already colored partners have no entry and need no further restriction.
			if (!forbiddenColors.containsKey(partnerVertice)) {
				continue;
			}
			forbiddenColors.get(partnerVertice).add(colorToForbid);

		}
	}
}
