package ch.selsatro.smood.math.linalg;

import ch.selsatro.smood.math.calculator.NumberCalculator;

import java.util.Arrays;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Vector operations on primitive double arrays. Most methods box the input into Double arrays,
 * delegate to GenericBasicAlgebra and unbox the result.
 */
public final class BasicAlgebra extends BiTermedLinearAlgebraObject<double[], Double> implements LinearAlgebraProvider<double[], Double> {
    /**
     * the unique instance of this class
     */
    public static final BasicAlgebra INSTANCE = new BasicAlgebra();

    /**
     * Shared by both randomVector overloads. It is created without a seed, so the sampled values
     * differ between runs.
     */
    private static final Random rg = new Random();
    private static final NumberCalculator calculator = NumberCalculator.INSTANCE;
    private static final Logger LOGGER = LoggerFactory.getLogger(BasicAlgebra.class);

    /**
     * Boxes each component, keeping the length and order of the input.
     */
    private static Double[] toWrapperArray(final double[] vector) {
        final Double[] result = new Double[vector.length];
        for (int i = 0; i < vector.length; i++) {
            result[i] = vector[i];
        }
        return result;
    }

    /**
     * Accepts any Number subtype, because GenericBasicAlgebra returns Number arrays. A null
     * element throws NullPointerException.
     */
    private static double[] fromWrapperArray(final Number[] vector) {
        final double[] result = new double[vector.length];
        for (int i = 0; i < vector.length; i++) {
            result[i] = vector[i].doubleValue();
        }
        return result;
    }

    @Override
    public double[] createVector(final int length) {
        // All components start at 0.0.
        return new double[length];
    }

    @Override
    protected double[] mul2(final double[] a, final double[] b) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(final double[] a, final double[] b) {
        // Arrays.equals compares with Double.equals semantics, so NaN equals NaN and 0.0 differs
        // from -0.0.
        return Arrays.equals(a, b);
    }

    /**
     * Creates a vector with the components sampled from a uniform distribution
     * between -1 and 1.
     * 
     * @param length
     *            length of the returned vector
     * @return sampled point
     */
    public static double[] randomVector(final int length) {
        final double[] vector = new double[length];
        int step = 8; // use inverse of this
        for (int i = 0; i < vector.length; i++) {
            // Draws an integer in [0, 16], shifts it to [-8, 8] and divides by 8. Components
            // therefore lie on the grid -1, -0.875, ..., 0.875, 1, with both ends included.
            vector[i] = (rg.nextInt(2 * step + 1) - step) * 1.0 / step;
        }
        return vector;
    }

    /**
     * Creates a random vector.
     * 
     * @param length
     *            length of the vector
     * @param lowerBound
     *            lower bound for each component
     * @param upperBound
     *            upper bound for each component
     * @return random vector
     */
    public static double[] randomVector(final int length, final double lowerBound, final double upperBound) {
        final double[] vector = new double[length];
        for (int i = 0; i < vector.length; i++) {
            // nextDouble lies in [0, 1), so each component lies in [lowerBound, upperBound). For
            // example, with bounds -2 and 3 a draw of 0.5 gives 5 * 0.5 - 2 = 0.5.
            vector[i] = (upperBound - lowerBound) * rg.nextDouble() + lowerBound;
        }
        return vector;
    }

    /**
     * rounds every component of the given vector to the nearest integer
     * 
     * @return componentwise rounded vector
     */
    public static double[] roundVector(final double[] vector) {
        final double[] result = new double[vector.length];
        for (int i = 0; i < vector.length; i++) {
            // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
            result[i] = Math.round(vector[i]);
        }
        return result;
    }

    @Override
    public Double length(final double[] vector) {
        return GenericBasicAlgebra.INSTANCE.length(toWrapperArray(vector)).doubleValue();
    }

    @Override
    public Double distance(final double[] a, final double[] b) {
        // The Euclidean distance is computed as the length of the difference vector a - b.
        return length(sub(a, b));
    }

    @Override
    public double[] normalize(final double[] vector) {
        return fromWrapperArray(GenericBasicAlgebra.INSTANCE.normalize(toWrapperArray(vector)));
    }

    /**
     * returns the vector with all entries equal to one
     * 
     * @param length
     *            to be returned vector length
     * 
     * @return a vector consisting only of ones
     */
    public static double[] unitVector(final int length) {
        // Here "unit" means all ones, not unit length. A vector of length 4 has norm 2.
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
    public static double[] vectorFromScalar(final double scalar, final int length) {
        final double[] vector = new double[length];
        Arrays.fill(vector, scalar);
        return vector;
    }

    @Override
    protected double[] add2(final double[] a, final double[] b) {
        // Both vectors are wrapped into one array because GenericBasicAlgebra.add takes a varargs
        // list of Number arrays.
        return fromWrapperArray(GenericBasicAlgebra.INSTANCE.add(new Number[][] { toWrapperArray(a), toWrapperArray(b) }));
    }

    @Override
    public double[] sub(final double[] a, final double[] b) {
        return fromWrapperArray(GenericBasicAlgebra.INSTANCE.sub(toWrapperArray(a), toWrapperArray(b)));
    }

    @Override
    public Double scalarProduct(final double[] a, final double[] b) {
        return GenericBasicAlgebra.INSTANCE.scalarProduct(toWrapperArray(a), toWrapperArray(b)).doubleValue();
    }

    @Override
    public double[] multiplyWithScalar(final double[] vector, final Double scalar) {
        return fromWrapperArray(GenericBasicAlgebra.INSTANCE.multiplyWithScalar(toWrapperArray(vector), scalar));
    }

    public static double crossSum(final double[] vector) {
        // Sums through NumberCalculator instead of plain double addition. An empty vector gives 0.
        Number sum = 0;
        for (final double x : vector) {
            sum = calculator.add(sum, x);
        }
        return sum.doubleValue();
    }
}
