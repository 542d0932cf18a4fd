package ch.selsatro.smood.oa.sooa;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.oa.ScoreRecord;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.heap.EmptyHeapException;
import ch.selsatro.smood.var.sov.SmartSingleObjectiveVariator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The algorithm was designed for descent optimization tasks. For ascent
 * optimization tasks either the optimization problem could be reformulated or
 * the variator could be exchanged for one that ascents the score of points.
 * 
 * 
 * @param <V>
 *            type of variables of optimization problem
 * @param <T>
 *            type of values of the variables of optimization problem
 * @param <O>
 *            type of optimization problems
 * @param <Va>
 *            type of variators
 */
public abstract class NonMonotonAlgorithm<V, T, O extends SingleObjectiveOptimizationProblem<V, T>, Va extends SmartSingleObjectiveVariator<V, T, O>>
		extends VariatorOrientedSOOA<V, T, O, Va> {
	private static final Logger LOGGER = LoggerFactory.getLogger(NonMonotonAlgorithm.class);

	protected final double stopScore;

	protected final int timeLimit;

	private final int REPORT_STEP_WIDTH = 100;

	/**
	 * @param variator
	 * @param comparator
	 * @param stopScore
	 *            the score stop criterion
	 * @param timeLimit
	 *            the time step limit
	 */
	public NonMonotonAlgorithm(Va variator, SingleObjectiveComparator comparator, double stopScore, int timeLimit) {
		super(variator, comparator);
		this.stopScore = stopScore;
		this.timeLimit = timeLimit;
		LOGGER.trace("time limit: {}", timeLimit);
	}

	/**
	 * The result is compared with a uniform float in [0, 1). A value of 1 or more rejects every
	 * worsening move, and 0 rejects almost none.
	 */
	protected abstract double getRejectWorsingProbability(double tempScore, double bestScore);

	@Override
	public final Point<V, T> doSingleOptimization() {
		Point<V, T> particle = variator.randomStartPoint();
		// A copy is kept because particle is changed in place. The best point is later rebuilt
		// from this copy by replaying the history.
		final Point<V, T> initialParticle = particle.clone();

		// The capacity holds one record per step.
		final List<ScoreRecord<Double, V, T>> history = new ArrayList<ScoreRecord<Double, V, T>>(timeLimit + 1);

		int scoreImprovements = 0;
		int scoreDroppings = 0;
		int worsingRejections = 0;

		for (int time = 1; time <= timeLimit; time++) {
			double particleValue = variator.valueOf(particle);
			LOGGER.debug("value at time point {}: {}", time, particleValue);

			// This uses exact double equality, so the optimum counts only when it is hit exactly.
			if (particleValue == problemsOptimumValue) {
				LOGGER.info("optimal value {} has been reached.", problemsOptimumValue);
				return particle;
			}

			V variableToVariate = null;
			try {
				variableToVariate = variator.getVariableToVariate();
				LOGGER.debug("variable to variate: {}", variableToVariate);
			} catch (EmptyHeapException e) {
				final String errorText = "the heap was empty at time point " + time + " with score " + particleValue + " by optimum value "
						+ problemsOptimumValue;
				// An empty heap means the variator has no variable to change. It is treated as an
				// assertion error, not as a normal stop.
				throw ExceptionFactory.throwAssertionError(errorText, LOGGER);
			}

			// only every REPORT_STEP_WIDTH elements report the computed value
			// to the logger to avoid too big log sizes
			if ((time + 0) % REPORT_STEP_WIDTH == 0) {
				LOGGER.info("score at time point {}: {}", time, particleValue);
			}

			// The score is checked before mutating, so the particle returned is the one whose
			// score was just measured.
			final boolean stopScoreReached = getComparator().betterOrEqual(particleValue, stopScore);
			LOGGER.trace("stop score ({}) reached: {}", stopScore, stopScoreReached);

			if (stopScoreReached) {

				LOGGER.info("stop score ({}) was reached.", stopScore);
				// time is at least 1 here, so the division is defined.
				LOGGER.info("% of time score droppings happenend: {}", 100f * scoreDroppings / time);
				final int numberOfFlips = time;
				LOGGER.info("total number of flips: {}", numberOfFlips);

				return particle;

			}

			variator.mutateObject(particle, variableToVariate);

			final double newParticleValue = variator.valueOf(particle);
			LOGGER.debug("new value at time point {}: {}", time, newParticleValue);
			// Equal scores count as improvements and are recorded, which lets the search move
			// across plateaus.
			final boolean improvementHappened = getComparator().betterOrEqual(newParticleValue, particleValue);
			LOGGER.trace("new value is better than older: {}", improvementHappened);

			if (improvementHappened) {
				LOGGER.trace("the value improved => we accept the improvement");
				scoreImprovements += 1;
				// Each record stores the changed variable and its new value, which is all that is
				// needed to replay the move on the initial copy.
				history.add(new ScoreRecord<Double, V, T>(new Double(newParticleValue), variableToVariate, particle
						.getValue(variableToVariate)));
			} else {
				final float f = rg.nextFloat();
				if (f <= getRejectWorsingProbability(newParticleValue, particleValue)) {
					variator.undoObjectVariation(particle);
					worsingRejections += 1;
				} else {
					scoreDroppings += 1;
					history.add(new ScoreRecord<Double, V, T>(new Double(newParticleValue), variableToVariate, particle
							.getValue(variableToVariate)));
				}

			}
		}
		// If no move was kept (every one was rejected, or timeLimit < 1), both counters are 0 and
		// the float division gives NaN.
		LOGGER.info("{} % of time score droppings happenend ", 100f * scoreDroppings / (scoreDroppings + scoreImprovements));

		double bestScore = getOptimizationProblem().valueOf(initialParticle);
		// The sentinel stays negative when no recorded score is better than or equal to the
		// initial one.
		int position = Integer.MIN_VALUE;
		for (int i = 0; i < history.size(); i++) {
			// Because the test is betterOrEqual, the latest of several equally good records wins.
			if (getComparator().betterOrEqual(history.get(i).getScore(), bestScore)) {
				bestScore = history.get(i).getScore();
				position = i;
			}
		}
		if (position < 0) {
			LOGGER.info("optimization didn't improve the initial value! :((");
			return initialParticle;
		} else {
			// replay the recorded variations on the initial particle up to the best one
			Point<V, T> bestParticle = initialParticle;
			for (int pos = 0; pos <= position; pos++) {
				bestParticle.setValue(history.get(pos).getVariable(), history.get(pos).getVariableValue());
			}

			LOGGER.info("best found score in history is: {} (found at time point {} )", bestScore, position);
			// The equality holds only if the problem's valueOf gives exactly the score the
			// variator reported for the same point.
			assert getOptimizationProblem().valueOf(bestParticle) == bestScore : getOptimizationProblem().valueOf(bestParticle) + " vs. "
					+ bestScore;
			return bestParticle;
		}
	}
}
