package ch.selsatro.smood.igen.random;

import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.constraint.LinearInequalityConstraint;
import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.fun.sofun.LinearFunction;
import ch.selsatro.smood.point.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

/**
 * a class to create random instances of linear inequality problems.
 * 
 */
public class RandomLinearInequalityGenerator {

	/**
	 * RandomGenerator to create random values
	 */
	private final static Random rg = new Random();

	/**
	 * creates the variable names for a linear inequality problem (a0, a1,
	 * a2,...). The variables are created in as list.
	 * 
	 * @param numberOfVariables the number of variables to create
	 * @return the list of variables
	 */
	public final static List<String> createVariablesAsList(
			int numberOfVariables) {
		List<String> variables = new ArrayList<String>(numberOfVariables);
		for (int i = 0; i < numberOfVariables; i++) {
			// Names are "a0", "a1", and so on. The returned list can't be modified.
			variables.add("a" + i);
		}
		return Collections.unmodifiableList(variables);
	}

	/**
	 * creates a random collection of number literals.
	 * 
	 * @param <V> the type of the variables
	 * @param variables the variables
	 * @param numberOfEntries the number of entries
	 * @param lower the lower bound for the coefficients
	 * @param upper the upper bound for the coefficients
	 * @return the collection
	 */
	private final static <V extends Comparable<V>> NumberLiteral<V, ? extends Integer>[] createRandomLiterals(
			List<V> variables, int numberOfEntries, int lower, int upper) {
		@SuppressWarnings("unchecked")
		NumberLiteral<V, ? extends Integer>[] literals = new NumberLiteral[numberOfEntries];

		for (int i = 0; i < numberOfEntries; i++) {
			// Variables are drawn with replacement, so one variable may appear several times. An
			// empty variable list makes nextInt throw an IllegalArgumentException.
			literals[i] = NumberLiteral.create(
					variables.get(rg.nextInt(variables.size())),
					RandomLinearProblemLibrary.randomNumber(lower, upper));
		}

		return literals;
	}

	/**
	 * creates a random linear inequality constraint for a list of variables.
	 * 
	 * @param <V> the type of the variables
	 * @param variables the names of the variables.
	 * @param numberOfEntries the number of entries in the constraint
	 * @param lower the lower bound for the entries
	 * @param upper the upper bound for the entries
	 * @return linear inequality constraint
	 */
	private final static <V extends Comparable<V>> LinearInequalityConstraint<V, Integer> randomLinearInequalityConstraint(
			List<V> variables, int numberOfEntries, int lower, int upper) {
		// Checked only with assertions enabled. Repeated variables can occur whatever this holds.
		assert (numberOfEntries <= variables.size());
		NumberLiteral<V, ? extends Integer>[] literals = createRandomLiterals(
				variables, numberOfEntries, lower, upper);
		// The limit is drawn independently of the coefficients.
		return new LinearInequalityConstraint<V, Integer>(
				new LinearFunction<V, Integer>(literals),
				RandomLinearProblemLibrary.randomNumber(lower, upper));
	}

	/**
	 * creates a random linear inequality problem with a given number of
	 * variables and with constraints with a given length.
	 * 
	 * @param <V> the type of the variables
	 * @param variables the variables
	 * @param numberOfConstraints the number of constraints
	 * @param constraintLength the length of the constraints
	 * @param lower the lower bound for the constraint entries
	 * @param upper the upper bound for the constraint entries
	 * @return the instance
	 */
	public final static <V extends Comparable<V>> LinearInequalityProblem<V, Integer> createRandomInstance(
			List<V> variables, int numberOfConstraints, int constraintLength,
			int lower, int upper) {

		Collection<LinearInequalityConstraint<V, ? extends Integer>> constraints = new ArrayList<LinearInequalityConstraint<V, ? extends Integer>>(
				numberOfConstraints);

		for (int i = 0; i < numberOfConstraints; i++) {

			constraints.add(randomLinearInequalityConstraint(variables,
					constraintLength, lower, upper));

		}
		return new LinearInequalityProblem<V, Integer>(constraints);
	}

	/**
	 * creates a random linear inequality problem where there is a number of
	 * solutions that satisfies all constraints.
	 * 
	 * @param numberOfSolutions the number of solutions
	 * @param numberOfVariables the number of variables
	 * @param numberOfConstraints the number of constraints
	 * @param constraintLength the length of the constraints
	 * @param lowerBound the lower bound for the constraint entries
	 * @param upperBound the upper bound for the constraint entries
	 * @return the random problem
	 */
	public final static LinearInequalityProblem<String, Integer> createRandomInstanceWithSolutions(
			int numberOfSolutions, int numberOfVariables,
			int numberOfConstraints, int constraintLength, int lowerBound,
			int upperBound) {
		List<String> variables = createVariablesAsList(numberOfVariables);

		// One random point is made per solution. The int bounds widen to doubles, so the values
		// are real numbers in [lowerBound, upperBound).
		List<Point<String, Double>> solutions = RandomLinearProblemLibrary
				.createRandomMatrix(new TreeSet<String>(variables),
						numberOfSolutions, lowerBound, upperBound);

		return createRandomInstanceWithSolutions(solutions, variables,
				numberOfConstraints, constraintLength, lowerBound, upperBound);

	}

	@SuppressWarnings("unchecked")
	public final static <V extends Comparable<V>, N extends Number> LinearInequalityProblem<V, Integer> createRandomInstanceWithSolutions(
			Collection<Point<V, N>> solutions, List<V> variables,
			int numberOfConstraints, int constraintLength, int lowerBound,
			int upperBound) {

		Collection<LinearInequalityConstraint<V, ? extends Integer>> constraints = new ArrayList<LinearInequalityConstraint<V, ? extends Integer>>(
				numberOfConstraints);

		for (int i = 0; i < numberOfConstraints; i++) {

			// Arrays.asList gives a fixed-size view of the array.
			List<NumberLiteral<V, ? extends Integer>> literals = Arrays
					.asList(createRandomLiterals(variables, constraintLength,
							lowerBound, upperBound));
			// the limit is the highest value any of the solutions reaches
			double limit = Double.NEGATIVE_INFINITY;
			for (Point<V, N> element : solutions) {
				// The raw Collection cast is needed to pass the wildcard-typed list to evaluate.
				limit = Math.max(limit, NumberLiteral.evaluate((Collection) literals,
						element, false).doubleValue());
			}

			constraints.add(new LinearInequalityConstraint<V, Integer>(
					new LinearFunction<V, Integer>(literals), limit));
		}

		return new LinearInequalityProblem<V, Integer>(constraints);
	}

}
