/*
 * Base for randomized greedy graph coloring: optimize runs the subclass's doSingleOptimization
 * once per trial, scores each coloring by its highest color value plus one, and keeps the
 * lowest-scoring one. Subclasses read the shared problem, pick each vertex's color with
 * selectSmallestNotOccuringColor, and poll isMissionAborted, so abortMission stops a run before
 * the next vertex is colored.
 */
package ch.selsatro.smood.oa.sooa.graph;

import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.da.bta.MissionAbortedException;
import ch.selsatro.smood.interf.Algorithm;
import ch.selsatro.smood.lang.Color;
import ch.selsatro.smood.point.Point;

import java.util.Collection;
import java.util.HashSet;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractOnLineColoringAlgorithm<V extends Comparable<V>>
		implements Algorithm<MinimalColoringProblem> {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractOnLineColoringAlgorithm.class);

	private boolean missionAborted = false;

	protected final MinimalColoringProblem<V> coloringProblem;

	/**
	 * Values below 2 give exactly one run, because the first trial runs before the loop.
	 */
	protected int numberOfTrials = 1;

	public AbstractOnLineColoringAlgorithm(MinimalColoringProblem<V> coloringProblem) {
		super();
		this.coloringProblem = coloringProblem;
	}

	public final void setNumberOfTrials(int numberOfTrials) {
		this.numberOfTrials = numberOfTrials;
	}

	@Override
	public final void abortMission() {
		missionAborted = true;
	}

	@Override
	public final boolean isMissionAborted() {
		return missionAborted;
	}

	private static <V extends Comparable<V>> int maximum(Point<V, Color> point) {
		// Starting at Integer.MIN_VALUE means a point with no variables scores MIN_VALUE + 1 in
		// optimize.
		int result = Integer.MIN_VALUE;
		for (V variable : point.getVariables()) {
			Color color = point.getValue(variable);
			result = Math.max(result, color.intValue());
		}
		return result;
	}

	public final Point<V, Color> optimize() throws Exception {

		Point<V, Color> bestSolution = doSingleOptimization();
		double bestValue = maximum(bestSolution) + 1;
		LOGGER.info("best score at trial {} : {}", 1, bestValue);
		for (int i = 1; i < numberOfTrials; i++) {
			Point<V, Color> tempSolution = doSingleOptimization();
			double tempScore = maximum(tempSolution) + 1;
			// The strict comparison keeps the earlier solution on a tie; for trial scores 4, 3, 3
			// the second trial is returned.
			if (tempScore < bestValue) {
				bestSolution = tempSolution;
				bestValue = tempScore;
			}
			LOGGER.info("best score at trial {} : {}", i + 1, bestValue);
		}
		return bestSolution;

	}

	protected abstract Point<V, Color> doSingleOptimization() throws MissionAbortedException;


	protected final Color selectSmallestNotOccuringColor(Collection<Color> colors,
			Collection<Color> forbiddenColors) {
		// Copying into a new set leaves the caller's colors collection untouched.
		Collection<Color> unsortedColorCollection = new HashSet<>(colors);
		unsortedColorCollection.removeAll(forbiddenColors);
		LOGGER.trace("forbidden colors: {}", forbiddenColors);
		LOGGER.trace("allowed colors: {}", unsortedColorCollection);
		// The TreeSet orders by Color's natural ordering; if every color is forbidden, the set is
		// empty and first throws NoSuchElementException.
		return new TreeSet<Color>(unsortedColorCollection).first();
	}

	@Override
	public Class<? extends MinimalColoringProblem> solvesProblem() {
		return MinimalColoringProblem.class;
	}
}
