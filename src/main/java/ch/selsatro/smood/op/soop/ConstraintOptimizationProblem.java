package ch.selsatro.smood.op.soop;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.lang.ObjectCache;
import ch.selsatro.smood.term.math.IfElse;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.NumberScalar;
import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.smood.dp.DiscreteSpaced;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A decision problem is considered an optimization problem by maximizing the
 * share of satisfied constraints
 * 
 * @param <V>
 *            the variable type
 * @param <T>
 *            the tolerance type
 * @param <C>
 *            the type of the constraint
 */
public final class ConstraintOptimizationProblem<V extends Comparable<V>, T, C extends Constraint<V, T>>
		extends SingleObjectiveOptimizationProblem<V, T> implements
		DiscreteSpaced<V, T> {

	/** the decision problem to be correspondingly maximized */
	protected final DecisionProblem<V, T, C> decProblem;

	/** the objective term */
	private ObjectCache<MathTerm<V>> term = null;
	
	/** a logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(ConstraintOptimizationProblem.class);

	/**
	 * @see ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem#SingleObjectiveOptimizationProblem(java.util.Set)
	 */
	public ConstraintOptimizationProblem(
			final DecisionProblem<V, T, C> decProblem) {
		// The variable set is taken from the decision problem at construction time.
		super(decProblem.getVariables());
		this.decProblem = decProblem;
	}

	/**
	 * instanciates an array of Optimization problems
	 * 
	 * @param <V>
	 *            the variable type
	 * @param <T>
	 *            the tolerance type
	 * @param <C>
	 *            the constraint type
	 * @param decProblems
	 *            the decision problems to insert
	 * @return the constructed optimization problems
	 */
	public final static <V extends Comparable<V>, T, C extends Constraint<V, T>> ConstraintOptimizationProblem<V, T, C>[] create(
			final DecisionProblem<V, T, C>[] decProblems) {
		// One optimization problem per decision problem, in input order. An empty array gives an
		// empty result.
		List<ConstraintOptimizationProblem<V, T, C>> result = new ArrayList<ConstraintOptimizationProblem<V, T, C>>(
				decProblems.length);
		for (DecisionProblem<V, T, C> element : decProblems) {
			result.add(new ConstraintOptimizationProblem<V, T, C>(element));
		}
		return ArrayFactory.arrayFromList(result);
	}

	/**
	 * @see SingleObjectiveOptimizationProblem#isMinimizationMode()
	 */
	public boolean isMinimizationMode() {
		// This problem is maximized, overriding the minimizing default of the superclass.
		return false;
	}

	/**
	 * the optimum value
	 */
	public final double optimumValue() {
		// A value of 1 means every constraint is satisfied.
		return 1;
	}

	/**
	 * @return the decision problem
	 */
	public final DecisionProblem<V, T, C> getDecisionProblem() {
		return decProblem;
	}

	/**
	 * @see ch.selsatro.smood.dp.DecisionProblem#getArrayResultType()
	 */
	public Class<Double> getArrayResultType() {
		// Always throws for this problem.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see ch.selsatro.smood.element.GenericEvaluableProblem#getPossibilities()
	 */
	public final Map<V, ? extends T[]> getPossibilities() {
		return decProblem.getPossibilities();
	}
	
	@Override
	public MathTerm<V> toTerm() {
		// The term is built on first use, and rebuilt whenever the cache holds no object.
		if (term == null || term.getObject() == null) {
			List<MathTerm<V>> terms = new ArrayList<MathTerm<V>>();
			NumberScalar<V> ONE = MathTermFactory.createScalar(1);
			NumberScalar<V> ZERO  = MathTermFactory.createScalar(0);
			for (C constraint : getDecisionProblem().getConstraints()) {
				// Each constraint adds 1 when its term holds and 0 otherwise.
				terms.add(new IfElse<V>(constraint.toTerm(), ONE, ZERO));
			}
			// The count of satisfied constraints is divided by the number of constraints. For
			// example, 3 of 4 satisfied gives 0.75.
			term = new ObjectCache<MathTerm<V>>(MathTermFactory.createSum(terms).div(MathTermFactory.createScalar(getDecisionProblem().getNumberOfConstraints())));
		}
		return term.getObject();
	}
}
