/*
 * Leaf term holding any value: it has no variables, its only scalar value is the value itself, its
 * cost is 1 and it prints as the value.
 */
package ch.selsatro.smood.term;

import java.util.Collections;
import java.util.Set;

import org.apache.smood.term.Variable;

public class GenericScalar<V, T> extends Term<V> {

	private final T value;

	private final Set<Object> scalarValues;

	private final Set<Variable<V>> variables = Collections.emptySet();

	public GenericScalar( final T value ) {
		this.value = value;
		// The singleton set is built once here; Collections.singleton accepts null, giving a set
		// holding null.
		this.scalarValues = Collections.<Object> singleton( value );
	}

	@Override
	public int computationCost() {
		return 1;
	}

	@Override
	public boolean hasSubterm( final org.apache.smood.term.Term<? extends V> other ) {
		return this.equals( other );
	}

	@Override
	public boolean hasSubtermOfType( final Class<? extends org.apache.smood.term.Term> termType ) {
		return termType.isInstance( this );
	}

	@Override
	public void toString( final int stopLevel, final StringBuilder sb ) {
		// StringBuilder.append(Object) prints null as "null"; stopLevel is not consulted, so the
		// value always prints in full.
		sb.append( value );
	}

	@Override
	public Set<Object> getScalarValues() {
		return scalarValues;
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		return variables;
	}

	@Override
	public GenericScalar<V, T> simplify() {
		return this;
	}
}
