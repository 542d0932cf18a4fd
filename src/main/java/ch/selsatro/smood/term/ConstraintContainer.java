/*
 * Adapts a Constraint to a boolean term: evaluating it at a point asks the constraint whether that
 * point satisfies it, and its variables are the constraint's plain variables, each wrapped as a
 * BooleanVariable. Scalar values come straight from the constraint, simplify returns the term
 * itself, and string rendering, cost and type search throw UnsupportedOperationException.
 */
package ch.selsatro.smood.term;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.AbstractBooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;
import ch.selsatro.smood.term.bool.BooleanVariable;

import java.util.HashSet;
import java.util.Set;

public class ConstraintContainer<V, C extends Constraint<V, Object>> extends AbstractBooleanTerm<V> {

	private final C constraint;

	public ConstraintContainer( final C constraint ) {
		this.constraint = constraint;
	}

	public static final <V, C extends Constraint<V, Object>> ConstraintContainer<V, C> create( final C constraint ) {
		return new ConstraintContainer<V, C>( constraint );
	}

	public final C getConstraint() {
		return constraint;
	}

	@Override
	public boolean hasSubtermOfType( final Class<? extends org.apache.smood.term.Term> termType ) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean evaluate( final Point<? super V, ?> point ) {
		return getConstraint().isSatisfied( point );
	}

	@Override
	public boolean hasSubterm( final org.apache.smood.term.Term<? extends V> other ) {
		// The term has no children, so only a term equal to it counts as a subterm.
		return this.equals( other );
	}

	@Override
	protected Set<? extends BooleanVariable<V>> getVariablesUncached() {
		// The constraint's cardinality serves as the initial capacity of the set.
		final Set<BooleanVariable<V>> result = new HashSet<BooleanVariable<V>>( getConstraint().getCardinality() );
		for ( V variable : getConstraint().getVariables() ) {
			result.add( BooleanTermFactory.<V> createVariable( variable ) );
		}
		return result;
	}

	@Override
	public Set<Object> getScalarValues() {
		return constraint.getScalarValues();
	}

	@Override
	public void toString( final int stopLevel, final StringBuilder sb ) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int computationCost() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Term<V> simplify() {
		return this;
	}
}
