package ch.selsatro.smood.term.bool.linalg;

import ch.selsatro.smood.math.linalg.UnequalArrayLengthException;
import ch.selsatro.smood.term.bool.BooleanTerm;

/**
 * Defines several basic operations on matrices containing boolean terms.
 *
 */
public class BooleanMatrixAlgebra {

    public static BooleanTerm<String>[][] createMatrix(int numberOfRows, int numberOfColumns, String prefix) {
        BooleanTerm[][] result = new BooleanTerm[numberOfRows][];
        for (int i = 0; i < numberOfRows; i++) {
            result[i] = BooleanVectorAlgebra.createVector(numberOfColumns, prefix + i + "_");
        }
        return result;
    }

    public static <V extends Comparable<V>> BooleanTerm<V>[][] transpose(BooleanTerm<V>[][] matrix) {
        BooleanTerm[][] result = new BooleanTerm[matrix[0].length][matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[i].length; j++) {
                result[j][i] = matrix[i][j];
            }
        }
        return result;
    }

    /**
     * Computes the product of a matrix A with a vector b, where each
     * entry of the result is the scalar product of a row of A with b
     * in disjunctive normal form.
     *
     * @param <V>     the variable type of the booleans
     * @param matrix  the matrix A
     * @param vector  the vector b
     *
     * @return       a vector whose i-th entry is the disjunction of the
     *               conjunctions of the entries of the i-th row of A
     *               with the corresponding entries of b.
     */
    public static <V extends Comparable<V>> BooleanTerm<V>[] and(BooleanTerm<V>[][] matrix,
                                                                 BooleanTerm<V>[] vector)
        throws UnequalArrayLengthException {

        if (matrix[0].length != vector.length) {
            throw new UnequalArrayLengthException(matrix[0].length + " must be " +
                                                  "equal to " + vector.length);
        }

        BooleanTerm[] result = new BooleanTerm[matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            result[i] = BooleanVectorAlgebra.scalarProductAsDnf(matrix[i], vector);
        }

        return result;
    }

    /**
     * Computes the product of a matrix A with a vector b, where each
     * entry of the result is the scalar product of a row of A with b
     * in conjunctive normal form.
     *
     * @param <V>     the variable type of the booleans
     * @param matrix  the matrix A
     * @param vector  the vector b
     *
     * @return       a vector whose i-th entry is the conjunction of the
     *               disjunctions of the entries of the i-th row of A
     *               with the corresponding entries of b.
     */
    public static <V extends Comparable<V>> BooleanTerm<V>[] or(BooleanTerm<V>[][] matrix,
                                                                BooleanTerm<V>[] vector)
        throws UnequalArrayLengthException {

        if (matrix[0].length != vector.length) {
            throw new UnequalArrayLengthException(matrix[0].length + " must be " +
                                                  "equal to " + vector.length);
        }

        BooleanTerm[] result = new BooleanTerm[matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            result[i] = BooleanVectorAlgebra.scalarProductAsCnf(matrix[i], vector);
        }

        return result;
    }

    /**
     * Return the matrix product of two matrices containing boolean terms.
     * <br>
     * Each entry of the produced matrix is the scalar product of a row of
     * the first matrix with a column of the second one in disjunctive
     * normal form.
     */
    public static <V extends Comparable<V>> BooleanTerm<V>[][] and(BooleanTerm<V>[][] matrix,
                                                                   BooleanTerm<V>[][] other)
        throws UnequalArrayLengthException {

        BooleanTerm[][] bTransposed = transpose(other);
        if (matrix[0].length != other.length) {
            throw new UnequalArrayLengthException(matrix[0].length + " must be " +
                                                  "equal to " + other.length);
        }
        BooleanTerm[][] result = new BooleanTerm[matrix.length][bTransposed.length];

        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < bTransposed.length; j++) {
                result[i][j] = BooleanVectorAlgebra.scalarProductAsDnf(matrix[i], bTransposed[j]);
            }
        }
        return result;
    }
}
