/*
 * Backtracking base like the one built on a decision problem, but it takes a plain collection of
 * constraints. Each constraint only needs to list its variables and evaluate itself three-valued
 * against a point. Callers may supply their own point, which subclasses fill in through getPoint.
 * The abort methods are final, so every subclass shares one flag.
 */
package ch.selsatro.smood.da.bta;

import ch.selsatro.smood.constraint.BooleanTermAsConstraint;
import ch.selsatro.smood.interf.Algorithm;
import ch.selsatro.smood.interf.Backtrackable;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.And;
import ch.selsatro.smood.term.bool.interf.BooleanEvaluable;
import ch.selsatro.smood.util.heap.VariablesContainer;
import ch.selsatro.smood.util.heap.VariablesContainerHeapByOneVariable;

import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BacktrackingAlgorithm2<V, T, C extends VariablesContainer<V> & BooleanEvaluable<V, T>> implements Algorithm<Backtrackable> {
	
	protected final Collection<? extends C> constraints; 
	
	private final Point<V, T> point;
	protected final Map<V, ? extends T[]> possibilities;
	protected final VariablesContainerHeapByOneVariable<V, C> constraintsProfile;
	private boolean missionAborted = false;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(BacktrackingAlgorithm2.class);

	/**
	 * Starts the search from an empty MapPoint.
	 */
	protected BacktrackingAlgorithm2(final Collection<? extends C> constraints, final Map<V, ? extends T[]> possibilities) {
		this(constraints, possibilities, new MapPoint<V, T>());
		
	}

	
	protected BacktrackingAlgorithm2(final Collection<? extends C> constraints, final Map<V, ? extends T[]> possibilities, final Point<V, T> point) {
		// These checks run only with assertions enabled; otherwise null arguments are stored as
		// given.
		assert constraints != null : "No decision problem specified!";
		assert possibilities != null : "No iterators specified!";
		this.constraints = constraints;
		this.possibilities = possibilities;
		BooleanTermAsConstraint.create(And.create(possibilities).getTerms());
		this.point = point;
		this.constraintsProfile = new VariablesContainerHeapByOneVariable<V, C>(false, false);

	}


	
	public abstract Point<V, T> findSolution() throws UnsatisfiableInstanceException, MissionAbortedException;


	@Override
	public final void abortMission() {
		this.missionAborted = true;
	}
	
	@Override
	public final boolean isMissionAborted() {
		return missionAborted;
	}



	/**
	 * Counts null slots among the first constraintVariables.length entries of point; the array
	 * contents themselves are ignored.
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
	 * Gives every variable without a value its first candidate. The cast is needed because map
	 * values are typed as ? extends T[]. An empty candidate array throws.
	 */
	protected final void fillUpUnsetVariables() {
		for (V variable : possibilities.keySet()) {
			if (getPoint().getValue(variable) == null) {
				getPoint().setValue(variable, ((T[]) possibilities.get(variable))[0]);
			}
		}

	}

	
	/**
	 * False on the first constraint that evaluates to FALSE; undecided ones and an empty
	 * collection give true.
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
	 * Undecided or false results of the given constraint are returned unchanged; only TRUE leads
	 * on to the related constraints.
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
