package ch.selsatro.smood.term.bool.linalg;

import ch.selsatro.smood.math.linalg.UnequalArrayLengthException;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;

/**
 * This class provides some notion of vector algebra based on the
 * boolean terms.
 *
 */
public class BooleanVectorAlgebra {

    /**
     * Creates a boolean vector with variables named by the
     * given prefix.
     *
     * @param length the length of the vector.
     * @param prefix the name prefix of the variable symbols.
     *
     * @return   the boolean vector.
     */
    public static BooleanTerm<String>[] createVector(int length, String prefix) {
        // Generic arrays cannot be created in Java, so a raw array is filled and returned under
        // the generic type. Names are the prefix plus the index; prefix "x" and length 3 give x0,
        // x1, x2. Length 0 gives an empty vector and a negative length throws
        // NegativeArraySizeException.
        BooleanTerm[] result = new BooleanTerm[length];
        for (int i = 0; i < length; i++) {
            result[i] = BooleanTermFactory.createVariable(prefix + i);
        }
        return result;
    }

    /**
     * Converts the scalar product of two vectors a and b into a
     * disjunctive normal form.<br>
     * The subterms of the produced term contain the conjunction of the
     * i-th entry of a with the i-th entry of b; the entire term is connected
     * as a disjunction of these conjunctions.
     *
     * @param <V>     the variable type of the booleans
     * @param first   the vector a
     * @param second  the vector b
     *
     * @return       a term of the form (a1 AND b1) OR (a2 AND b2) OR ...
     */
    public static <V extends Comparable<V>> BooleanTerm<V> scalarProductAsDnf(BooleanTerm<V>[] first,
                                                                              BooleanTerm<V>[] second)
        throws UnequalArrayLengthException {

        // Entries are paired by index, so unequal lengths are rejected before any term is built.
        if (first.length != second.length) {
            throw new UnequalArrayLengthException(first.length + " must be " +
                                                  "equal to " + second.length);
        }

        BooleanTerm[] result = new BooleanTerm[first.length];
        for (int i = 0; i < first.length; i++) {
            // Each pair becomes ai AND bi, and the conjunctions are joined by one OR below.
            result[i] = first[i].and(second[i]);
        }

        return BooleanTermFactory.createOr(result);
    }

    /**
     * Converts the scalar product of two vectors a and b into a
     * conjunctive normal form.<br>
     * The subterms of the produced term contain the disjunction of the
     * i-th entry of a with the i-th entry of b; the entire term is connected
     * as a conjunction of these disjunctions.
     *
     * @param <V>     the variable type of the booleans
     * @param first   the vector a
     * @param second  the vector b
     *
     * @return      a term of the form (a1 OR b1) AND (a2 OR b2) AND ...
     */
    public static <V extends Comparable<V>> BooleanTerm<V> scalarProductAsCnf(BooleanTerm<V>[] first,
                                                                              BooleanTerm<V>[] second)
        throws UnequalArrayLengthException {

        if (first.length != second.length) {
            throw new UnequalArrayLengthException(first.length + " must be " +
                                                  "equal to " + second.length);
        }

        BooleanTerm[] result = new BooleanTerm[first.length];
        for (int i = 0; i < first.length; i++) {
            // Each pair becomes ai OR bi, and the disjunctions are joined by one AND below.
            result[i] = first[i].or(second[i]);
        }

        return BooleanTermFactory.createAnd(result);
    }
}
