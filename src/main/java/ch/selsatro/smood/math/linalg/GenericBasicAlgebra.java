package ch.selsatro.smood.math.linalg;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.math.calculator.NumberCalculator;

import java.util.Arrays;

/**
 * Vector operations on Number objects. If possible, do not use this class, but {@link BasicAlgebra}, which performs on primitive double values.
 * 
 */
public final class GenericBasicAlgebra extends ObjectArrayLinearAlgebraProvider<Number> {
    /**
     * the unique instance of this class
     */
    public static final GenericBasicAlgebra INSTANCE = new GenericBasicAlgebra();

    /**
     * This is the same NumberCalculator instance that BasicAlgebra uses.
     */
    private static final Calculator<Number> calculator = NumberCalculator.INSTANCE;

    @Override
    protected Calculator<Number> getCalculator() {
        return calculator;
    }

    @Override
    public Number[] createVector(final int length) {
        // Entries start as null.
        return new Number[length];
    }

    /**
     * returns the vector with all entries equal to one
     * 
     * @param length
     *            the to be returned vector length
     * 
     * @return a vector consisting only of ones
     */
    public static Number[] unitVector(final int length) {
        // All ones, not unit length. A vector of length 9 has norm 3.
        return vectorFromScalar(1, length);
    }

    /**
     * returns a vector constant on a given scalar value
     * 
     * @param scalar
     *            scalar on which the vector should be constant
     * @param length
     *            to be returned vector length
     * 
     * @return a vector consisting of the given scalar
     */
    public static Number[] vectorFromScalar(final double scalar, final int length) {
        final Number[] vector = new Number[length];
        // Every entry refers to the same boxed Double, which is immutable.
        Arrays.fill(vector, scalar);
        return vector;
    }

    /**
     * calculates the second norm of the given vector
     * 
     * @param vector
     *            vector of which the length is calculated
     * 
     * @return second norm
     */
    public static double secondNorm(final Number[] vector) {
        // Delegates to the instance length, the Euclidean norm.
        return INSTANCE.length(vector).doubleValue();
    }

    /**
     * calculates a scalar product between two vectors
     * 
     * @param a
     *            first vector
     * @param b
     *            second vector
     * 
     * @return scalar product
     */
    public static double scalarProduct(final Number[] a, final double[] b) {
        double product = 0;
        // The length check runs only with assertions enabled. Without it, a shorter b throws
        // ArrayIndexOutOfBoundsException, while a shorter a silently ignores the extra entries of
        // b.
        assert a.length == b.length;
        for (int i = 0; i < a.length; i++) {
            product += a[i].doubleValue() * b[i];
        }
        return product;
    }

    /**
     * Calculates the cross sum of the given vector.
     * 
     * @param vector
     *            vector for which the crosssum is calculated
     * @return the cross sum of the given vector
     */
    public static double crossSum(final Number[] vector) {
        // Uses a plain double sum, unlike BasicAlgebra.crossSum, which goes through
        // NumberCalculator. An empty vector gives 0.
        double sum = 0;
        for (final Number element : vector) {
            sum += element.doubleValue();
        }
        return sum;
    }
}
