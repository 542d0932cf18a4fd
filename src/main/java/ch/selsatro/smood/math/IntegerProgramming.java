/*
 * Turns numeric solution vectors into integer, boolean or colour assignments. Inputs are double
 * arrays, Number arrays or Points keyed by variable. Values are rounded to the nearest integer,
 * thresholded at 0.5, or read by their sign. Point results are new MapPoints filled one variable
 * at a time.
 */
package ch.selsatro.smood.math;

import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class IntegerProgramming {

    private static final Logger LOGGER = LoggerFactory.getLogger(IntegerProgramming.class);

    public static int[] roundValues(final double[] vector) {
        final int[] result = new int[vector.length];
        for (int i = 0; i < vector.length; i++) {
            // Math.round rounds half up, so 2.5 becomes 3 and -2.5 becomes -2. The cast to int
            // keeps only the low 32 bits of the long.
            result[i] = (int) Math.round(vector[i]);
        }
        return result;
    }

    public static int[] roundValues(final Number[] vector) {
        final int[] result = new int[vector.length];
        for (int i = 0; i < vector.length; i++) {
            result[i] = (int) Math.round(vector[i].doubleValue());
        }
        return result;
    }

    /**
     * The rounded values stay Long and are not narrowed to int.
     */
    public static <V> Point<V, Long> roundValues(final Point<V, ? extends Number> point) {
        final Point<V, Long> result = new MapPoint<V,Long>();
        for (final V variable : point.getVariables()) {
            result.setValue(variable, (Math.round(point.getValue(variable).doubleValue())));
        }
        return result;
    }

    /**
     * Counts the true entries.
     */
    public static int crossSum(final boolean[] vector) {
        int sum = 0;
        for (final boolean element : vector) {
            if (element) {
                sum++;
            }
        }
        return sum;
    }

    public static boolean[] interpreteAsBoolean(final double[] vector) {
        final boolean[] result = new boolean[vector.length];
        for (int i = 0; i < vector.length; i++) {
            final double value = vector[i];
            // The range check runs only when assertions are enabled. Otherwise any value at or
            // above 0.5 counts as true, for example 0.5 as true and 0.49 as false.
            assert (value >= 0d) && (value <= 1d) : "can't interprete the value :" + String.valueOf(value);
            result[i] = value >= 0.5d;
        }
        return result;
    }

    public static boolean[] interpreteAsBoolean(final Number[] vector) {
        final boolean[] result = new boolean[vector.length];
        for (int i = 0; i < vector.length; i++) {
            final double value = vector[i].doubleValue();
            assert (value >= 0d) && (value <= 1d) : "can't interprete the value :" + String.valueOf(value);
            result[i] = value >= 0.5d;
        }
        return result;
    }

    public static <V> Point<V, Boolean> interpreteAsBoolean(final Point<V, ? extends Number> point) {
        final Point<V, Boolean> result = new MapPoint<V,Boolean>();
        for (final V variable : point.getVariables()) {
            final double value = point.getValue(variable).doubleValue();
            assert (value >= 0d) && (value <= 1d) : "can't interprete the value :" + String.valueOf(value);
            result.setValue(variable, value >= 0.5d);
        }
        return result;
    }

    /**
     * an easier interpretation of a LP solution. Simple look at the signs. not very good as the float point arithmetic
     * normally delivers arbitrary values so it becomes a kind of random string.
     */
    public static boolean[] interpreteAsBoolean2(final double[] vector) {
        LOGGER.trace("interpreting by signs ...");
        final boolean[] result = new boolean[vector.length];
        for (int i = 0; i < vector.length; i++) {
            // The comparison is strict, so 0, -0.0 and NaN all map to false.
            result[i] = vector[i] > 0;
        }
        return result;
    }

    public static Boolean[] interpreteAsBoolean3(final double[] vector) {
        LOGGER.trace("interpreting by signs ...");
        final Boolean[] result = new Boolean[vector.length];
        for (int i = 0; i < vector.length; i++) {
            // Strictly positive values map to TRUE, so zero maps to FALSE here.
            if (vector[i] > 0) {
                result[i] = Boolean.TRUE;
            } else {
                result[i] = Boolean.FALSE;
            }
        }
        return result;
    }

    public static Boolean[] interpreteAsBoolean3(final Number[] vector) {
        LOGGER.trace("interpreting by signs ...");
        final Boolean[] result = new Boolean[vector.length];
        for (int i = 0; i < vector.length; i++) {
            // This Number overload uses >= 0, so zero maps to TRUE, unlike the double[] overload.
            if (vector[i].doubleValue() >= 0) {
                result[i] = Boolean.TRUE;
            } else {
                result[i] = Boolean.FALSE;
            }
        }
        return result;
    }

    public static <V> Point<V, Boolean> interpreteAsBoolean3(final Point<V, Number> point) {
        final Point<V, Boolean> result = new MapPoint<V,Boolean>();
        for (final V variable : point.getVariables()) {
            // Like the Number[] overload, zero maps to true.
            result.setValue(variable, point.getValue(variable).doubleValue() >= 0);
        }
        return result;
    }

    /**
     * Reads the vector as numberOfColors entries per vertex in sequence. For each vertex it
     * returns the index of its positive entry.
     */
    public static int[] interpreteAsColoringVariables(final int[] vector, final int numberOfColors) {
        // Integer division drops trailing entries that do not fill a whole vertex. A
        // numberOfColors of zero throws ArithmeticException.
        final int numberOfVertices = vector.length / numberOfColors;
        final int[] result = new int[numberOfVertices];
        for (int i = 0; i < numberOfVertices; i++) {
            // Integer.MIN_VALUE stays when a vertex has no positive entry.
            result[i] = Integer.MIN_VALUE;
            for (int j = 0; j < numberOfColors; j++) {
                // If several entries are positive, the highest index wins. For example, with 3
                // colours, [0,1,0,1,0,1] gives [1,2].
                if (vector[(i * numberOfColors) + j] > 0) {
                    result[i] = j;
                }
            }
        }
        return result;
    }

    public static Boolean[] toBoolean(final boolean[] array) {
        final Boolean[] result = new Boolean[array.length];
        for (int i = 0; i < array.length; i++) {
            // Uses the shared Boolean constants rather than new instances.
            if (array[i]) {
                result[i] = Boolean.TRUE;
            } else {
                result[i] = Boolean.FALSE;
            }
        }
        return result;
    }

}
