/*
 * Greedy on-line coloring: each trial visits the problem's vertices in a random permutation and
 * gives each one the smallest color not held by an already colored neighbour. Neighbour colors are
 * recomputed from the vertex's edges at every step rather than stored per vertex, so the per-run
 * state is just the growing assignment and the edge index.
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
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LowMemoryOnLineColoringAlgorithm<V extends Comparable<V>>
		extends AbstractOnLineColoringAlgorithm<V> {

	private static final Logger LOGGER = LoggerFactory.getLogger(LowMemoryOnLineColoringAlgorithm.class);

	protected int numberOfTrials = 1;

	public LowMemoryOnLineColoringAlgorithm(MinimalColoringProblem<V> coloringProblem) {
		super(coloringProblem);
	}

	protected Point<V, Color> doSingleOptimization() throws MissionAbortedException {
		Set<V> vertices = RandomContentSet.createPermutation(coloringProblem.getVariables());
		// Indexes the coloring constraints (edges) by vertex, so getContainersOfVariable returns
		// the edges touching one vertex.
		VariablesContainerHeapByOneVariable<V, ColoringConstraint<V>> profile = new VariablesContainerHeapByOneVariable<>(
				false, false);
		profile.addContainers(coloringProblem.getConstraints());
		// One color per variable is always enough: a vertex has at most n - 1 neighbours, so at
		// least one of n colors stays free.
		Collection<Color> colors = Collections
				.unmodifiableCollection(Arrays.asList(Color.createColors(coloringProblem.getNumberOfVariables())));
		Point<V, Color> assignment = new MapPoint<>();
		for (V verticeToColor : vertices) {
			// Checked before each vertex, so abortMission takes effect between colorings and the
			// partial assignment is discarded.
			if (isMissionAborted()) {
				LOGGER.warn("mission is aborted!");
				throw new MissionAbortedException();
			}
			LOGGER.debug("vertice to color: {}", verticeToColor);
			Set<Color> forbiddenColorsForVertice = getColorsOfNeighbours(verticeToColor, profile, assignment);
			Color selectedColor = selectSmallestNotOccuringColor(colors, forbiddenColorsForVertice);
			LOGGER.debug("selected color for vertice {}: {}", verticeToColor, selectedColor);
			assignment.setValue(verticeToColor, selectedColor);
		}
		return assignment;
	}

	private Set<Color> getColorsOfNeighbours(V vertice,
			VariablesContainerHeapByOneVariable<V, ColoringConstraint<V>> profile, Point<V, Color> assignment) {
		Set<Color> forbiddenColors = new HashSet<>();
		Collection<ColoringConstraint<V>> edges = profile.getContainersOfVariable(vertice);
		// Every vertex must lie on at least one edge; an isolated vertex raises an AssertionError
		// here.
		if (edges.isEmpty()) {
			throw ExceptionFactory.throwAssertionError("no edges!", LOGGER);
		}
		for (ColoringConstraint<V> edge : edges) {
			LOGGER.trace("selected edge: {}", edge);
			V partnerVertice = edge.getVertice1().equals(vertice) ? edge.getVertice2() : edge.getVertice1();

			if (partnerVertice.equals(vertice)) {
				throw ExceptionFactory.throwAssertionError("vertice and partner vertice can't be equal!", LOGGER);
			}
			Color colorOfPartnerVertice = assignment.getValue(partnerVertice);
			// A partner not yet colored in this run imposes no restriction.
			if (colorOfPartnerVertice == null) {
				continue;
			}
			forbiddenColors.add(colorOfPartnerVertice);
		}
		return forbiddenColors;
	}
}
