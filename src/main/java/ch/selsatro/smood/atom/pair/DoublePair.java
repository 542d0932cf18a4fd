/*
 * Models a pair of variables weighted by a double coefficient, with static helpers for
 * integer-indexed pairs. toPairs turns a square coefficient matrix into pairs, toMatrix rebuilds a
 * matrix from pairs, and both evaluate methods add up coefficient times the values of the two
 * variables at a point.
 */
package ch.selsatro.smood.atom.pair;

import ch.selsatro.smood.util.EqualsHelper;

import java.util.Arrays;

public class DoublePair<V> extends Pair<V> implements org.apache.smood.atom.pair.DoublePair<V> {

    private final Double coefficient;

    public DoublePair(final V v1, final V v2, final Double coefficient) {
        super(v1, v2);
        this.coefficient = coefficient;
    }

    @Override
    public double getCoefficient() {
        return this.coefficient;
    }

    @Override
    public boolean equals(final Object object) {
        final Boolean basicTest = EqualsHelper.equalByReferenceAndClass(this, object);
        // When the helper returns null, the object is cast and compared by coefficient and
        // variables.
        return basicTest != null ? basicTest.booleanValue() : equals((DoublePair) object);
    }

    private boolean equals(final DoublePair<V> otherPair) {
        // Exact primitive comparison; a coefficient of 0.0 and one of -0.0 count as equal here.
        if (getCoefficient() != otherPair.getCoefficient()) {
            return false;
        }
        return getVariables().equals(otherPair.getVariables());
    }

    @Override
    public int hashCode() {
        return super.hashCode() + this.coefficient.hashCode();
    }

    public final static DoublePair<Integer>[] toPairs(final double[][] matrix) {
        int sum = 0;
        for (final double[] element : matrix) {
            sum += element.length;
        }
        final int numberOfPairs = sum;
        // One slot per matrix entry; skipped entries leave the tail unused, which the final copy
        // trims. For [[0,2],[3,0]], four slots are filled with (0,1,2) and (1,0,3).
        final DoublePair[] pairs = new DoublePair[numberOfPairs];
        int counter = 0;
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[i].length; j++) {
                // Only zero diagonal entries are skipped; off-diagonal zeros still become pairs.
                if (i == j && matrix[i][j] == 0) {
                    continue;
                }
                pairs[counter++] = new DoublePair<Integer>(i, j, matrix[i][j]);
            }
        }
        return Arrays.copyOf(pairs, counter);
    }

    public final static double[][] toMatrix(final DoublePair<Integer>[] pairs, final int numberOfVariables) {
        final double[][] matrix = new double[numberOfVariables][numberOfVariables];
        for (final DoublePair<Integer> pair : pairs) {
            // Pairs sharing the same indices add up, and every index must be below
            // numberOfVariables.
            matrix[pair.getVariable(0)][pair.getVariable(1)] += pair.getCoefficient();
        }
        return matrix;
    }

    public final static double evaluate(final DoublePair<Integer>[] pairs, final double[] point) {
        double sum = 0;
        for (final DoublePair<Integer> pair : pairs) {
            // Gives x^T M x when the pairs come from toPairs(M).
            sum += pair.getCoefficient() * point[pair.getVariable(0)] * point[pair.getVariable(1)];
        }
        return sum;
    }

    public final static Double evaluate(final DoublePair<Integer>[] pairs, final Number[] point,
            final boolean nullAllowed) {
        double sum = 0;
        for (final DoublePair<Integer> pair : pairs) {
            if (nullAllowed) {
                // Without nullAllowed, a null value makes doubleValue throw a
                // NullPointerException.
                if (point[pair.getVariable(0)] == null || point[pair.getVariable(1)] == null) {
                    return null;
                }
            }
            sum += pair.getCoefficient() * point[pair.getVariable(0)].doubleValue()
                    * point[pair.getVariable(1)].doubleValue();

        }
        return new Double(sum);
    }

}
