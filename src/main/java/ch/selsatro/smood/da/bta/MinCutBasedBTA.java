/*
 * Solves a decision problem group by group, using a global minimum cut of each group's constraint
 * graph to choose which variables to branch on first. For each independent group,
 * findSolutionForIndependentConstraintGroup either hands the group to a
 * ShortestSimplifiedConstraintBTA2a, when the group has one constraint or the cut yields no usable
 * variable, or runs the recursive backtrack methods over a deque of cut variables. Every value is
 * written into the shared point from getPoint(). A heap built over that point is queried after
 * each assignment to decide whether to reject the value, stop or go deeper. When every value of a
 * variable fails, it is reset to null and pushed back, so the caller's deque and point are as they
 * were.
 */
package ch.selsatro.smood.da.bta;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.constraint.VariablesContainers;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.ConstraintGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.interf.Backtrackable;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.oa.sooa.graph.mincut.DeterministicMinCutUpperBound;
import ch.selsatro.smood.oa.sooa.graph.mincut.MincutAlgorithm;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.heap.ShortestFreeVariablesContainerHeap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class implementing the backtracking algorithm based on splitting constraint groups.
 * Independent sets of constraints are searched and the global minimal separating cut
 * in the underlying constraint graph is used to find backtracking variables.
 * 
 * @param <V> type of the variables in the constraints
 * @param <T> type of the values the variables can assume
 * @param <C> type of the constraints in the decision problem
 */
