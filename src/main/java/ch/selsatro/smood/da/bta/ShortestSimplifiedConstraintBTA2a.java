/*
 * Backtracking solver that handles one independent constraint group at a time. It is driven by a
 * heap bound to the shared point, which hands out the shortest constraint and reports constraints
 * that the current assignment makes unsatisfied. The group is loaded into the heap, then
 * selectConstraint, backtrack, iterationBody and variableIterationBody call each other
 * recursively. Each step fixes one unset variable of the current constraint, checks that nothing
 * in the heap became unsatisfied and asks the heap for the next constraint. A successful group
 * must leave the heap empty.
 */
package ch.selsatro.smood.da.bta;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.interf.Backtrackable;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.interf.BooleanEvaluable;
import ch.selsatro.smood.util.heap.RandomContentSet;
import ch.selsatro.smood.util.heap.ShortestFreeVariablesContainerHeap;
import ch.selsatro.smood.util.heap.VariablesContainer;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Backtracking solver that always continues with the shortest constraint of
 * the heap of each independent constraint group.
 * 
 * @param <V>
 * @param <T>
 * @param <C>
 */
public class ShortestSimplifiedConstraintBTA2a<V, T, C extends VariablesContainer<V> & BooleanEvaluable<V, T>>
		extends SplittingBeforeBacktrackingBTA2<V, T, C> {

	/**
	 * Created from getPoint() when the instance is initialised and reused for every group this
	 * instance solves.
	 */
	private final ShortestFreeVariablesContainerHeap<V, T, C> heap = new ShortestFreeVariablesContainerHeap<V, T, C>(
			getPoint(), false);

	private static final Logger LOGGER = LoggerFactory
			.getLogger(ShortestSimplifiedConstraintBTA2a.class);

	public ShortestSimplifiedConstraintBTA2a(
			Collection<? extends C> constraints,
			Map<V, ? extends T[]> possibilities, Point<V, T> point) {
		super(constraints, possibilities, point);
	}

	public ShortestSimplifiedConstraintBTA2a(
			Collection<? extends C> constraints,
			Map<V, ? extends T[]> possibilities) {
		super(constraints, possibilities);
	}

	public static final <V extends Comparable<V>, T, C extends VariablesContainer<V> & BooleanEvaluable<V, T>>
		ShortestSimplifiedConstraintBTA2a<V, T, C> create(
			Collection<? extends C> decProblem,
			Map<V, ? extends T[]> iterators) {
		return new ShortestSimplifiedConstraintBTA2a<V, T, C>(decProblem,
				iterators );
	}

	@Override
	public final Class<? extends Backtrackable> solvesProblem() {
		return Backtrackable.class;
	}

	@Override
	protected boolean findSolutionForIndependentConstraintGroup(
			Set<C> independentConstraintGroup)
			throws UnsatisfiableInstanceException, MissionAbortedException {
		LOGGER.info("constraints of the constraint group: {}",
				independentConstraintGroup);
		heap.addAll(RandomContentSet
				.createPermutation(new HashSet<C>(independentConstraintGroup)));
		// A constraint that is already false under the values in the point makes the group fail
		// before any search starts.
		if (heap.hasUnsatisfiedConstraints()) {
			LOGGER.warn("the heap has unsatisfiable constraints: {}",
					heap.getUnsatisfiedConstraints());
			return false;
		}

		boolean status = selectConstraint();

		if (!status) {
			LOGGER.warn("the decision problem {} is unsatisfiable",
					independentConstraintGroup);
			return false;
		}

		// After success the heap must report no unsatisfied and no remaining constraints; either
		// case raises an assertion error instead of an unsatisfiable result.
		if (heap.hasUnsatisfiedConstraints())
			throw ExceptionFactory.throwAssertionError(
					new StringBuilder("the heap has still unsatisfied constraints!").toString(),
					LOGGER);

		if (!heap.isEmpty())
			throw ExceptionFactory.throwAssertionError(
					new StringBuilder("The heap has still ").append(heap.size())
							.append(" elements!").toString(), LOGGER);

		return true;
	}

	/**
	 * 
	 * 
	 * @return <code>true</code> iff all constraints of the queue could be
	 *         satisfied
	 * @throws MissionAbortedException
	 */
	protected final boolean selectConstraint() throws MissionAbortedException {
		// An empty heap means every constraint of the group is satisfied, which ends the branch
		// with true.
		if (!heap.isEmpty()) {
			C actualConstraint = getNextConstraint();
			LOGGER.debug("actual constraint {}", actualConstraint);
			boolean success = backtrack(actualConstraint);
			return success;
		} else {
			LOGGER.debug("the constraint queue is empty.");
			return true;
		}
	}

	protected C getNextConstraint() {
		return heap.getShortestConstraint();
	}

	/**
	 * the constraint must be in the heap.
	 * 
	 * @param constraint
	 * @return
	 * @throws MissionAbortedException
	 */
	protected boolean backtrack(C constraint) throws MissionAbortedException {
		// Each recursion step checks for abortion first, so a long search stops with
		// MissionAbortedException instead of a result.
		if (isMissionAborted()) {
			LOGGER.warn("mission is aborted!");
			throw new MissionAbortedException();
		}
		LOGGER.info("number of elements in the constraint queue: {}",
				heap.size());

		// Constraints handed out by the heap are expected to be undecided; a decided one reaches
		// initialConstraintStatusReaction, which in this class always throws an assertion error.
		Boolean initialConstraintStatus = constraint.isTernarySatisfied(getPoint());
		if (initialConstraintStatus != null) {
			initialConstraintStatusReaction(initialConstraintStatus);
		}

		// Variables that are already set are skipped. True from any unset variable ends the
		// search, and false comes only after all unset variables were tried.
		for (V variable : constraint.getVariablesAsList()) {
			LOGGER.info("actual variable: {}", variable);
			if (getPoint().getValue(variable) != null) {
				LOGGER.trace("the variable was already set with the value: {}",
						getPoint().getValue(variable));
				continue;
			} else {
				LOGGER.info("the variable {} wasn't yet set", variable);
			}
			if (Boolean.TRUE.equals(iterationBody(constraint, variable)))
				return true;
		}
		LOGGER.debug("couldn't satisfy constraint {}", constraint);
		return false;
	}

	/**
	 * Reaction on the initialConstraintStatus.
	 * 
	 * @param status
	 */
	protected boolean initialConstraintStatusReaction(
			Boolean status) {
		throw ExceptionFactory.throwAssertionError(
				new StringBuilder("constraint status is ").append(status)
						.append(" and breaks the constract for the heap!").toString(), LOGGER);
	}

	/**
	 * after an iteration the variable value will be set to null.
	 * @param constraint
	 * @param variable
	 * @return
	 * @throws MissionAbortedException
	 */
	protected boolean iterationBody(C constraint, V variable)
			throws MissionAbortedException {
		// Values that alone make the constraint TRUE without leaving any heap constraint
		// unsatisfied are tried first, in no fixed order among themselves, and then the rest
		// follow in array order. Example: with possibilities [1, 2, 3], where only 3 satisfies
		// directly, the order is 3, 1, 2.
		T[] possibilitiesOfVariable = possibilities.get(variable);
		LinkedHashSet<T> orderedValues = new LinkedHashSet<T>();
		Set<T> directSatisfyingValues = getDirectSatisfyingValues(constraint,
				variable, possibilitiesOfVariable);
		Set<T> otherValues = new LinkedHashSet<T>(Arrays
				.asList(possibilitiesOfVariable));
		otherValues.removeAll(directSatisfyingValues);
		orderedValues.addAll(directSatisfyingValues);
		orderedValues.addAll(otherValues);
		for (T value : orderedValues) {
			getPoint().setValue(variable, value);
			LOGGER.info("actual value: : \"{}\" for variable ", value, variable);
			boolean status = variableIterationBody(constraint);
			if (status) {
				LOGGER.debug("backtracking has found a solution");
				return true;
			}
			LOGGER.info("failed with value: \"{}\" for variable ", value, variable);
		}
		// The variable is reset only after every value has failed; on success the value stays in
		// the point.
		getPoint().setValue(variable, null);
		LOGGER.debug("tried all possibilities for variable {}", variable);
		LOGGER.info("number of elements in the constraint queue: {}", heap.size());
		return false;
	}

	/**
	 * Requires the variable to be unset and possibilities to be non-null. Each value is set
	 * briefly and the variable is cleared again before returning, so the point ends as it started.
	 */
	protected Set<T> getDirectSatisfyingValues(C constraint, V variable,
			T[] possibilities) {
		if (getPoint().getValue(variable) != null)
			throw ExceptionFactory.throwAssertionError(new StringBuilder("value of variable ")
					.append(variable).append(" is already set!").toString(), LOGGER);
		ExceptionFactory.checkForNullInArgument(possibilities,
				"possibilities", LOGGER);
		Set<T> directSatisfyingValues = new HashSet<T>();
		for (T possibilty : possibilities) {
			getPoint().setValue(variable, possibilty);
			if (Boolean.TRUE.equals(constraint.isTernarySatisfied(getPoint()))) {
				if (!heap.hasUnsatisfiedConstraints())
					directSatisfyingValues.add(possibilty);
			}
		}
		getPoint().setValue(variable, null);
		return directSatisfyingValues;
	}

	protected final boolean variableIterationBody(C constraint) throws MissionAbortedException {
		// FALSE ends this value; any other result moves on to whichever constraint the heap
		// selects next.
		Boolean satisfactionStatus = extendedSatisfiabilityChecking(constraint);
		if (Boolean.FALSE.equals(satisfactionStatus)) {
			return false;
		} else {
			if (satisfactionStatus == null) {
				LOGGER.info("taking again the constraint {}", constraint);
				// this is the next branch of the backtracking algorithm
				return backtrack(constraint);
			} else {
				return selectConstraint();
			}
		}
	}

	protected boolean extendedSatisfiabilityChecking(C constraint) {
		Boolean isConstraintSatisfied = constraint.isTernarySatisfied(getPoint());
		LOGGER.info("status of constraint {}: {}", constraint, isConstraintSatisfied);
		// An undecided constraint also passes, as long as no constraint in the heap has become
		// unsatisfied.
		if (!Boolean.FALSE.equals(isConstraintSatisfied)
				&& !heap.hasUnsatisfiedConstraints()) {
			return true;
		}
		return false;
	}

}
