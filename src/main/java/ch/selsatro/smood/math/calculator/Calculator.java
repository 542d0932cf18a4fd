package ch.selsatro.smood.math.calculator;

import ch.selsatro.smood.math.linalg.MathematicalObject;

/**
 * Operations over one value type T. max and min take any number of values, and each implementation
 * decides what an empty call returns.
 */
public interface Calculator<T> extends MathematicalObject<T> {
	/**
	 * we have to take care, that for all T t and Class<K> caluclator.getInputType().isAssignableFrom(t.getClass()) == (t instanceof
	 * Class<K>)
	 */
	Class<T> getInputType();

	T div(T x, T y);

	/**
	 * The exponent is always a Double, whatever T is.
	 */
	T power(T value, Double exponent);

	T abs(T value);

	T exp(T value);

	T log(T value);

	T sqrt(T value);

	T sin(T value);

	T cos(T value);

	T tan(T value);

	T arcsin(T value);

	T arccos(T value);

	T arctan(T value);

	@SuppressWarnings("unchecked")
	T max(T... values);

	@SuppressWarnings("unchecked")
	T min(T... values);

}
