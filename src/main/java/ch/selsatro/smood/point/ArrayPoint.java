/*
 * A point backed by an object array, whose variables are the Integer keys built from
 * ArrayFactory.createIntegerPossibilities for the array length. Reads and writes index the array
 * directly, and each write notifies the listeners.
 */
package ch.selsatro.smood.point;

import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public final class ArrayPoint<V> extends ObjectContainingPoint<Integer, V, V[]> {

	private final int numberOfVariables;
	private final Class<? extends V> pointClass;

	private final Set<Integer> variables;

	/**
	 * Creates an array of the given length and element class through ArrayFactory, then delegates
	 * to the array constructor.
	 */
	public ArrayPoint(final int numberOfVariables, final Class<? extends V> pointClass) {
		this(ArrayFactory.<V>newArray(pointClass, numberOfVariables));
	}

	@SuppressWarnings("unchecked")
	public ArrayPoint(final V[] point) {
		super(point);
		this.numberOfVariables = point.length;
		// Takes the element class from the runtime component type of the array, not from any of
		// the stored values.
		this.pointClass = (Class<? extends V>) point.getClass().getComponentType();
		this.variables = new TreeSet<Integer>(Arrays.asList(ArrayFactory.createIntegerPossibilities(numberOfVariables)));
	}

	@Override
	public ArrayPoint<V> clone() {
		return new ArrayPoint<V>(this.getPointObject().clone());
	}

	@Override
	public V getValue(final Integer variable) {
		// Uses the variable as an array index; an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		return this.getPointObject()[variable];
	}

	@Override
	public void setValue(final Integer variable, final V value) {
		// The listeners are notified only after the array slot has been written.
		this.getPointObject()[variable] = value;
		notifyListeners(variable, value);
	}

	@Override
	public int getNumberOfVariables() {
		return this.numberOfVariables;
	}

	@Override
	public Set<Integer> getVariables() {
		return this.variables;
	}

	protected final Class<? extends V> getPointClass() {
		return this.pointClass;
	}

	@Override
	public String toString() {
		return Arrays.toString(this.getPointObject());
	}

}
