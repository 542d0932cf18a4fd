package org.apache.smood.atom.literal;

/**
 * Literals compare only against literals with the same variable and value types.
 */
public interface Literal<V, T> extends Comparable<Literal<V, T>> {

	/**
	 * Get the name of the variable this literal belongs to.
	 * 
	 * @return name of variable
	 */
	public V getVariable();
	
	/**
	 * Get the value of this literal.
	 * 
	 * @return value of this literal
	 */
	public T getValue();
}
