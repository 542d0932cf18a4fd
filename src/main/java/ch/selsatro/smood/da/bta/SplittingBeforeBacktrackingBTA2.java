/*
 * Solves a constraint problem by backtracking after first splitting its constraints into groups
 * that share no free variable, so each group can be searched on its own. The public findSolution
 * copies the constraints into a set. The protected findSolution splits that set, unless every
 * constraint is a clause of at most two variables. Each resulting group is then handed in turn to
 * the subclass's findSolutionForIndependentConstraintGroup, while the inherited point holds the
 * assignment. A static helper picks branching variables from a minimum cut of the constraint
 * graph.
 */
package ch.selsatro.smood.da.bta;

import ch.selsatro.smood.constraint.VariablesContainers;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.ConstraintGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.oa.sooa.graph.mincut.DeterministicMinCutUpperBound;
import ch.selsatro.smood.oa.sooa.graph.mincut.MincutAlgorithm;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.interf.BooleanEvaluable;
import ch.selsatro.smood.util.heap.VariablesContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.smood.constraint.Clause;
import org.apache.smood.constraint.Constraint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SplittingBeforeBacktrackingBTA2<V, T, C extends VariablesContainer<V> & BooleanEvaluable<V, T>>
		extends BacktrackingAlgorithm2<V, T, C> {

	private static final Logger LOGGER = LoggerFactory.getLogger(SplittingBeforeBacktrackingBTA2.class);

	protected SplittingBeforeBacktrackingBTA2(final Collection<? extends C> constraints,
			final Map<V, ? extends T[]> possibilities, Point<V, T> point) {
		super(constraints, possibilities, point);
	}

	protected SplittingBeforeBacktrackingBTA2(final Collection<? extends C> constraints,
			final Map<V, ? extends T[]> possibilities) {
		super(constraints, possibilities);
	}

	@Override
	public final Point<V, T> findSolution() throws UnsatisfiableInstanceException, MissionAbortedException {
		LOGGER.debug("constraints of the decision problem: {}", constraints);
		// With no constraints nothing needs assigning, so the current point is returned as it is,
		// and fillUpUnsetVariables is not called.
		if (constraints.isEmpty()) {
			LOGGER.debug("no constraints to satisfy => tautology");
			return getPoint();
		} else {
			// The set copy drops duplicate constraints, by equals, before grouping.
			final Set<C> constraintsAsSet = new HashSet<C>(constraints);
			if (findSolution(constraintsAsSet)) {
				LOGGER.debug("solution is: {}", getPoint());
				// Variables that no group assigned get values only after every group has
				// succeeded, and only then is the point returned.
				fillUpUnsetVariables();
				return getPoint();
			} else {
				throw new UnsatisfiableInstanceException();
			}
		}
	}

	/**
	 * uses VariableContainers to reduce the problem to backtracking on
	 * independent groups of constraints
	 */
	protected final boolean findSolution(final Set<C> constraintGroup) throws UnsatisfiableInstanceException,
			MissionAbortedException {
		final Set<Set<C>> independentConstraintGroups;
		LOGGER.debug("constraint group: {}", constraintGroup);
		// Sets made only of clauses with at most two variables stay one group and are not split.
		if (is2Sat(constraintGroup)) {
			independentConstraintGroups = (Collections.singleton(constraintGroup));
		} else {
			// Otherwise the group is split into independent groups, with the current point passed
			// to the splitter.
			independentConstraintGroups = VariablesContainers.splitToIndependentGroups(constraintGroup, getPoint());
		}
		LOGGER.debug("{} independent constraint groups: {}", independentConstraintGroups.size(),
				independentConstraintGroups);
		return (solveProblemsIndependently(independentConstraintGroups));
	}

	/**
	 * Groups are tried one after another in the set's iteration order. The first group without a
	 * solution returns false and leaves later groups untried. An empty set of groups yields true.
	 */
	private final boolean solveProblemsIndependently(final Set<Set<C>> independentConstraintGroups)
			throws UnsatisfiableInstanceException, MissionAbortedException {
		for (final Set<C> independentConstraintGroup : independentConstraintGroups) {
			if (!findSolutionForIndependentConstraintGroup(independentConstraintGroup)) {
				return (false);
			}
		}
		return (true);
	}

	/**
	 * True only when every constraint is a Clause with at most two variables. For example, {(a or
	 * b), (c)} gives true, while one three-variable clause or any non-clause gives false. An empty
	 * set gives true.
	 */
	private boolean is2Sat(final Set<C> constraintGroup) {
		for (final C constraint : constraintGroup) {
			final boolean status = constraint instanceof Clause && constraint.getNumberOfVariables() <= 2;
			if (!status) {
				return (false);
			}
		}
		return true;
	}

	/**
	 * Subclasses solve one group here and report whether a solution was found.
	 */
	protected abstract boolean findSolutionForIndependentConstraintGroup(final Set<C> constraintGroup)
			throws UnsatisfiableInstanceException,
			MissionAbortedException;

	/**
	 * Builds the constraint graph, prunes its edges against the point with
	 * removeEdgesOfBooleanEvaluables, and takes a global minimum cut. Each cut edge then
	 * contributes the first free variable its two constraints share. For example, cut edges
	 * sharing {x, y} and {x} give the result {x}.
	 */
	protected static <V, T> Set<V> getVariablesForBacktracking(
			final Collection<? extends Constraint<V, T>> constraints, Point<V, T> point) throws Exception {
		// A LinkedHashSet keeps the order in which cut edges first supply a variable and drops
		// repeats.
		final Set<V> variablesForBacktracking = new LinkedHashSet<V>();
		final MincutAlgorithm<Constraint<V, T>> mincutAlgorithm = new DeterministicMinCutUpperBound<Constraint<V, T>>();
		LOGGER.trace("type of the global min cut algorithm: {}", mincutAlgorithm.getClass().getCanonicalName());
		final AbstractGraph<Constraint<V, T>> constraintGraph = ConstraintGraph.removeEdgesOfBooleanEvaluables(
				ConstraintGraph.createConstraintGraph(constraints), point);
		LOGGER.trace("constraint graph has {} vertices and {} edges", constraintGraph.getNumberOfVertices(),
				constraintGraph.getEdges().size());
		final AbstractGraph<Constraint<V, T>> minCutGraph = mincutAlgorithm.computeMinCut(constraintGraph).getMinCut();
		LOGGER.trace("min cut graph has {} vertices and {} edges", minCutGraph.getNumberOfVertices(), minCutGraph
				.getEdges().size());
		for (final Edge<Constraint<V, T>> edge : minCutGraph.getEdges()) {
			LOGGER.trace("edge of the constraint graph: {}", edge);
			final List<V> commonFreeVariables = new ArrayList<V>(VariablesContainers.getCommonFreeVariables(
					edge.getFirstVertice(), edge.getSecondVertice(), point));
			LOGGER.trace("common free variables: {}", commonFreeVariables);
			// Edges whose two constraints share no free variable add nothing, and only the first
			// shared variable of each edge is taken.
			if (!commonFreeVariables.isEmpty()) {
				final V variableForBacktracking = commonFreeVariables.get(0);
				LOGGER.trace("selected variable for backtracking: {}", variableForBacktracking);
				variablesForBacktracking.add(variableForBacktracking);
			}
		}
		return variablesForBacktracking;
	}
}
