/*
 * Maps a raw value to a scalar term by first matching type: Boolean, Number, other Comparable,
 * else generic, which also receives null.
 */
package ch.selsatro.smood.term;

import ch.selsatro.smood.term.bool.BooleanTermFactory;
import ch.selsatro.smood.term.comparable.ComparableScalar;
import ch.selsatro.smood.term.math.MathTermFactory;

public class TermFactory {

	public static <V> Term<V> createScalar( final Object scalarValue ) {
		if ( scalarValue instanceof Boolean ) {
			return BooleanTermFactory.createScalar( (Boolean) scalarValue );
		} else if ( scalarValue instanceof Number ) {
			return MathTermFactory.createScalar( (Number) scalarValue );
		} else if ( scalarValue instanceof Comparable<?> ) {
			return ComparableScalar.create( (Comparable) scalarValue );
		} else {
			return new GenericScalar( scalarValue );
		}
	}
}
