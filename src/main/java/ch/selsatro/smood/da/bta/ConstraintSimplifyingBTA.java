package ch.selsatro.smood.da.bta;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.constraint.Constraints;
import ch.selsatro.smood.constraint.exception.TautologyException;
import ch.selsatro.smood.constraint.exception.UnsatisfiableConstraintException;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.interf.Backtrackable;
import ch.selsatro.smood.lang.UnsatisfiableInstanceException;
import ch.selsatro.smood.point.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Backtracking that simplifies the remaining constraints after each variable assignment.
 */
public class ConstraintSimplifyingBTA<V extends Comparable<V>, T, C extends Constraint<V, T>> extends BacktrackingAlgorithm<V,T, C> {


	protected final static Random rg = new Random();

	private static final Logger LOGGER = LoggerFactory.getLogger(ConstraintBacktrackingAlgorithm.class);


	public ConstraintSimplifyingBTA(final DecisionProblem<V, T, C> decProblem, final Map<V, T[]> iterators) {
		super(decProblem, iterators);
	}



	@Override
	public final Class<? extends Backtrackable> solvesProblem() {
		return Backtrackable.class;
	}




	@Override
	public Point<V, T> findSolution() throws UnsatisfiableInstanceException {
		// check for trivial solutions
		if (decProblem.getNumberOfVariables() == 0) {
			return getPoint();
		}

		// begin with the first variable of the first constraint
		List<? extends C> constraints = decProblem.getConstraintsAsList(); 
		boolean status = findSolution(constraints);
		if (! status) { throw new UnsatisfiableInstanceException("no solution was found!"); }
		//ok we've found it, now only unset dummy variables have to be filled up
		this.fillUpUnsetVariables();
		return getPoint();
	}


	protected List<? extends Constraint<V, T>> preprocessConstraints(List<? extends Constraint<V, T>> constraints) {
		Collections.sort(constraints);
		return constraints;
	}

	// idea: assignment of a fixed variable results in (usually) simpler constraints for the other constraints
	protected boolean findSolution(List<? extends Constraint<V, T>> unprocessedConstraints) {
		List<? extends Constraint<V, T>> constraints = preprocessConstraints(new ArrayList<Constraint<V,T>>(unprocessedConstraints));

		//Because all important methods only want to choose one variable of the constraint we can ignore some part of the data structure and just take
		//the first constraints of it

		
		if (constraints.isEmpty()) { return true; }
		final List<V> constraintVariables = constraints.get(0).getVariablesAsList();
		if (constraintVariables.isEmpty()) {
			return constraints.get(0).isSatisfied(getPoint()) && findSolution(constraints.subList(1, constraints.size()));
		}
		// pick a variable


		V variable = constraintVariables.get(rg.nextInt(constraintVariables.size()));
		LOGGER.info("*\t variable {} was picked.", variable);

		assert getPoint().getValue(variable) == null : "variable is already set!";

		// each possibility of the variable is tried
		T[] values = possibilities.get(variable);
		for (T obj : values) {
			LOGGER.info("{} constraints to process", constraints.size());
			try {
				getPoint().setValue(variable, obj);
				LOGGER.info("value of variable {} is {}",  variable, getPoint().getValue(variable));
			} catch (ArrayStoreException e) {
				System.err.println(getPoint().getClass() + " vs." + obj.getClass());
				throw e;
			}
			//removes the values of the variables which are already set and tries to make the new varaible not determinate
			try {
				List<? extends Constraint<V, T>> simplifiedConstraints = Constraints.simplify(constraints, getPoint());
				LOGGER.info("we do backtracking!");
				boolean nextVarStatus = findSolution(simplifiedConstraints);
				if (nextVarStatus) { return true; }
				// we have not found a solution:
			} catch (TautologyException e) {
				LOGGER.info("all constraints are satisfied!");
				return true;
			} catch (UnsatisfiableConstraintException e) {
				LOGGER.info("this value was not good! we have to try an other one!");
				getPoint().setValue(variable, null);
			}

			// unset the value of that variable and try the next one:
			getPoint().setValue(variable, null);
		}
		return values.length == 0;
	}


}
