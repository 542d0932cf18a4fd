package ch.selsatro.smood.vo;

import ch.selsatro.smood.point.Point;

/**
 * Makes points of a problem and changes them one variable at a time, for the local search algorithms.
 *
 * @param <V>
 *            the variable type
 * @param <T>
 *            the value type
 */
public interface Variator<V, T> {

	/**
	 * @return a new point with a random value for each variable
	 */
	Point<V, T> randomStartPoint();

	/**
	 * @return the variable that the next mutation should change
	 */
	V getVariableToVariate();

	/**
	 * changes the value of one variable of the point.
	 */
	void mutateObject(Point<V, T> point);

	/**
	 * changes the value of the given variable of the point.
	 */
	void mutateObject(Point<V, T> point, V variable);

	/**
	 * @return a mutated copy of the parent; the parent stays as it was
	 */
	Point<V, T> createMutatedChild(Point<V, T> parent);
}
