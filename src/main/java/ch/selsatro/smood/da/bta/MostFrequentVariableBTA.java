package ch.selsatro.smood.da.bta;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.constraint.Constraints;
import ch.selsatro.smood.constraint.exception.TautologyException;
import ch.selsatro.smood.constraint.exception.UnsatisfiableConstraintException;
import ch.selsatro.smood.dp.DecisionProblem;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class implements the deterministic backtracking algorithm choosing
 * the most frequent variables as a candidate variable for the backtracking.
 * Unit clauses are always preferred first and resolved, otherwise the most
 * frequent variable is chosen.
 * 
 * For every assigned value new simplified constraints are created.
 * 
 * @param <V> type of the variables in the constraints
 * @param <T> type of the values the variables can assume
 * @param <C> type of the constraints in the decision problem
 */
public class MostFrequentVariableBTA<V extends Comparable<V>, T, C extends Constraint<V, T>>
		extends ConstraintSimplifyingBTA<V, T, C>
{
	private static final Logger LOGGER =
			LoggerFactory.getLogger(MostFrequentVariableBTA.class);

	/**
	 * Constructor of MostFrequentVariableBTA.
	 * 
	 * @param decProblem constraint satisfaction problem to be solved
	 * @param possibilities map of possible values for the variables
	 */
	public MostFrequentVariableBTA(final DecisionProblem<V, T, C> decProblem,
			final Map<V, T[]> possibilities)
	{
		super(decProblem, possibilities);

	}

	@Override
	protected boolean findSolution(
			final List<? extends Constraint<V, T>> constraints)
	{
		final List<? extends Constraint<V, T>> preprocessedConstraints =
				preprocessConstraints(constraints);

		// variable that will be assigned a value
		final V variable;

		// Only the first preprocessed constraint is examined for a unit clause; requires at least
		// one constraint after preprocessing.
		if (preprocessedConstraints.get(0).getCardinality() == 1)
		{
			// there is a unit clause
			// we can always choose the first element!
			variable =
					preprocessedConstraints.get(0).getVariablesAsList().get(0);
			LOGGER.debug("case: unit clause resolution first");
		} else
		{
			variable =
					Constraints.getMostFrequentVariable(preprocessedConstraints);
			LOGGER.debug("case: choosing the most frequent variable");
		}

		LOGGER.debug("*\t variable {} was picked.", variable);

		// Checked only when assertions are enabled.
		assert getPoint().getValue(variable) == null : "variable is already set!";

		for (final T obj : possibilities.get(variable))
		{
			LOGGER.debug("{} constraints to process", preprocessedConstraints
					.size());
			try
			{
				// On a type mismatch, the point's class and the value's class are logged, then the
				// exception is rethrown.
				getPoint().setValue(variable, obj);
			} catch (final ArrayStoreException e)
			{
				LOGGER.error(getPoint().getClass() + " vs." + obj.getClass());
				throw e;
			}
			LOGGER
					.debug("value of variable {} is {}", variable,
							getPoint()
									.getValue(variable));
			try
			{
				// TautologyException ends the search successfully with the current values left in
				// the point; UnsatisfiableConstraintException clears the variable and the next
				// value is tried.
				final List<? extends Constraint<V, T>> simplifiedConstraints =
						Constraints.simplify(preprocessedConstraints, getPoint());
				LOGGER.debug("we do backtracking!");
				if (findSolution(simplifiedConstraints))
				{
					return true;
				}
			} catch (final TautologyException e)
			{
				LOGGER.debug("all constraints are satisfied!");
				return true;
			} catch (final UnsatisfiableConstraintException e)
			{
				LOGGER
						.debug("this value was not good! we have to try an other one!");
				getPoint().setValue(variable, null);
			}
		}
		// Cleared after every value failed, so the caller sees the variable unset.
		getPoint().setValue(variable, null);
		return false;
	}

}
