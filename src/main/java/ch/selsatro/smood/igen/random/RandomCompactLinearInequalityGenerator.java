package ch.selsatro.smood.igen.random;

import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.math.linalg.BasicAlgebra;

/**
 * generates random linear inequality problems.
 * 
 */
public final class RandomCompactLinearInequalityGenerator {

	/**
	 * creates a random instance.
	 * 
	 * @param numberOfVariables the number of variables
	 * @param numberOfConstraints the number of constraints
	 * @param lower the lower bound for the constraints
	 * @param upper the upper bound for the constraints
	 * @return the random instance
	 */
	public final static LinearInequalityProblem<Integer, Double> createRandomInstance(
			int numberOfVariables, int numberOfConstraints, int lower, int upper) {
		// Only checked when assertions are enabled.
		assert (upper >= lower);
		// Rows are constraints. The right-hand sides below are random, so a solution is not
		// guaranteed.
		double matrix[][] = RandomLinearProblemLibrary.createRandomMatrix(
				numberOfVariables, numberOfConstraints, lower, upper);

		double vector[] = RandomLinearProblemLibrary.createRandomVector(
				numberOfConstraints, lower, upper);

		return LinearInequalityProblem.create(matrix, vector);
	}

	/**
	 * creates a random instance.
	 * 
	 * @param numberOfVariables the number of variables
	 * @param numberOfConstraints the number of constraints
	 * @param lower the lower bound for the constraints
	 * @param upper the upper bound for the constraints
	 * @return the random instance
	 */
	public final static LinearInequalityProblem<Integer, Double> createRandomInstance(
			int numberOfVariables, int numberOfConstraints, double lower,
			double upper) {
		// Same as the int overload, with double bounds.
		assert (upper >= lower);
		double matrix[][] = RandomLinearProblemLibrary.createRandomMatrix(
				numberOfVariables, numberOfConstraints, lower, upper);

		double vector[] = RandomLinearProblemLibrary.createRandomVector(
				numberOfConstraints, lower, upper);

		return LinearInequalityProblem.create(matrix, vector);
	}

	/**
	 * creates a random instance with one given solution.
	 * 
	 * @param numberOfVariables the number of variables
	 * @param numberOfConstraints the number of constraints
	 * @param lower the lower bound for the constraints
	 * @param upper the upper bound for the constraints
	 * @return the random instance
	 */
	public final static LinearInequalityProblem<Integer, Double> createRandomInstanceWithSolution(
			int numberOfVariables, int numberOfConstraints, int lower, int upper) {
		assert (upper >= lower);
		double matrix[][] = RandomLinearProblemLibrary.createRandomMatrix(
				numberOfVariables, numberOfConstraints, lower, upper);

		double vector[] = new double[numberOfConstraints];

		double solution[] = RandomLinearProblemLibrary.createRandomVector(
				numberOfVariables, lower, upper);

		// Each right-hand side is the row times the chosen solution, so that solution meets every
		// constraint exactly. Row (1,2) and solution (3,-1) give 1.
		for (int i = 0; i < numberOfConstraints; i++) {
			vector[i] = BasicAlgebra.INSTANCE
					.scalarProduct(solution, matrix[i]);
		}

		return LinearInequalityProblem.create(matrix, vector);
	}

	/**
	 * creates a random instance with several solutions.
	 * 
	 * @param numberOfVariables the number of variables
	 * @param numberOfConstraints the number of constraints
	 * @param lower the lower bound for the constraints
	 * @param upper the upper bound for the constraints
	 * @return the random instance
	 */
	public final static LinearInequalityProblem<Integer, Double> createRandomInstanceWithSolutions(
			int numberOfVariables, int numberOfConstraints,
			int numberOfSolutions, int lower, int upper) {
		assert (upper >= lower);
		double matrix[][] = RandomLinearProblemLibrary.createRandomMatrix(
				numberOfVariables, numberOfConstraints, lower, upper);

		double vector[] = new double[numberOfConstraints];

		// Rows are candidate solutions. At least one is required, since solutions[0] is read.
		double solutions[][] = RandomLinearProblemLibrary.createRandomMatrix(
				numberOfVariables, numberOfSolutions, lower, upper);

		// just to keep them as references to arrays.
		double[] solution = null;
		double[] constraint = null;

		for (int i = 0; i < numberOfConstraints; i++) {
			// Seeds the bound with the first solution before taking the maximum.
			solution = solutions[0];
			constraint = matrix[i];
			double constraintLimit = BasicAlgebra.INSTANCE.scalarProduct(
					constraint, solution);

			for (int j = 0; j < numberOfSolutions; j++) {
				solution = solutions[j];
				// The bound is the largest product over all solutions. Row (1,1) with solutions
				// (1,2) and (0,1) gives products 3 and 1, so the bound is 3.
				constraintLimit = Math.max(constraintLimit,
						BasicAlgebra.INSTANCE
								.scalarProduct(constraint, solution));
			}
			vector[i] = constraintLimit;
		}

		return LinearInequalityProblem.create(matrix, vector);
	}

}
