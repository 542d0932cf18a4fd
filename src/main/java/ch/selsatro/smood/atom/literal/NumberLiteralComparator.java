/*
 * Orders literals by coefficient value, smaller first when ascending and larger first otherwise.
 */
package ch.selsatro.smood.atom.literal;

import java.util.Comparator;

public class NumberLiteralComparator<V> implements Comparator<NumberLiteral<V, Double>> {

    public final boolean ascending;

    public NumberLiteralComparator(final boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(final NumberLiteral<V, Double> literal1, final NumberLiteral<V, Double> literal2) {
        if (literal1.getValue().doubleValue() == literal2.getValue().doubleValue()) {
            return 0;
        }
        // Example: ascending with 1.0 vs 2.0 gives true ^ true = false, so −1; equal values
        // already returned 0.
        return ascending ^ literal1.getValue().doubleValue() < literal2.getValue().doubleValue() ? 1 : -1;
    }

}
