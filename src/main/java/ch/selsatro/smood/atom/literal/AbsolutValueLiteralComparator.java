package ch.selsatro.smood.atom.literal;

import java.util.Comparator;

/**
 * Ordering of literals by the absolute value of their numeric value, either ascending or descending.
 *
 * @param <V> type of the variables
 */
@SuppressWarnings("cast")
public class AbsolutValueLiteralComparator<V>  implements Comparator<Literal<V, Number>> {

	public final boolean ascending;

	public AbsolutValueLiteralComparator(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public int compare(Literal<V, Number> o1, Literal<V, Number> o2) {
		// Compares by magnitude only, so -3 and 3 are equal. Descending order just swaps the
		// operands. Double.compareTo places NaN above every number.
		final Double al = Math.abs(((Number)o1.getValue()).doubleValue());
		final Double bl = Math.abs(((Number)o2.getValue()).doubleValue());

		if (ascending) {
			return al.compareTo(bl);
		} else {
			return bl.compareTo(al);
		}
	}

}
