/*
 * Helper that a two-child term can hold to share child handling: it keeps the first and second
 * child and answers subterm queries by asking them in that order. Scalar values, variables and the
 * child list are computed on first request, stored, and returned as the same object afterwards;
 * these getters are synchronized so concurrent first calls compute only once.
 */
package ch.selsatro.smood.term;

import ch.selsatro.smood.util.heap.VariablesContainers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.smood.term.Variable;

/**
 * Contains children and exposes useful methods, like getVariables().
 */
public final class BiTermContainer<V, T extends org.apache.smood.term.Term<V>> {

	private final T firstTerm;
	private final T secondTerm;

	/**
	 * Null in these three fields means not yet computed.
	 */
	private Set<Object> scalarValues = null;
	private Set<Variable<V>> variables = null;
	private List<T> termList = null;

	public BiTermContainer( final T firstTerm, final T secondTerm ) {
		this.firstTerm = firstTerm;
		this.secondTerm = secondTerm;
	}

	public final T getFirstTerm() {
		return firstTerm;
	}

	public final T getSecondTerm() {
		return secondTerm;
	}

	public final boolean hasSubterm( final org.apache.smood.term.Term<? extends V> other ) {
		if ( getFirstTerm().hasSubterm( other ) ) {
			return true;
		} else if ( getSecondTerm().hasSubterm( other ) ) {
			return true;
		} else {
			return false;
		}
	}

	public final boolean hasSubtermOfType( final Class<? extends org.apache.smood.term.Term> termType ) {
		if ( termType.isInstance( this ) ) {
			return true;
		} else if ( getFirstTerm().hasSubtermOfType( termType ) ) {
			return true;
		} else if ( getSecondTerm().hasSubtermOfType( termType ) ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * LinkedHashSet keeps the first child's values ahead of the second's and drops repeats, so {1,
	 * 2} and {2, 3} give [1, 2, 3], then wrapped read-only.
	 */
	public synchronized Set<Object> getScalarValues() {
		if ( scalarValues == null ) {
			scalarValues = new LinkedHashSet<>();
			scalarValues.addAll( getFirstTerm().getScalarValues() );
			scalarValues.addAll( getSecondTerm().getScalarValues() );
			scalarValues = Collections.unmodifiableSet( scalarValues );
		}
		return scalarValues;
	}

	public final synchronized Set<Variable<V>> getVariables() {
		if ( variables == null ) {
			variables = VariablesContainers.getVariables( getFirstTerm(), getSecondTerm() );
		}
		return variables;
	}

	/**
	 * Holds exactly two entries, first child then second.
	 */
	public synchronized List<T> getTerms() {
		if ( termList == null ) {
			termList = new ArrayList<>( 2 );
			termList.add( getFirstTerm() );
			termList.add( getSecondTerm() );
		}
		return termList;
	}
}
