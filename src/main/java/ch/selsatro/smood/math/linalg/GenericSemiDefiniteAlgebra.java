package ch.selsatro.smood.math.linalg;

/**
 * Class with useful operations for semidefinite matrices e.g. {@code L(Y)} or {@code E}.
 * 
 */
@Deprecated
public class GenericSemiDefiniteAlgebra {

    /**
     * Maps true to 1 and false to 0, so a boolean entry can weight a product.
     */
    private static int interpreteBoolean(final boolean x) {
        if (x) {
            return 1;
        }
        return 0;
    }

    /**
     * Calculates the product of two semidefinite matrices.
     * 
     * @param a
     *            semidefinite matrix
     * @param b
     *            semidefinite matrix
     */
    public static double multiply(final Number[][] a, final Number[][] b) {
        double product = 0;
        // The size comes from the row count of a, which is taken to be square. b must be at least
        // as large.
        final int numberOfVertices = a.length;

        for (int i = 0; i < numberOfVertices; i++) {
            for (int j = 0; j < numberOfVertices; j++) {
                product += a[i][j].doubleValue() * b[i][j].doubleValue();
            }
        }

        return product;
    }

    /**
     * Calculates the product of a boolean matrix (represent a graph e.g.) with a semidefinite matrix Y.
     * 
     * @param E
     *            boolen matrix
     * @param Y
     *            semidefinite matrix
     */
    public static double multiply(final boolean[][] E, final Number[][] Y) {
        double product = 0;
        final int numberOfVertices = E.length;

        for (int i = 0; i < numberOfVertices; i++) {
            for (int j = 0; j < numberOfVertices; j++) {
                // Adds Y[i][j] for every true E[i][j]. For example, two true entries over Y values
                // 2 and 5 give 7.
                product += interpreteBoolean(E[i][j]) * Y[i][j].doubleValue();
            }
        }
        return product;
    }
}
