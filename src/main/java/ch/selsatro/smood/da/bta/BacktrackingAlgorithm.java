/*
 * Holds the state shared by backtracking solvers over a decision problem: the problem, candidate
 * values per variable, one mutable partial assignment (the point) and an abort flag. Subclasses
 * implement findSolution by writing values into the point. They use the helpers here to test
 * constraints with three-valued results, where null means not yet decidable. Once a search
 * succeeds, fillUpUnsetVariables gives each variable left unset its first candidate.
 */
package ch.selsatro.smood.da.bta;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.BooleanTermAsConstraint;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.interf.Algorithm;
import ch.selsatro.smood.interf.Backtrackable;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.And;
import ch.selsatro.smood.util.heap.VariablesContainerHeapByOneVariable;

import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * all dependencies on the backtracking problem must be expressed over the {@link #decProblem} in contrast to the {@link #backtrackable} only.
 */
public abstract class BacktrackingAlgorithm<V extends Comparable<V>, T, C extends Constraint<V, T>> implements Algorithm<Backtrackable> {
	
	protected final DecisionProblem<V, T, C> decProblem; 
	/**
	 * The same object as decProblem; the constructor assigns both from one argument.
	 */
	protected final Backtrackable<V, T> backtrackable; 
	private final Point<V, T> point;
	/**
	 * Candidate values per variable, tried in array order; index 0 also serves as the default in
	 * fillUpUnsetVariables.
	 */
	protected final Map<V, T[]> possibilities;
	protected final VariablesContainerHeapByOneVariable<V, C> constraintsProfile;
	/**
	 * Only set here and read through isMissionAborted, so subclasses stop only if they poll it.
	 */
	private boolean missionAborted = false;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(BacktrackingAlgorithm.class);

	

	
	public BacktrackingAlgorithm(final DecisionProblem<V, T, C> decProblem, final Map<V, T[]> possibilities) {
		ExceptionFactory.checkForNullInArgument(decProblem, "No decision problem specified!", LOGGER);
		ExceptionFactory.checkForNullInArgument(possibilities, "No possibilities specified!", LOGGER);
		this.decProblem = decProblem;
		this.backtrackable = decProblem;
		this.possibilities = possibilities;
		BooleanTermAsConstraint.create(And.create(possibilities).getTerms());
		PossibiltiesExtraction.extractPossibilties(decProblem.getConstraints());
		
		this.point = new MapPoint<V, T>();
		this.constraintsProfile = new VariablesContainerHeapByOneVariable<V, C>(false, false);

	}


	
	public abstract Point<V, T> findSolution() throws UnsatisfiableInstanceException, MissionAbortedException;


	@Override
	public void abortMission() {
		this.missionAborted = true;
	}
	
	@Override
	public boolean isMissionAborted() {
		return missionAborted;
	}



	/**
	 * Only the length of constraintVariables is used. The method counts null entries among the
	 * first that many slots of point, so point must be at least that long. For example, length 3
	 * and point {a, null, null, b} gives 2.
	 */
	protected static int getNumberOfUnsetVariables(int[] constraintVariables, Object[] point) {
		int result = 0;
		for (int i = 0; i < constraintVariables.length; i++) {
			if (point[i] == null) {
				result++;
			}
		}
		return result;
	}
	

	
	/**
	 * Assigns possibilities[0] to every variable in the map that has no value yet. A variable
	 * whose candidate array is empty makes the index access throw.
	 */
	protected final void fillUpUnsetVariables() {
		for (V variable : possibilities.keySet()) {
			if (getPoint().getValue(variable) == null) {
				getPoint().setValue(variable, possibilities.get(variable)[0]);
			}
		}

	}

	
	/**
	 * Stops at the first constraint that is definitely false. Undecided (null) counts as
	 * acceptable, and an empty collection yields true.
	 */
	protected final boolean areRelatedConstraintsSemiSatisfied(final Collection<C> constraints, final Point<V, T> point) {
		for (C constraint : constraints) {
			Boolean status = constraint.isTernarySatisfied(point);
			if (status != null && status.equals(Boolean.FALSE)) {
				return false;
			}
		}
		return true;
	}
	
	protected final Point<V, T> getPoint() { return point; }
	
	
	/**
	 * Returns null or FALSE straight from the given constraint. The related constraints are
	 * checked only when it is TRUE, so null comes back only when this constraint itself is
	 * undecided.
	 */
	protected final  Boolean checkThisAndRelatedConstraints(final C constraint, final Collection<C> relatedConstraints) {
		Boolean isConstraintSatisfied = constraint.isTernarySatisfied(getPoint());
		if (isConstraintSatisfied == null || isConstraintSatisfied.equals(Boolean.FALSE)) {
			return isConstraintSatisfied;
		} else {
			return areRelatedConstraintsSemiSatisfied(relatedConstraints, getPoint());
		}
	}

}
