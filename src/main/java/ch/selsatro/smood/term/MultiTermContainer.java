/*
 * Helper that a term with any number of children can hold: it copies and sorts the children once
 * at construction, so their order is canonical, and answers subterm and type queries by scanning
 * them in that order. Variables and scalar values are gathered from all children on first request
 * and then returned from fields, under synchronization.
 */
package ch.selsatro.smood.term;

import ch.selsatro.smood.util.heap.ScalarContainers;
import ch.selsatro.smood.util.heap.VariablesContainers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.smood.term.Variable;

/**
 * Contains children and exposes useful methods, like getVariables().
 */
public final class MultiTermContainer<V, T extends org.apache.smood.term.Term<V>> {

	private final List<T> terms;

	private Set<Variable<V>> variables = null;
	private Set<Object> scalarValues = null;

	public MultiTermContainer( final Collection<? extends T> terms ) {
		this.terms = new ArrayList<T>( terms );
		// Sorting uses the children's compareTo; for subclasses of the Term class shown here that
		// compares string forms, so children printing "b" and "a" are stored as a, b.
		Collections.sort( this.terms );
	}

	public List<T> getTerms() {
		return terms;
	}

	public final int getNumberOfTerms() {
		return getTerms().size();
	}

	/**
	 * Positions follow the sorted order, not the order passed in; an out-of-range position throws
	 * IndexOutOfBoundsException.
	 */
	public final T getTerm( final int position ) {
		return getTerms().get( position );
	}

	public final boolean hasSubtermOfType( final Class<? extends org.apache.smood.term.Term> termType ) {
		if ( termType.isInstance( this ) ) {
			return true;
		} else {
			for ( T term : getTerms() ) {
				if ( term.hasSubtermOfType( termType ) ) {
					return true;
				}
			}
			return false;
		}
	}

	public final boolean hasSubterm( final org.apache.smood.term.Term<? extends V> other ) {
		for ( T child : getTerms() ) {
			if ( child.hasSubterm( other ) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a new list with each child's substitution result, in sorted order; the container's
	 * own list is not changed.
	 */
	public final List<org.apache.smood.term.Term<V>> substituteTerms( final org.apache.smood.term.Term<V> other,
																		final org.apache.smood.term.Term<V> replacement ) {
		final List<org.apache.smood.term.Term<V>> newChildren = new ArrayList<org.apache.smood.term.Term<V>>( getTerms().size() );
		for ( T child : getTerms() ) {
			newChildren.add( child.substituteSubterm( other, replacement ) );
		}
		return newChildren;
	}

	public final synchronized Set<Variable<V>> getVariables() {
		if ( variables == null ) {
			variables = VariablesContainers.getVariables( getTerms() );
		}
		return variables;
	}

	public final synchronized Set<Object> getScalarValues() {
		if ( scalarValues == null ) {
			scalarValues = ScalarContainers.getScalarValues( getTerms() );
		}
		return scalarValues;
	}
}
