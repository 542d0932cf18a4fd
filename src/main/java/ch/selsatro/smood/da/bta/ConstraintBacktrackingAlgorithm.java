package ch.selsatro.smood.da.bta;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.constraint.Constraints;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.interf.Backtrackable;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.point.Point;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Depth-first search that walks the constraints in list order and, inside each constraint, its
 * variables in list order, assigning values taken from possibilities.
 */
public final class ConstraintBacktrackingAlgorithm<V extends Comparable<V>, T, C extends Constraint<V, T>> extends BacktrackingAlgorithm<V,T, C> {


	private static final Logger LOGGER = LoggerFactory.getLogger(ConstraintBacktrackingAlgorithm.class);

	public ConstraintBacktrackingAlgorithm(final DecisionProblem<V, T, C> decProblem, final Map<V, T[]> iterators) {
		super(decProblem, iterators);
	}



	@Override
	public final Class<? extends Backtrackable> solvesProblem() {
		return Backtrackable.class;
	}




	/**
	 * Throws UnsatisfiableInstanceException once every branch of the search has failed.
	 */
	@Override
	public Point<V, T> findSolution() throws UnsatisfiableInstanceException {
		// check for trivial solutions
		if (decProblem.getNumberOfVariables() == 0) {
			// With no variables there is nothing to assign, so the current point is returned
			// unchanged.
			return getPoint();
		}
		// begin with the first variable of the first constraint
		boolean status = findSolution(0, 0);
		if (! status) { throw new UnsatisfiableInstanceException("no solution was found!"); }
		//ok we've found it, now only unset dummy variables have to be filled up
		this.fillUpUnsetVariables(); //FIXME [low risk bug]: possibilities might contain impossible values!
		return getPoint();
	}


	// recursive backtracking over the constraints and the variables of each constraint
	protected boolean findSolution(int constraintIndex, int variableIndex) {
		if (variableIndex < 0) { throw ExceptionFactory.throwIllegalArgumentException("variableIndex must be non-zero!", LOGGER); }
		// Passing the last index means every constraint was found satisfied on the way here.
		if (constraintIndex == decProblem.getNumberOfConstraints()) {
			LOGGER.info("\t *** we passed all levels!");
			return true;
		}
		final C constraint = decProblem.getConstraintsAsList().get(constraintIndex);
		final List<V> constraintVariables = constraint.getVariablesAsList();
		LOGGER.info("constraint : {}, variableIndex: {}", constraintIndex,
				variableIndex);
		// is it already satisfied / not satisfied or not determinable?
		Boolean status = constraint.isTernarySatisfied(getPoint());
		if (status != null) { // status is determined
			LOGGER.info("\t status is {}", status.toString());
			// if the status is not satisfied we have to backtrack
			if (! status) { return false; }
			// if the status is satisfied (true) we can go to the next constraint
			else { return findSolution(constraintIndex + 1, 0); }
		} else {
			// select the variables in the order, they are stored in the VariableContainer 
			V variable = constraintVariables.get(variableIndex);
			LOGGER.info(", variable: {}", variable);
			
			LOGGER.info("\t status is null");

			
			// jump over all values which are already set:
			if (getPoint().getValue(variable) != null) {
				LOGGER.info("we do variable jumping!");
				LOGGER
						.info("--- \t variable {} has the value {}",
								String.valueOf(variable), getPoint().getValue(variable));

				// An already set variable is skipped. Once the last variable is reached, the
				// constraint must be both determined and true, because a false status would have
				// returned above.
				if (variableIndex < constraintVariables.size() - 1) { return findSolution(constraintIndex, variableIndex + 1); }
				else if (variableIndex == constraintVariables.size() - 1) {
					// These checks run only when assertions are enabled.
					Boolean clauseStatus = constraint.isTernarySatisfied(getPoint());
					assert clauseStatus != null : "Constraint must be determinable when all variables have a known value!";
					assert clauseStatus : "Constraint must be satisfied when you want to continue!";
				}
				
				LOGGER
						.info("\t *** we jump to the next level! [in variable jumping]");
				return findSolution(constraintIndex + 1, 0);
			}
			// the variable is still unset
			else {
				// try all possibilities of the variable for given value
				LOGGER.info("we do backtracking!");
				// Values are tried in the order the possibilities array holds them. A failed
				// deeper call has already reset every variable it set, so each value starts from
				// the same partial point.
				for (T obj : possibilities.get(variable)) {
					getPoint().setValue(variable, obj);
					LOGGER.info("!!! \t setting variable {} to {}",
							String.valueOf(variable), getPoint().getValue(
							variable));
					Boolean clauseStatus;
					// AllRelevantConstraints also checks every constraint that contains the
					// variable, pruning a value that breaks a later constraint before that
					// constraint is reached.
					switch (mode) {
					case ThisConstraint:
						clauseStatus = constraint.isTernarySatisfied(getPoint());
						break;
					case AllRelevantConstraints:
						// does this constraint result in a false?
						Boolean thisClause = constraint.isTernarySatisfied(getPoint());
						LOGGER.info("actual constraint {} is satisfied: {}",
								decProblem.getConstraintsAsList()
										.get(constraintIndex), thisClause);
						if (thisClause == null || thisClause == Boolean.TRUE) {
							Collection<C> constraints = constraintsProfile.getContainersOfVariable(variable);
							LOGGER.debug("constraints with variable {}: {}",
									variable, constraints);
							// do all relevant formulas have a solution?
							Boolean allClausesOk = Constraints.areTernarySatisfied(constraints, getPoint());
							// A false in any containing constraint rejects the value. Otherwise
							// this constraint's own status is kept, so null still means: go on to
							// the next variable here.
							clauseStatus = Boolean.FALSE.equals(allClausesOk) ? Boolean.FALSE : thisClause;
						} else {
							clauseStatus = Boolean.FALSE;
						}
						break;
					default:
						throw ExceptionFactory.throwAssertionError("unkown case!", LOGGER);
	
					}
	
					if (clauseStatus == null) {
						LOGGER
								.info("\t *** we treat the next variable in the constraint! [in backtracking]");
						// A null status after the last variable is assigned means the constraint
						// cannot be decided, which is treated as an internal error.
						if (variableIndex == constraintVariables.size() - 1) { throw ExceptionFactory
								.throwAssertionError(
										"constraint must be determinable when all variables have a known value!", LOGGER); }
						boolean nextVarStatus = findSolution(constraintIndex, variableIndex + 1);
						if (nextVarStatus) { return true; }
					} else if (clauseStatus) {
	
						LOGGER
								.info("\t *** we jump to the next level! [in backtracking]");
						// A true status on the last constraint ends the search here instead of
						// recursing one level further.
						if (constraintIndex == decProblem
								.getNumberOfConstraints() - 1) {
							LOGGER
									.info("\t *** no more constraints to satisfy! [in backtracking]");
							return true;
						}
						boolean nextConstraintStatus = findSolution(constraintIndex + 1, 0);
						if (nextConstraintStatus) { return true; }
	
					}
				}
				// we've tried all possibilities and none of them was successful: unset the value of that variable:
				getPoint().setValue(variable, null);
				// ... and backtrack to the last variable:
				return false;
			}
		}
	}


	protected static enum Mode {
		ThisConstraint, AllRelevantConstraints;
	}

	/**
	 * The field is fixed, so every search runs with AllRelevantConstraints.
	 */
	final Mode mode = Mode.AllRelevantConstraints;

	

}