public class MinCutBasedBTA<V extends Comparable<V>, T, C extends Constraint<V, T>>
		extends SplittingBeforeBacktrackingBTA<V, T, C>
{

	private static final Logger LOGGER = LoggerFactory
			.getLogger(MinCutBasedBTA.class);

	/**
	 * Constructor of MinCutBasedBTA.
	 * 
	 * @param decProblem constraint satisfaction problem to be solved
	 * @param possibilities map of possible values for the variables
	 */
	public MinCutBasedBTA(final DecisionProblem<V, T, C> decProblem,
			final Map<V, T[]> possibilities)
	{
		super(decProblem, possibilities);
	}

	/**
	 * The sub-solver is given getPoint(), so it starts from the values already fixed by earlier
	 * groups. The caller merges the returned point back into the shared one.
	 */
	protected final Point<V, T> solveSimplePartialProblem(
			final Collection<? extends C> constraints,
			final Map<V, T[]> possibilities)
			throws UnsatisfiableInstanceException, MissionAbortedException
	{
		// no splitting was possible, so a different backtracking algorithm is used
		return new ShortestSimplifiedConstraintBTA2a<>(constraints,
				possibilities, getPoint()).findSolution();
	}

	/**
	 * Returns true once the group is satisfied and its values are in the shared point. Returns
	 * false when this group cannot be satisfied under the current point.
	 */
	@Override
	protected boolean findSolutionForIndependentConstraintGroup(
			final Set<C> independentConstraintGroup)
			throws UnsatisfiableInstanceException, MissionAbortedException
	{
		LOGGER.debug("independent constraint group: {}",
				independentConstraintGroup);
		Set<V> variablesForBacktracking;
		// A single constraint gives a graph with one vertex and no edges, so no cut is computed
		// and the empty set sends the group to the fallback solver.
		if (independentConstraintGroup.size() > 1)
		{
			LOGGER.debug(
					"independent constraint group has enough ({}) constraints for min cut",
					independentConstraintGroup.size());
			// Any failure while computing the cut is turned into an AssertionError, not reported
			// as unsatisfiable.
			try
			{
				variablesForBacktracking =
						getVariablesForBacktracking(
								independentConstraintGroup, getPoint());
				LOGGER.warn(
						"{} variables for backtracking determined: {}",
						variablesForBacktracking.size(),
						variablesForBacktracking);
				if (variablesForBacktracking.isEmpty())
				{
				}
			} catch (final Exception e)
			{
				throw ExceptionFactory.throwAssertionError(e, LOGGER);
			}
		} else
		{
			LOGGER.debug(
					"independent constraint group has not enough ({}) constraints for min cut",
					independentConstraintGroup.size());
			LOGGER.debug("there will be no variables for backtracking");
			variablesForBacktracking = Collections.emptySet();
		}
		LOGGER.debug("variables for backtracking: {}",
				variablesForBacktracking);
		if (variablesForBacktracking.isEmpty())
		{
			LOGGER.debug("no variables for backtracking => using a different BTA");
			try
			{
				final Point<V, T> partialSolution =
						solveSimplePartialProblem(independentConstraintGroup,
								possibilities);
				// The partial solution is merged only on success, so a failed attempt leaves the
				// shared point untouched by the sub-solver.
				getPoint().add(partialSolution);
				LOGGER.debug(
						"a solution was found for the partial problem {}",
						independentConstraintGroup);
				return true;
			} catch (final UnsatisfiableInstanceException e)
			{
				// Unsatisfiability of this group becomes false instead of an exception, letting an
				// outer caller try other values.
				return false;
			}
		} else
		{
			// The LinkedList copy gives the recursion a mutable deque it can poll from and push
			// back onto.
			return backtrack(independentConstraintGroup,
					new LinkedList<V>(variablesForBacktracking));
		}
	}

	/**
	 * This is the starting method. A new Heap is created for the given
	 * constraint group and the method 'backtrack' with three parameters is
	 * called.
	 * 
	 * @param constraintGroup
	 *            group of constraints to be satisfied
	 * @param variablesForBacktracking
	 *            collection of variables for which the values will be tested
	 * @return true if a solution for the constraint group was found, false
	 *         otherwise
	 * @throws UnsatisfiableInstanceException
	 *             if there is no solution for the constraint group
	 * @throws MissionAbortedException
	 *             if the calculation has been interrupted by an other instance
	 */
	private boolean backtrack(final Set<C> constraintGroup,
			final Deque<V> variablesForBacktracking)
			throws UnsatisfiableInstanceException, MissionAbortedException
	{
		LOGGER.debug("creating heap for constraint group {}", constraintGroup);
		final ShortestFreeVariablesContainerHeap<V, T, C> heap =
				new ShortestFreeVariablesContainerHeap<>(getPoint(),
						false);
		// The heap holds only this group's constraints, so its status reflects just the group
		// being solved.
		heap.addAll(constraintGroup);
		LOGGER.debug(
				"heap status after creation: {} are open, {} are satisfied, {} are unsatisfied constraints",
				heap.getOpenStatusConstraints(), heap.getSatisfiedConstraints(),
				heap.getUnsatisfiedConstraints());
		return backtrack(constraintGroup, variablesForBacktracking,
				heap);
	}

	/**
	 * Consumes the head of the deque and tries each of its possible values in turn. For example,
	 * with deque [x, y] and x in {a, b}: x=a, then y is polled. If every y value fails, y is reset
	 * and pushed back, leaving [y], and x=b polls y again.
	 */
	private boolean backtrack(
			final Set<C> constraintGroup,
			final Deque<V> variablesForBacktracking,
			final ShortestFreeVariablesContainerHeap<V, T, C> heap)
			throws UnsatisfiableInstanceException, MissionAbortedException
	{
		if (!variablesForBacktracking.isEmpty())
		{
			final V variableForBacktracking =
					variablesForBacktracking.poll();
			LOGGER.debug("backtracking variable: {}", variableForBacktracking);
			for (final T value : possibilities.get(variableForBacktracking))
			{
				if (variableIterationBody(constraintGroup,
						variablesForBacktracking, heap, value,
						variableForBacktracking))
				{
					return true;
				}
				// else: no success!
			}
			LOGGER.debug("all values {} for backtracking variable failed {}",
					possibilities.get(variableForBacktracking),
					variableForBacktracking);
			// Clearing the value and restoring the variable to the front undoes this level, so the
			// caller sees the same deque and an unset variable.
			getPoint().setValue(variableForBacktracking, null);
			variablesForBacktracking.addFirst(variableForBacktracking);
			return false;
		} else
		{
			LOGGER.debug("all variables for backtracking have been used");
			LOGGER.debug("point so far: {}", getPoint());
			// Keeps only the group's constraints that are still open, in heap order. These are
			// what remain to solve once the cut variables are fixed.
			final Set<C> constraintsWithOpenStatus =
					new LinkedHashSet<C>(
							heap.getOpenStatusConstraints());
			constraintsWithOpenStatus.retainAll(constraintGroup);
			LOGGER.debug("calling findSolution with argument {}",
					constraintsWithOpenStatus);
			// The inherited findSolution searches the remaining open constraints with the cut
			// variables held at their current values.
			return findSolution(constraintsWithOpenStatus);
		}
	}

	/**
	 * Does not clear the variable when it returns false. The next value overwrites it, and
	 * backtrack clears it after the last value.
	 */
	private boolean variableIterationBody(
			final Set<C> constraintGroup,
			final Deque<V> variablesForBacktracking,
			final ShortestFreeVariablesContainerHeap<V, T, C> heap,
			final T value, final V variableForBacktracking)
			throws UnsatisfiableInstanceException, MissionAbortedException
	{
		LOGGER.debug("testing value \"{}\" for backtracking variable {}", value,
				variableForBacktracking);
		getPoint().setValue(variableForBacktracking, value);
		LOGGER.debug(
				"heap status: {} open, {} satisfied, {} unsatisfied constraints",
				heap.getOpenStatusConstraints().size(), heap
						.getSatisfiedConstraints().size(), heap
						.getUnsatisfiedConstraints().size());
		// Any violated constraint rejects this value at once, without recursing further.
		if (heap.hasUnsatisfiedConstraints())
		{
			LOGGER.trace("heap has unsatisfied constraints");
			return false;
		} else if (heap.isEmpty())
		{
			LOGGER.debug("heap is empty => all constraints satisfied");
			return true;
		} else
		{
			if (backtrack(constraintGroup, variablesForBacktracking, heap))
			{
				LOGGER.debug("backtracking has found a solution");
				return true;
			} else
			{
				return false;// try an other value
			}
		}
	}

	/**
	 * Builds the constraint graph, removes edges depending on boolean evaluables under the point,
	 * and takes the edges of the minimum cut. From each cut edge it keeps the first free variable
	 * shared by the two constraints. The LinkedHashSet drops duplicates and keeps edge order. For
	 * example, edges (c1,c2) sharing {x, y} and (c2,c3) sharing {x} give {x}. Edges with no shared
	 * free variable add nothing, so the result may be empty.
	 */
	protected static <V, T> Set<V> getVariablesForBacktracking(
			final Collection<? extends Constraint<V, T>> constraints,
			final Point<V, T> point) throws Exception
	{
		final Set<V> variablesForBacktracking =
				new LinkedHashSet<>();
		final MincutAlgorithm<org.apache.smood.constraint.Constraint<V, T>> mincutAlgorithm =
				new DeterministicMinCutUpperBound<>();
		LOGGER.trace("type of the global min cut algorithm: {}", mincutAlgorithm
				.getClass().getCanonicalName());
		final AbstractGraph<org.apache.smood.constraint.Constraint<V, T>> constraintGraph =
				ConstraintGraph.removeEdgesOfBooleanEvaluables(
						ConstraintGraph.createConstraintGraph(constraints),
						point);
		LOGGER.trace("constraint graph has {} vertices and {} edges",
				constraintGraph.getNumberOfVertices(), constraintGraph
						.getEdges().size());
		final AbstractGraph<org.apache.smood.constraint.Constraint<V, T>> minCutGraph =
				mincutAlgorithm.computeMinCut(constraintGraph).getMinCut();
		LOGGER.trace("min cut graph has {} vertices and {} edges", minCutGraph
				.getNumberOfVertices(), minCutGraph.getEdges().size());

		for (final Edge<org.apache.smood.constraint.Constraint<V, T>> edge : minCutGraph
				.getEdges())
		{
			LOGGER.trace("edge of the constraint graph: {}", edge);
			final List<V> commonFreeVariables =
					new ArrayList<>(VariablesContainers.getCommonFreeVariables(
							edge.getFirstVertice(), edge.getSecondVertice(),
							point));
			LOGGER.trace("common free variables: {}", commonFreeVariables);
			if (!commonFreeVariables.isEmpty())
			{
				final V variableForBacktracking = commonFreeVariables.get(0);
				LOGGER.trace("selected variable for backtracking: {}",
						variableForBacktracking);
				variablesForBacktracking.add(variableForBacktracking);
			}
		}
		return variablesForBacktracking;
	}

	@Override
	public Class<? extends Backtrackable> solvesProblem()
	{
		return Backtrackable.class;
	}

}
