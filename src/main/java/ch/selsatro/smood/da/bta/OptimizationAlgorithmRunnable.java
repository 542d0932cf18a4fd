package ch.selsatro.smood.da.bta;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.oa.sooa.SingleObjectiveOptimizationAlgorithm;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runnable running an algorithm.
 * 
 * @param <V> type of the variables in the constraint
 * @param <T> type of the values the variables can assume
 */
public class OptimizationAlgorithmRunnable<V extends Comparable<V>, T> implements
		Runnable
{

	private final SingleObjectiveOptimizationAlgorithm<V, T, ?> algorithm;

	private final PointReceiver<V, T> pointReveicer;

	private static final Logger LOGGER = LoggerFactory
			.getLogger(OptimizationAlgorithmRunnable.class);

	/**
	 * Constructor of OptimizationAlgorithmRunnable.
	 * 
	 * @param algorithm an optimization algorithm
	 * @param pointReveicer class where the results of the point
	 *            will be sent
	 */
	public OptimizationAlgorithmRunnable(
			final SingleObjectiveOptimizationAlgorithm<V, T, ?> algorithm,
			final PointReceiver<V, T> pointReveicer)
	{
		this.algorithm = algorithm;
		this.pointReveicer = pointReveicer;
	}

	@Override
	public void run()
	{
		try
		{
			final Point<V, ? extends T> point = algorithm.optimize();
			@SuppressWarnings("unchecked")
			final SingleObjectiveOptimizationProblem<V, T> optProblem =
					(SingleObjectiveOptimizationProblem<V, T>) algorithm
							.getOptimizationProblem();
			// Score of the returned point, compared below with the problem's optimum value.
			final double score = optProblem.valueOf(point);
			// abort the other algorithms if the optimum value was reached
			final boolean sendMissionAbort =
					algorithm.getComparator().betterOrEqual(score,
							optProblem.optimumValue());
			LOGGER.warn("score: {}, optimal value: {}, optimum reached: {}",
					score, optProblem.optimumValue(), sendMissionAbort);

			// With the flag false this call leaves the receiver unchanged.
			pointReveicer.receivePoint(point, sendMissionAbort);
			if (sendMissionAbort)
			{
				LOGGER.warn(
						"Algorithm of type {} found the solution and is aborting the mission!",
						algorithm.getClass().getSimpleName());
			} else
			{
				LOGGER.warn(
						"Algorithm of type {} ended without finding the optimal solution.",
						algorithm.getClass().getSimpleName());
			}
		} catch (final MissionAbortedException e)
		{
			LOGGER.warn("algorithm has received 'abort mission' signal");
			/* just announce that the mission has been aborted */
		} catch (final Exception e)
		{
			// Any other exception becomes an assertion error in this worker thread.
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}
	}

}
