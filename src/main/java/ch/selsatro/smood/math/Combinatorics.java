/*
 * Counting helpers computed in double precision.
 */
package ch.selsatro.smood.math;

public class Combinatorics {

    /**
     * Returns 1 for n of zero or less. From 171 upward the result exceeds double range and becomes
     * Infinity.
     */
    public static double factorial(final int n) {
        double result = 1d;
        for (int i = 1; i <= n; i++) {
            result *= i;
        }
        return result;
    }

    /**
     * Computes n(n-1)/2; for example, n = 5 gives 5*4/2 = 10.
     */
    public static long choose2(final int n) {
        double result = n;
        result *= result - 1d;
        result /= 2d;
        return Math.round(result);
    }

    @Deprecated
    public static double choose(final int k,
            final int n) {
        assert n >= k : "can't choose " + k + " of " + n + " !";
        return factorial(n) / (factorial(k) * factorial(n - k));
    }

    public static double numberOfPossibleClauses(final int n,
            final int k) {
        // For example, n = 3 and k = 2 give 2^2 * 3 = 12.
        return Math.pow(2d, k) * choose(k, n);
    }
}
