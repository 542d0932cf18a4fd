/*
 * A point backed by a primitive double array and keyed by Integer index. Values are boxed on read
 * and unboxed on write, and each write notifies the listeners.
 */
package ch.selsatro.smood.point;

import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class PrimitiveDoubleArray extends ObjectContainingPoint<Integer, Double, double[]> {

	private final Set<Integer> variables;

	public PrimitiveDoubleArray(final int numberOfVariables) {
		this(new double[numberOfVariables]);
	}

	/**
	 * The given set is stored as is, not copied. The variable count still comes from the array
	 * length.
	 */
	public PrimitiveDoubleArray(final double[] point, final Set<Integer> variables) {
		super(point);
		this.variables = variables;
	}

	public PrimitiveDoubleArray(final double[] point) {
		super(point);
		this.variables = new TreeSet<Integer>(Arrays.asList(ArrayFactory.createIntegerPossibilities(point.length)));
	}

	@Override
	public PrimitiveDoubleArray clone() {
		// Copies the array but passes the same variables set object, so the original and the clone
		// share that set.
		return new PrimitiveDoubleArray(this.getPointObject().clone(), this.variables);
	}

	@Override
	public int getNumberOfVariables() {
		return this.getPointObject().length;
	}

	@Override
	public Set<Integer> getVariables() {
		return this.variables;
	}

	@Override
	public Double getValue(final Integer variable) {
		return this.getPointObject()[variable];
	}

	@Override
	public void setValue(final Integer variable, final Double value) {
		// Unboxing a null value throws a NullPointerException before the array is written or any
		// listener is notified.
		this.getPointObject()[variable] = value;
		notifyListeners(variable, value);
	}

	@Override
	public String toString() {
		return Arrays.toString(this.getPointObject());
	}

}
