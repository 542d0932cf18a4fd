package ch.selsatro.smood.oa.sooa;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.da.bta.MissionAbortedException;
import ch.selsatro.smood.interf.Algorithm;
import ch.selsatro.smood.oa.GenericOptimizationAlgorithm;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An algorithm for a single objective optimization problem: it runs a number of trials and returns the best point
 * found, stopping early when a trial reaches the problem's optimum value.
 *
 * @param <V>
 *            the variable type
 * @param <T>
 *            the value type
 * @param <O>
 *            the problem type
 */
@SuppressWarnings("rawtypes")
public abstract class SingleObjectiveOptimizationAlgorithm<V, T, O extends SingleObjectiveOptimizationProblem<V, T>>
		extends GenericOptimizationAlgorithm<V, T, Class<Double>, O, Double, SingleObjectiveComparator>
		implements Algorithm<SingleObjectiveOptimizationProblem> {

	private static final Logger LOGGER = LoggerFactory.getLogger(SingleObjectiveOptimizationAlgorithm.class);

	private int numberOfTrials = 1;
	/**
	 * volatile so that abortMission called from another thread is seen by the running loop.
	 */
	private volatile boolean missionAborted = false;

	public SingleObjectiveOptimizationAlgorithm(final O optProblem, final SingleObjectiveComparator comparator) {
		super(optProblem, comparator);
	}

	/**
	 * @return the best point of one trial
	 */
	protected abstract Point<V, T> doSingleOptimization() throws MissionAbortedException;

	public final void setNumberOfTrials(final int numberOfTrials) {
		this.numberOfTrials = numberOfTrials;
	}

	public final int getNumberOfTrials() {
		return numberOfTrials;
	}

	/**
	 * @return the best point of all trials
	 * @throws MissionAbortedException
	 *             if the mission was aborted meanwhile
	 */
	public final Point<V, T> optimize() throws MissionAbortedException {
		Point<V, T> bestPoint = null;
		double bestValue = Double.NaN;
		for (int trial = 0; trial < numberOfTrials; trial++) {
			// Checked only between trials. A trial already running is not stopped here. The flag
			// is never reset, so later calls to optimize throw at trial 0.
			if (missionAborted) {
				throw new MissionAbortedException("mission aborted at trial " + trial);
			}
			final Point<V, T> point = doSingleOptimization();
			final double value = getOptimizationProblem().valueOf(point);
			LOGGER.debug("value of trial {}: {}", trial, value);
			// The null check covers the first trial, where bestValue is still NaN. betterOrEqual
			// lets a later trial win ties.
			if (bestPoint == null || getComparator().betterOrEqual(value, bestValue)) {
				bestPoint = point;
				bestValue = value;
			}
			// Stops early once the best value reaches the problem's optimum.
			if (getComparator().betterOrEqual(bestValue, getOptimizationProblem().optimumValue())) {
				break;
			}
		}
		// Null if numberOfTrials is zero or negative.
		return bestPoint;
	}

	@Override
	public Class<? extends SingleObjectiveOptimizationProblem> solvesProblem() {
		return SingleObjectiveOptimizationProblem.class;
	}

	@Override
	public final void abortMission() {
		missionAborted = true;
	}

	@Override
	public final boolean isMissionAborted() {
		return missionAborted;
	}
}
