package org.apache.smood.term;

/**
 * Wraps an identifier of type V; terms hold these wrappers as their variables.
 */
public interface Variable<V>{
	
	/**
	 * Returns the value this variable represents. Depending on the domain this
	 * may be an identifier or some other object
	 * 
	 * @return variable identifier
	 */
	public V getVariable();
}
