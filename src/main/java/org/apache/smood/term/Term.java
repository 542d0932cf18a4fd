/*
 * A term that contains Variable<V> values and scalar Objects, and that can be compared with other
 * terms. It can be asked about its subterms, its variables and the types of its subterms, and it
 * reports a computation cost. It can be simplified, and one subterm can be replaced by another.
 */
package org.apache.smood.term;

import ch.selsatro.smood.util.heap.ScalarContainer;
import ch.selsatro.smood.util.heap.VariablesContainer;

public interface Term<V> 
	extends VariablesContainer<Variable<V>>, 
	        ScalarContainer<Object>, 
	        Comparable<Term<V>>{
	public boolean hasSubterm(Term<? extends V> term);

	/**
	 * Simplifies this term.
	 * 
	 * @return a simplified term or <code>this</code>. 
	 */
	public Term<V> simplify();

	public boolean hasVariable(Variable<? extends V> var);

	public int computationCost();

	public boolean hasSubtermOfType(Class<? extends Term> clazz);

	public Term<V> substituteSubterm(Term<V> query, Term<V> target);

}
