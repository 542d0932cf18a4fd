/*
 * Solves a decision problem by first splitting its constraints into independent groups for the
 * current point, then solving each group on its own through a subclass hook. The split happens
 * once per findSolution(Set) call, and the groups are solved one after another on the same shared
 * point.
 */
package ch.selsatro.smood.da.bta;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.constraint.VariablesContainers;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.point.Point;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * at first it splits the independent constraint groups and their variables. The
 * search for a solution stops as soon as possible.
 * 
 */
public abstract class SplittingBeforeBacktrackingBTA<V extends Comparable<V>, T, C extends Constraint<V, T>>
		extends BacktrackingAlgorithm<V, T, C> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(SplittingBeforeBacktrackingBTA.class);

	public SplittingBeforeBacktrackingBTA(DecisionProblem<V, T, C> decProblem,
			Map<V, T[]> possibilities) {
		super(decProblem, possibilities);
	}

	@Override
	public final Point<V, T> findSolution()
			throws UnsatisfiableInstanceException, MissionAbortedException {
		LOGGER.debug("constraints of the decision problem: {}",
				decProblem.getConstraints());
		// An empty constraint set returns the point as it is, without filling up unset variables.
		if (decProblem.getConstraints().isEmpty()) {
			LOGGER.debug("no constraints to satisfy => tautology");
			return getPoint();
		}
		// The set copy collapses duplicate constraints to one, by equals.
		Set<C> constraintsAsSet = new HashSet<C>(decProblem.getConstraints());
		if (findSolution(constraintsAsSet)) {
			LOGGER.debug("solution is: {}", getPoint());
			// Unset variables are filled only after every group has succeeded.
			fillUpUnsetVariables();
			return getPoint();
		} else {
			throw new UnsatisfiableInstanceException();
		}
	}

	/**
	 * Finds a solution for a set of constraints. The solution is stored into the
	 * point.
	 * @param constraintGroup
	 * @return
	 * @throws UnsatisfiableInstanceException
	 * @throws MissionAbortedException
	 */
	protected final boolean findSolution(Set<C> constraintGroup)
			throws UnsatisfiableInstanceException, MissionAbortedException {
		LOGGER.debug("constraint group: {}", constraintGroup);
		// The split takes the current point into account, so the groups can depend on values that
		// are already set.
		Set<Set<C>> independentConstraintGroups = VariablesContainers
				.splitToIndependentGroups(constraintGroup, getPoint());
		LOGGER.debug("{} independent constraint groups: {}",
				independentConstraintGroups.size(), independentConstraintGroups);
		// The first group without a solution stops the loop, and later groups are not tried.
		for (Set<C> independentConstraintGroup : independentConstraintGroups) {
			if (!findSolutionForIndependentConstraintGroup(independentConstraintGroup)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Must return true once the group is satisfied in the shared point and false when it cannot be
	 * satisfied.
	 */
	protected abstract boolean findSolutionForIndependentConstraintGroup(
			Set<C> independentConstraintGroup)
			throws UnsatisfiableInstanceException, MissionAbortedException;

}
