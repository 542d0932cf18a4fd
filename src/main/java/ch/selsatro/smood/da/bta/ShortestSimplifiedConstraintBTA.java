/*
 * Backtracking solver that works through a queue of constraints keyed by cardinality. It takes a
 * constraint, assigns values to its unset variables one at a time and, once the constraint is
 * satisfied, recurses into the rest of the queue. Success travels back up the call chain as true,
 * so true from the first call means the queue was emptied. Constraints leaving the queue are
 * recorded in removedConstraints and removedConstraintsSet. A failing branch re-queues the
 * constraint it polled, so an outer level can poll it again.
 */
package ch.selsatro.smood.da.bta;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.interf.Backtrackable;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.heap.VariablesContainerHeapByOneVariable;
import ch.selsatro.smood.util.heap.priorityQueue.PriorityQueue;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * To put all changes back to the containers, this algorithm uses a list where
 * all removed constraints from the queue are stored.
 * 
 * @param <V>
 * @param <T>
 * @param <C>
 */
public class ShortestSimplifiedConstraintBTA<V extends Comparable<V>, T, C extends Constraint<V, T>>
		extends BacktrackingAlgorithm<V, T, C> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(ShortestSimplifiedConstraintBTA.class);

	/**
	 * Pending constraints, each keyed by its cardinality; initQueue fills it once, and the queue
	 * then shrinks and refills as the search descends and backtracks.
	 */
	private final PriorityQueue<C, Integer> constraintQueue = new PriorityQueue<C, Integer>();

	/**
	 * Queried for the constraints that contain a given variable; these serve as the related
	 * constraints of each assignment.
	 */
	private final VariablesContainerHeapByOneVariable<V, C> constraintProfile2;

	/**
	 * Always true here, so a satisfied constraint is accepted only when its related constraints
	 * are also semi-satisfied.
	 */
	final boolean WITH_RELATED_CONSTRAINTS = true;

	/**
	 * Every constraint taken out of the queue, whether polled or removed as satisfied;
	 * putBackActualConstraint removes one occurrence per re-add.
	 */
	final LinkedList<C> removedConstraints = new LinkedList<C>();

	/**
	 * Holds the same removals as a set, for fast membership checks.
	 */
	final Set<C> removedConstraintsSet = new HashSet<C>();

	public ShortestSimplifiedConstraintBTA(DecisionProblem<V, T, C> decProblem,
			Map<V, T[]> iterators) {
		super(decProblem, iterators);
		constraintProfile2 = new VariablesContainerHeapByOneVariable<V, C>(
				false, false);
	}

	@Override
	public final Class<? extends Backtrackable> solvesProblem() {
		return Backtrackable.class;
	}

	@Override
	public Point<V, T> findSolution() throws UnsatisfiableInstanceException {
		// The queue is filled before the zero-variable check, so even the early return leaves it
		// populated.
		initQueue();
		if (decProblem.getNumberOfVariables() == 0) {
			LOGGER.debug("decision problem has no variables!");
			return getPoint();
		}
		// A null constraint means nothing is removed first and the search starts from the full
		// queue.
		boolean status = removeConstraintAndContinueSearch(null);
		LOGGER.debug("number of elements in the constraint queue: {}",
				constraintQueue.size());
		if (!status) {
			throw new UnsatisfiableInstanceException();
		}
		LOGGER.debug("done.");
		LOGGER.debug("solution is: {}", getPoint());
		fillUpUnsetVariables();
		return getPoint();
	}

	/**
	 * Returns null when the constraint is still undecided, so the caller goes on assigning its
	 * variables. FALSE is returned unchanged as a failure. TRUE removes the constraint and returns
	 * the result of searching the rest of the queue.
	 */
	protected final Boolean backtrackingInitialStep(C constraint) {
		Boolean initialConstraintStatus = constraint
				.isTernarySatisfied(getPoint());
		if (initialConstraintStatus != null) {
			if (initialConstraintStatus.equals(Boolean.FALSE)) {
				LOGGER.debug("the constraint is already unsatisfied! Mapped point is: {}", getPoint());
			}
			if (initialConstraintStatus.equals(Boolean.TRUE)) {
				LOGGER.debug("the constraint is already satisfied! Mapped point is: {}", getPoint());
				return removeConstraintAndContinueSearch(constraint);
			}
		}
		return initialConstraintStatus;
	}

	protected boolean backtrack(C constraint) {
		LOGGER.info("number of elements in the constraint queue: {}",
				constraintQueue.size());

		Boolean initialConstraintStatus = backtrackingInitialStep(constraint);
		if (initialConstraintStatus != null)
			return initialConstraintStatus;

		// Only unset variables are tried; the first variable whose values lead to a full solution
		// ends with true, otherwise every unset variable gets its turn before the method fails.
		for (V variable : constraint.getVariablesAsList()) {
			LOGGER.info("actual variable: {}", variable);
			if (getPoint().getValue(variable) == null) {
				LOGGER.warn("the variable {} wasn't yet set", variable);
			} else {
				LOGGER.warn("the variable was already set with the value: {}",
						getPoint().getValue(variable));
				continue;
			}

			Boolean status = iterationBody(constraint, variable);
			if (status != null && status.equals(Boolean.TRUE))
				return true;
		}
		LOGGER.debug("couldn't satisfy constraint {}", constraint);
		return false;
	}

	/**
	 * after an iteration the variable value will be set to null.
	 * 
	 * @param constraint
	 * @param variable
	 * @return
	 */
	protected boolean iterationBody(C constraint, V variable) {
		// Values are tried in array order, and on success the value stays in the point as part of
		// the solution. Example: with possibilities {a, b} for x, a is set and fails, then b is
		// set and fails. x is then reset to null, and false lets backtrack try the next variable.
		for (T value : possibilities.get(variable)) {
			getPoint().setValue(variable, value);
			LOGGER.info("actual value: \"{}\" for variable ", value, variable);
			boolean status = variableIterationBody(constraint, variable);
			if (status)
				return true;
			LOGGER.info("failed with value: \"{}\" for variable ", value,
					variable);
		}
		// Undoes the last failed value so that the caller sees the variable as unset again.
		getPoint().setValue(variable, null);
		LOGGER.debug(new StringBuilder("tried all possibilities for variable ")
				.append(variable).toString());
		LOGGER.info("number of elements in the constraint queue: {}",
				constraintQueue.size());
		return false;
	}

	protected boolean variableIterationBody(C constraint, V variable) {
		Collection<C> relatedConstraints = constraintProfile2
				.getContainersOfVariable(variable);
		Boolean isConstraintSatisfied = constraint
				.isTernarySatisfied(getPoint());
		LOGGER.info("status of constraint {}: {}", constraint,
				isConstraintSatisfied);
		// Still undecided: satisfied related constraints leave the queue, and the same constraint
		// is backtracked again with one more variable fixed.
		if (isConstraintSatisfied == null) {
			LOGGER.info("taking again the constraint {}", constraint);
			Set<C> removedConstraints = removeSatisfiedConstraints(constraint,
					relatedConstraints);
			LOGGER.info("removed constraints: {}", removedConstraints);
			// this is the next branch of the backtracking algorithm
			return backtrack(constraint);
		} else {
			boolean allConstraintsOk = isConstraintSatisfied
					.equals(Boolean.TRUE);
			// A decided constraint must be TRUE and, with related checking on, its related
			// constraints must be semi-satisfied as well.
			if (WITH_RELATED_CONSTRAINTS)
				allConstraintsOk &= areRelatedConstraintsSemiSatisfied(
						relatedConstraints, getPoint());
			LOGGER.info("all constraints ok: {}", allConstraintsOk);
			if (allConstraintsOk) {
				Set<C> removedConstraints = removeSatisfiedConstraints(
						constraint, relatedConstraints);
				LOGGER.info("removed constraints: {}", removedConstraints);

				// The satisfied constraint leaves the queue and the search continues with the next
				// one; on failure the related constraints removed just before are restored.
				if (removeConstraintAndContinueSearch(constraint)) {
					return true;
				}
				putBackSatisfiedConstraints(removedConstraints);
				return false;
			}
			return false;
		}
	}

	/**
	 * Removes only related constraints that differ from the current one, are still queued and are
	 * already TRUE. They are recorded in the shared lists and also returned, so the caller can put
	 * back exactly what this call took.
	 */
	protected Set<C> removeSatisfiedConstraints(C constraint,
			Collection<C> relatedConstraints) {
		Set<C> removedLocalConstraints = new HashSet<C>();
		for (C relatedConstraint : relatedConstraints) {
			if (!relatedConstraint.equals(constraint)
					&& constraintQueue.hasObject(relatedConstraint)) {
				Boolean status = relatedConstraint.isTernarySatisfied(getPoint());
				if (status != null && status.equals(Boolean.TRUE)) {
					LOGGER.debug("removing related constraint {}",
							relatedConstraint);
					removedLocalConstraints.add(relatedConstraint);
					constraintQueue.remove(relatedConstraint);
					this.removedConstraints.add(relatedConstraint);
					removedConstraintsSet.add(relatedConstraint);
				}
			}
		}
		return removedLocalConstraints;
	}

	protected void putBackSatisfiedConstraints(Collection<C> satisfiedConstraints) {
		for (C satisfiedConstraint : satisfiedConstraints) {
			putBackActualConstraint(satisfiedConstraint);
		}
	}

	/**
	 * 
	 * @param constraint
	 * @return <code>true</code> iff all constraints of the queue could be
	 *         satisfied
	 */
	protected boolean removeConstraintAndContinueSearch(C constraint) {
		// The given constraint is already satisfied, so it is dropped from the queue before the
		// next one is chosen.
		if (constraint != null) {
			LOGGER.info(
					"removing the constraint {} from the constraint queue",
					constraint);
			constraintQueue.remove(constraint);
			removedConstraints.add(constraint);
			removedConstraintsSet.add(constraint);
			LOGGER.debug("new constraint queue: {}", constraintQueue);

		} else {
			LOGGER.info("This is the first call of the search algorithm. Search will start now.");
		}
		// An empty queue means every constraint was satisfied, which ends this branch of the
		// recursion with true.
		if (!constraintQueue.isEmpty()) {
			C actualConstraint = getNextConstraint();
			LOGGER.debug("actual constraint {}", actualConstraint);
			boolean success = backtrack(actualConstraint);
			if (success) {
				LOGGER.debug("backtracking was successfull with the constraint {}", actualConstraint);
				return true;
			} else {
				LOGGER.debug("adding again the constraint {} to the constraint queue", actualConstraint);
				// A failed constraint is re-queued so that an outer level can try other values and
				// poll it again.
				putBackActualConstraint(actualConstraint);
				return false;
			}
		}
		LOGGER.debug("the constraint queue is empty.");
		return true;
	}

	private C getNextConstraint() {
		// A polled constraint counts as removed until putBackActualConstraint re-queues it.
		C constraint = constraintQueue.poll();
		removedConstraints.add(constraint);
		removedConstraintsSet.add(constraint);
		return constraint;
	}

	private void putBackActualConstraint(C constraint) {
		// The key is recomputed from the cardinality, not restored from the key the constraint had
		// when it left the queue.
		constraintQueue.add(constraint, constraint.getCardinality());
		removedConstraints.remove(constraint);
		removedConstraintsSet.remove(constraint);
	}

	private void initQueue() {
		for (C constraint : decProblem.getConstraintsAsCollection()) {
			constraintQueue.add(constraint, constraint.getCardinality());
		}
		LOGGER.debug("constraint queue: {}", constraintQueue);
	}

	/**
	 * returns the removed constraints
	 * 
	 * @param constraints
	 * @param point
	 */
	private LinkedList<C> actualizeQueue(Set<C> constraints, Point<V, T> point) {
		LinkedList<C> removedConstraints = new LinkedList<C>();
		for (C constraint : constraints) {
			if (!removedConstraintsSet.contains(constraint)) {
				Boolean status = constraint.isTernarySatisfied(point);
				if (status == null) {
					constraintQueue.changeKey(constraint,
							constraint.numberOfFreeVariables(point));
					LOGGER.debug("changed key to: {}",
							constraintQueue.getKey(constraint));
				} else if (status.equals(Boolean.TRUE)) {
					constraintQueue.remove(constraint);
					removedConstraints.add(constraint);
					LOGGER.debug("removed related constraint {}", constraint);
				}
			}
		}
		return removedConstraints;
	}

}
