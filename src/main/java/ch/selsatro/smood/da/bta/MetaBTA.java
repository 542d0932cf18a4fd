package ch.selsatro.smood.da.bta;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.dp.DynamicDecisionProblem;
import ch.selsatro.smood.interf.Algorithm;
import ch.selsatro.smood.interf.Backtrackable;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.oa.sooa.NonMonotonAlgorithm;
import ch.selsatro.smood.oa.sooa.SchoningAlgorithm;
import ch.selsatro.smood.oa.sooa.SingleObjectiveOptimizationAlgorithm;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.interf.BooleanEvaluable;
import ch.selsatro.smood.util.concurrent.ConcurentSupport;
import ch.selsatro.smood.util.heap.VariablesContainer;
import ch.selsatro.smood.var.sov.CachedPossibilitiesVariator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This meta algorithm runs several backtracking algorithms and optimization algorithms
 * in parallel to find a satisfying solution.
 *
 * @param <V> type of the variables in the constraint
 * @param <T> type of the values the variables can assume
 * @param <C> type of the constraints in the decision problem
 */
public class MetaBTA<V extends Comparable<V>, T, C extends Constraint<V, T>> extends
		BacktrackingAlgorithm2<V, T, C>
{

	/**
	 * Shared by every runnable below; a worker stores a solution or marks the problem
	 * unsatisfiable here, and findSolution reads the outcome from it.
	 */
	private final PointReceiver<V, T> pointReceiver;

	/**
	 * Built once in the constructor, so each call of findSolution runs these same runnables.
	 */
	private final List<? extends Runnable> runnables;

	private static final Logger LOGGER = LoggerFactory.getLogger(MetaBTA.class);

	/**
	 * Constructor of the meta algorithm.
	 * 
	 * @param decProblem constraint satisfaction problem to be solved
	 * @param possibilities map of possible values for the variables
	 * @param pointClass class of the pointClass (used for generics)
	 * @param numberOfAlgorithms number of algorithms to be run in parallel
	 */
	public MetaBTA(final Collection<? extends C> decProblem,
			final Map<V, ? extends T[]> possibilities, final Class<T> pointClass,
			final int numberOfAlgorithms)
	{
		super(decProblem, possibilities);

		// The count is split with integer division, backtracking algorithms getting the smaller
		// half: 5 gives 2 backtracking and 3 optimization algorithms, 1 gives none and 1.
		final List<Algorithm<?>> algorithms = new ArrayList<>();

		// half backtracking, half optimization algorithms
		algorithms.addAll(createBacktrackingAlgorithms(decProblem, possibilities,
				numberOfAlgorithms / 2));
		algorithms.addAll(createOptimizationAlgorithms(decProblem, possibilities,
				pointClass, numberOfAlgorithms - numberOfAlgorithms / 2));
		pointReceiver = new PointReceiver<>(algorithms);
		runnables = pointReceiver.createRunnables();
		// Empty only when numberOfAlgorithms is zero or negative, since every created algorithm
		// yields exactly one runnable.
		if (runnables.isEmpty())
		{
			throw ExceptionFactory.throwAssertionError(
					"no runnables received!", LOGGER);
		}
	}

	@Override
	public Point<V, T> findSolution() throws UnsatisfiableInstanceException,
			MissionAbortedException
	{
		final long startTime = System.currentTimeMillis();
		LOGGER.debug("starting parallel algorithm ...");
		try
		{
			// The receiver's flags are read only after this call returns.
			ConcurentSupport.runRunnables(runnables);
			// The finished flag is set only by a mission abort, which comes from a solution sent
			// with the abort flag or from an unsatisfiable mark; ending without either counts as
			// an assertion failure.
			if (!pointReceiver.hasSuccessfulFinish())
			{
				throw ExceptionFactory.throwAssertionError(
						"haven't finished as it should be!", LOGGER);
			}
			// Checked before the point is read: once the problem is marked unsatisfiable, any
			// stored point is ignored.
			if (pointReceiver.isUnsatisfiable())
			{
				throw new UnsatisfiableInstanceException();
			}
			final long stopTime = System.currentTimeMillis();
			// Milliseconds to seconds, e.g. 2500 ms gives 2.5.
			final float timeDifference = 1.0f * (stopTime - startTime) / 1000;
			LOGGER.info("time for satisfiable instance with "
					+ constraints.size() + " constraints: " + timeDifference + " seconds");
		} catch (final InterruptedException e)
		{
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}
		// Non-null here: the finished flag is set and the problem is not marked unsatisfiable, so
		// receivePoint stored a non-null point.
		return new MapPoint<>(pointReceiver.getPoint());
	}

	@Override
	public Class<? extends Backtrackable> solvesProblem()
	{
		return Backtrackable.class;
	}

	/**
	 * Creates the specified number of backtracking algorithms.
	 * 
	 * @param constraints constraints to be satisfied
	 * @param possibilities map of possible values for the variables
	 * @param numberOfAlgorithms number of algorithms to create
	 * @return list of created algorithms
	 */
	public static final <V extends Comparable<V>, T, C extends VariablesContainer<V>
			& BooleanEvaluable<V, T>> List<BacktrackingAlgorithm2<V, T, C>>
			createBacktrackingAlgorithms(final Collection<? extends C> constraints,
					final Map<V, ? extends T[]> possibilities,
					final int numberOfAlgorithms)
	{
		LOGGER.info("adding {} backtracking algorithms", numberOfAlgorithms);
		final List<BacktrackingAlgorithm2<V, T, C>> algorithms = new ArrayList<>();
		// A new instance per iteration, so no search state is shared between threads.
		for (int i = 0; i < numberOfAlgorithms; i++)
		{
			final BacktrackingAlgorithm2<V, T, C> bta =
					ShortestSimplifiedConstraintBTA2a.create(constraints, possibilities);
			algorithms.add(bta);
		}
		return algorithms;
	}

	/**
	 * Creates the specified number of optimization algorithms.
	 * 
	 * @param constraints constraints to be satisfied
	 * @param possibilities map of possible values for the variables
	 * @param pointClass class of the point (used for generics)
	 * @param numberOfAlgorithms number of algorithms to create
	 * @return list of created algorithms
	 */
	public static final <V extends Comparable<V>, T, C extends Constraint<V, T>>
			List<SingleObjectiveOptimizationAlgorithm<V, T, ?>>
			createOptimizationAlgorithms(
					final Collection<? extends C> constraints,
					final Map<V, ? extends T[]> possibilities, final Class<T> pointClass,
					final int numberOfAlgorithms)
	{
		// The decision problem, its optimization problem and the comparator are built once and
		// shared by all optimization algorithms; only the variator and the algorithm are created
		// per instance.
		final DecisionProblem<V, T, C> decProblem =
				new DynamicDecisionProblem<>(constraints, possibilities, pointClass);
		final ConstraintOptimizationProblem<V, T, C> optProblem =
				decProblem.toOptimizationProblem();
		final SingleObjectiveComparator comparator =
				new SingleObjectiveComparator(
						optProblem.isMinimizationMode());
		LOGGER.info("adding {} optimization algorithms", numberOfAlgorithms);
		final List<SingleObjectiveOptimizationAlgorithm<V, T, ?>> algorithms =
				new ArrayList<>();
		for (int i = 0; i < numberOfAlgorithms; i++)
		{
			// The last argument grows with the problem size: 20 variables give 100.
			final NonMonotonAlgorithm<V, T, ConstraintOptimizationProblem<V, T, C>, CachedPossibilitiesVariator<V, T, C, ConstraintOptimizationProblem<V, T, C>>> optAlg =
					(NonMonotonAlgorithm<V, T, ConstraintOptimizationProblem<V, T, C>, CachedPossibilitiesVariator<V, T, C, ConstraintOptimizationProblem<V, T, C>>>) SchoningAlgorithm
							.create(
									CachedPossibilitiesVariator.create(optProblem),
									comparator, 1.0,
									decProblem.getNumberOfVariables() * 5);
			optAlg.setNumberOfTrials(4);
			algorithms.add(optAlg);
		}
		return algorithms;
	}

	/**
	 * Creates the specified number of backtracking algorithms.
	 * 
	 * @param decProblem decision problem to be solved
	 * @param numberOfAlgorithms number of algorithms to create
	 * @return list of created algorithms
	 */
	public static final <V extends Comparable<V>, T, C extends Constraint<V, T>>
			List<BacktrackingAlgorithm2<V, T, C>> createBacktrackingAlgorithms(
					final DecisionProblem<V, T, C> decProblem,
					final int numberOfAlgorithms)
	{
		// Delegates to the overload that takes the constraints and possibilities separately.
		return createBacktrackingAlgorithms(decProblem.getConstraints(),
				decProblem.getPossibilities(), numberOfAlgorithms);
	}

}
