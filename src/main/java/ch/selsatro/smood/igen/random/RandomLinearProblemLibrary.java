package ch.selsatro.smood.igen.random;

import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * contains basic methods to create random instances of linear problems.
 * 
 */
public class RandomLinearProblemLibrary {

    /** Random generator */
    private final static Random rg = new Random();

    public final static int randomNumber(int lower, int upper) {
	// Both bounds are inclusive. For example, lower 2 and upper 5 give nextInt(4), so the result
	// lies in 2 to 5. With upper below lower the argument is not positive and nextInt throws an
	// IllegalArgumentException.
	return lower + rg.nextInt(upper - lower + 1);
    }

    public final static double randomNumber(double lower, double upper) {
	// The range is half-open, [lower, upper). Equal bounds always return lower.
	return lower + (rg.nextDouble() * (upper - lower));
    }

    /**
     * creates a random vector.
     * 
     * @param numberOfVariables the number of variables
     * @param lower the lower bound of the numbers in the vector
     * @param upper the upper bound of the numbers in the vector
     * @return the vector
     */
    public final static double[] createRandomVector(int numberOfVariables,
	    int lower, int upper) {

	// Checked only with assertions enabled. Without them, bad bounds fail in nextInt instead.
	assert (upper >= lower);
	double solution[] = new double[numberOfVariables];

	for (int i = 0; i < numberOfVariables; i++) {
	    // The int result widens to double, so every entry is a whole number.
	    solution[i] = randomNumber(lower, upper);
	}

	return solution;
    }

    /**
     * creates a random vector with real numbers.
     * 
     * @param numberOfVariables the number of variables
     * @param lower the lower bound of the numbers in the vector
     * @param upper the upper bound of the numbers in the vector
     * @return the vector
     */
    public final static double[] createRandomVector(int numberOfVariables,
	    double lower, double upper) {

	assert (upper >= lower);
	double solution[] = new double[numberOfVariables];

	for (int i = 0; i < numberOfVariables; i++) {
	    solution[i] = randomNumber(lower, upper);
	}

	return solution;
    }

    /**
     * creates a random vector.
     * 
     * @param variables the variables which are the index for the entries
     * @param lower the lower bound for the values
     * @param upper the upper bound for the values
     * @return the vector
     */
    public final static <V> Point<V, Double> createRandomVector(
	    Set<V> variables, double lower, double upper) {
	// Each call builds a fresh point with one value for every variable in the set.
	Point<V, Double> point = new MapPoint<V, Double>();
	for (V variable : variables) {
	    point.setValue(variable, randomNumber(lower, upper));
	}
	return point;
    }

    /**
     * creates a random matrix with a given number of variables, constraints and
     * the upper and lower bound of the entries of the matrix.
     * 
     * @param numberOfVariables the number of variable
     * @param numberOfConstraints the number of constraints
     * @param lower the lower bound for the entries of the matrix
     * @param upper the upper bound for the entries of the matrix
     * @return the matrix
     */
    public final static double[][] createRandomMatrix(int numberOfVariables,
	    int numberOfConstraints, int lower, int upper) {
	assert (upper >= lower);
	// Only the outer array is allocated here, and each row is filled by its own vector.
	double matrix[][] = new double[numberOfConstraints][];

	for (int i = 0; i < numberOfConstraints; i++) {
	    matrix[i] = createRandomVector(numberOfVariables, lower, upper);
	}

	return matrix;
    }

    /**
     * creates a random matrix.
     * 
     * @param numberOfVariables the number of variables
     * @param numberOfConstraints the number of constraints
     * @param lower the lower bound of the numbers in the vector
     * @param upper the upper bound of the numbers in the vector
     * @return the matrix
     */
    public final static double[][] createRandomMatrix(int numberOfVariables,
	    int numberOfConstraints, double lower, double upper) {

	assert (upper >= lower);
	double matrix[][] = new double[numberOfConstraints][];

	for (int i = 0; i < numberOfConstraints; i++) {
	    matrix[i] = createRandomVector(numberOfVariables, lower, upper);
	}

	return matrix;
    }

    /**
     * creates a matrix for a linear inequality problem.
     * 
     * @param variables the variables which are the index for the entries
     * @param numberOfConstraints the number of rows
     * @param lower the lower bound for the values
     * @param upper the upper bound for the values
     * @return the rows of the matrix
     */
    public final static <V extends Comparable<V>> List<Point<V, Double>> createRandomMatrix(
	    Set<V> variables, int numberOfConstraints, double lower, double upper) {
	List<Point<V, Double>> matrix = new ArrayList<Point<V, Double>>(
		numberOfConstraints);

	for (int i = 0; i < numberOfConstraints; i++) {
	    // Each row is an independent random point over the same variables.
	    matrix.add(createRandomVector(variables, lower, upper));
	}

	return matrix;
    }
}
