package ch.selsatro.smood.constraint;

import ch.selsatro.smood.atom.literal.NumberLiteral;
import ch.selsatro.smood.fun.sofun.LinearFunction;

import java.util.List;
import java.util.Map;

public abstract class LinearConstraint<V extends Comparable<V>, N extends Number> extends Constraint<V, Number> {

	private final LinearFunction<V, N> function;
	
	private final Number limit;
	
	public LinearConstraint(LinearFunction<V, N> function, Number limit) {
		this.function = function;
		this.limit = limit;
	}
	
	
	public final LinearFunction<V, N> getFunction() {
		return function;
	}
	
	public List<NumberLiteral<V, ? extends N>> getLiterals() {
		return this.getFunction().getLiterals();
	}
	
	/**
	 * Returns [0, 1, ..., length-1]. A length of 0 gives an empty array, and a negative length
	 * throws NegativeArraySizeException.
	 */
	public static final Integer[] createEnumeratedVector(int length) {
		Integer[] vector = new Integer[length];
		for (int i=0; i<length; i++) {
			vector[i] = i;
		}
		return vector;
	}
	
	/**
	 * returns the number of the variable belonging to the i-th entry
	 * in the vector, which is the index itself
	 * @param i the requested entry
	 * @return the number of the variable for the i-th entry of the vector
	 */	
	public final int getVariable(int i) {
		// Variables are identified by their position in the literal list here, not by the
		// literal's own variable.
		return i;
	}
	
	/**
	 * i indexes the function's literal list, so it must lie in [0, getNumberOfEntries()).
	 */
	public final double getCoefficient(int i) {
		return this.getLiterals().get(i).getCoefficient().doubleValue();
	}
	
	/**
	 * the number c in the constraint <tt>Ax <= c</tt>
	 * @return c
	 */
	public final Number getLimit() {
		return limit;
	}
	
	/**
	 * 
	 * @return the number of literals in this constraint
	 */
	public final int getNumberOfEntries() {
		return this.getFunction().getNumberOfLiterals();
	}
	
	@Override
	public <V2 extends Comparable<V2>> Constraint<V2, Number> remap(
			Map<V, V2> map) {
		throw new UnsupportedOperationException();
	}
	
}
