/*
 * Euclid's greatest common divisor on doubles, folded pairwise over any number of values.
 */
package ch.selsatro.smood.math;

public class Gcd {
    public static final double gcd(final double... values) {
        /*
         * for right comparison with 0d
         */
        final double LIMIT = 1.1920928955078125e-07;
        switch (values.length) {
        case 0:
            return 1d;
        case 1:
            return values[0];
        case 2:
            final double a = values[0];
            final double b = values[1];
            // The swap ensures a >= b from here on.
            if (b > a) {
                return gcd(b, a);
            }
            if ((a == 0d) || (a == 1d) || (a < LIMIT)) {
                return b;
            }
            if ((b == 0d) || (b == 1d) || (b < LIMIT)) {
                return (b == 1d) ? b : a;
            }
            // Takes one Euclid step. For example, gcd(12,8) goes to gcd(4,8), then to gcd(8,4),
            // then gcd(0,4), then gcd(4,0), which returns 4.
            final double mod = a % b;
            return gcd(mod, b);
        default:
            double gcdUntilNow = values[0];
            for (int i = 1; i < values.length; i++) {
                gcdUntilNow = gcd(gcdUntilNow, values[i]);
            }
            return gcdUntilNow;
        }
    }

}
