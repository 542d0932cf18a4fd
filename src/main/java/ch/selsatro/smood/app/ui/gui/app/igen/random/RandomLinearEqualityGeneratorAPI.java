/*
 * Builds random linear equality systems A x = b from a shared random matrix library. Two overloads
 * draw A and b independently, one with double bounds and one with int bounds. Only the int
 * overload and the solution-based method carry @InstanceGenerator. The third method draws a random
 * x and derives b from it.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.random;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.dp.CompactLinearEqualityProblem;
import ch.selsatro.smood.igen.random.RandomLinearProblemLibrary;
import ch.selsatro.smood.math.linalg.BasicAlgebra;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.DoubleRange;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

public class RandomLinearEqualityGeneratorAPI {

    @Description("create random LP system (Ax=b)")
    public static final CompactLinearEqualityProblem createRandomInstance(@Name("${number.of} ${variables}")
    @IntegerRange
    final int numberOfVariables, @Name("${number.of} ${constraints}")
    @IntegerRange
    final int numberOfConstraints, @Name("lower.bound")
    @DoubleRange
    final double lower, @Name("upper.bound")
    @DoubleRange
    final double upper) {
        // Checked only when assertions are enabled with -ea.
        assert upper >= lower;
        final double[][] matrix = RandomLinearProblemLibrary.createRandomMatrix(numberOfVariables, numberOfConstraints, lower, upper);
        // b is drawn independently of A, with one entry per constraint, so the system need not
        // have a solution.
        final double[] vector = RandomLinearProblemLibrary.createRandomVector(numberOfConstraints, lower, upper);
        return new CompactLinearEqualityProblem(matrix, vector);

    }

    /**
     * IntegerRange(lowerBound = Integer.MIN_VALUE) lets the bounds be negative.
     */
    @InstanceGenerator
    @Description("create random LP system (Ax=b)")
    public static final CompactLinearEqualityProblem createRandomInstance(@Name("${number.of} ${variables}")
    @IntegerRange
    final int numberOfVariables, @Name("${number.of} ${constraints}")
    @IntegerRange
    final int numberOfConstraints, @Name("lower.bound")
    @IntegerRange(lowerBound = Integer.MIN_VALUE)
    final int lower, @Name("upper.bound")
    @IntegerRange(lowerBound = Integer.MIN_VALUE)
    final int upper) {
        assert upper >= lower;
        final double[][] matrix = RandomLinearProblemLibrary.createRandomMatrix(numberOfVariables, numberOfConstraints, lower, upper);
        final double[] vector = RandomLinearProblemLibrary.createRandomVector(numberOfConstraints, lower, upper);
        return new CompactLinearEqualityProblem(matrix, vector);

    }

    /**
     * Guarantees a solvable system by building b from a known x.
     */
    @InstanceGenerator
    @Description("create random LP system (Ax=b) with solution")
    public static final CompactLinearEqualityProblem createRandomInstanceWithSolution(@Name("${number.of} ${variables}")
    @IntegerRange
    final int numberOfVariables, @Name("${number.of} ${constraints}")
    @IntegerRange
    final int numberOfConstraints, @Name("lower.bound")
    @IntegerRange(lowerBound = Integer.MIN_VALUE)
    final int lower, @Name("upper.bound")
    @IntegerRange(lowerBound = Integer.MIN_VALUE)
    final int upper) {
        final double[][] matrix = RandomLinearProblemLibrary.createRandomMatrix(numberOfVariables, numberOfConstraints, lower, upper);
        // Filled below, with one right-hand side per constraint.
        final double[] vector = new double[numberOfConstraints];
        // x holds one entry per variable, drawn from the same bounds as the matrix.
        final double[] solution = RandomLinearProblemLibrary.createRandomVector(numberOfVariables, lower, upper);
        // Each matrix[i] must be a row of numberOfVariables entries for the scalar product with x.
        // For example, row [2, -1] and x = [3, 1] give b_i = 2*3 + (-1)*1 = 5.
        for (int i = 0; i < numberOfConstraints; i++) {
            vector[i] = BasicAlgebra.INSTANCE.scalarProduct(solution, matrix[i]);
        }
        return new CompactLinearEqualityProblem(matrix, vector);
    }



}
