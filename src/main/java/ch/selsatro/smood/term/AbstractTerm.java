package ch.selsatro.smood.term;

public abstract class AbstractTerm<V> {

	private Integer computedHashCode = null;

	/**
	 * The term compareTo is mainly used for canonical ordering and unifying equivalent formulas.
	 * <p>
	 * Subclasses can overwrite this method to compare before applying toString().
	 * 
	 * @return a negative value, zero or a positive value if this is before, equal or after 'other' in ordering.
	 */
	protected int compareTo( final AbstractTerm<V> other ) {
		return toString().compareTo( other.toString() );
	}

	@Override
	public final int hashCode() {
		// Taken from toString() on first call and cached, so the string form must not change
		// afterwards.
		if ( computedHashCode == null ) {
			computedHashCode = toString().hashCode();
		}
		return computedHashCode.intValue();
	}
}
