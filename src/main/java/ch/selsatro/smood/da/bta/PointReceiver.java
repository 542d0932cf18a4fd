package ch.selsatro.smood.da.bta;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.interf.Algorithm;
import ch.selsatro.smood.oa.sooa.SingleObjectiveOptimizationAlgorithm;
import ch.selsatro.smood.point.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class implements the receipt of a point. It stores a received solution
 * and distributes an abort mission signal to all algorithms, if a runnable has
 * found a solution or the problem was reported as unsatisfiable.
 * 
 * @param <V> type of the variables in the constraint
 * @param <T> type of the values the variables can assume
 */
public final class PointReceiver<V extends Comparable<V>, T>
{

	/**
	 * Written only under the lock; if two workers succeed, the later one overwrites the earlier
	 * point.
	 */
	private Point<V, ? extends T> point = null;

	private boolean unsatisfiable = false;

	/**
	 * Becomes true only in sendMissionAbort.
	 */
	private boolean finished = false;

	private final Collection<? extends Algorithm<?>> algorithms;

	private static final Logger LOGGER = LoggerFactory
			.getLogger(PointReceiver.class);

	/**
	 * Constructor of PointReceiver.
	 * 
	 * @param algorithms collection of the algorithms to be run
	 */
	public PointReceiver(
			final Collection<? extends Algorithm<?>> algorithms)
	{
		this.algorithms = algorithms;
	}

	/**
	 * Returns a list of runnables corresponding to the algorithms given to the
	 * constructor.
	 * 
	 * @return list of runnables corresponding to the algorithms
	 */
	public List<Runnable> createRunnables()
	{
		final List<Runnable> runnables = new ArrayList<>();
		for (final Algorithm<?> algorithm : algorithms)
		{
			final Runnable runnable;
			// Backtracking algorithms are checked first and wrapped through a raw cast.
			if (algorithm instanceof BacktrackingAlgorithm2)
			{
				runnable =
						new BacktrackingAlgorithmRunnable<>(
								(BacktrackingAlgorithm2) algorithm,
								this);
			} else if (algorithm instanceof SingleObjectiveOptimizationAlgorithm)
			{
				runnable =
						new OptimizationAlgorithmRunnable<>(
								(SingleObjectiveOptimizationAlgorithm<V, T, ?>) algorithm,
								this);
			} else
			{
				// Any other algorithm type is rejected, so every algorithm gets exactly one
				// runnable.
				throw ExceptionFactory.throwAssertionError(algorithm.getClass()
						.toString(), LOGGER);
			}
			runnables.add(runnable);
		}
		return runnables;
	}

	/**
	 * If a point is given and the flag is set, this method assigns the point
	 * and signals the other threads that they should terminate themselves.
	 * 
	 * @param point received point
	 * @param sendMissionAbort flag whether other algorithms should abort their
	 *            missions
	 */
	public synchronized void receivePoint(
			final Point<V, ? extends T> point, final boolean sendMissionAbort)
	{
		// A null point or a cleared flag is ignored, so a worker ending without the optimum leaves
		// the finished flag false.
		if ((point != null) && (sendMissionAbort))
		{
			LOGGER.info("A thread found the solution!");
			this.point = point;
			sendMissionAbort();
		}
	}

	/**
	 * Returns a satisfying point received from one of the previously executed runnables.
	 * 
	 * @return a satisfying point
	 */
	public Point<V, ? extends T> getPoint()
	{
		return point;
	}

	/**
	 * Returns true if at least one algorithm has finally found out, that the decision
	 * problem is unsatisfiable.
	 * 
	 * @return true if at least one algorithm has finally found out, that the decision
	 *         problem is unsatisfiable
	 */
	public final boolean isUnsatisfiable()
	{
		return unsatisfiable;
	}

	/**
	 * Marks the problem as unsatisfiable and informs all algorithms to abort
	 * their mission by invoking abortMission() method of each algorithm.
	 */
	public final synchronized void markUnsatisfiable()
	{
		LOGGER.warn("A thread reported the problem as unsatisfiable!");
		// Set before the abort is sent, so once the finished flag is true the unsatisfiable state
		// is already recorded.
		unsatisfiable = true;
		sendMissionAbort();
	}

	private synchronized void sendMissionAbort()
	{
		for (final Algorithm<?> algorithm : algorithms)
		{
			// Sent to every algorithm, including the one that found the solution or reported
			// unsatisfiability.
			algorithm.abortMission();
		}
		finished = true;
	}

	/**
	 * Returns true if the runnables invoking the algorithms finished successfully.
	 * 
	 * @return true if the runnables invoking the algorithms finished successfully
	 */
	public boolean hasSuccessfulFinish()
	{
		return finished;
	}

}
