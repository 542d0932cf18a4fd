package ch.selsatro.smood.graph;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * A sorted set of comparable elements that is itself comparable: element by element, then by size. It serves as a
 * vertice that stands for several vertices merged into one.
 *
 * @param <V>
 *            the element type
 */
public class ComparableSet<V extends Comparable<V>> extends TreeSet<V> implements Comparable<ComparableSet<V>> {

	private static final long serialVersionUID = 1L;

	public ComparableSet(final Collection<? extends V> elements) {
		super(elements);
	}

	@Override
	public int compareTo(final ComparableSet<V> other) {
		final Iterator<V> otherIterator = other.iterator();
		for (final V element : this) {
			if (!otherIterator.hasNext()) {
				return 1;
			}
			final int comparison = element.compareTo(otherIterator.next());
			if (comparison != 0) {
				return comparison;
			}
		}
		return otherIterator.hasNext() ? -1 : 0;
	}
}
