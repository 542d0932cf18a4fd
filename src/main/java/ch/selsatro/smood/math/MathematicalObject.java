package ch.selsatro.smood.math;

import ch.selsatro.smood.interf.math.Divideable;
import ch.selsatro.smood.interf.math.ExponentialRootLogarithmic;
import ch.selsatro.smood.interf.math.Subtractable;
import ch.selsatro.smood.interf.math.TrigonometricFunctions;

/**
 * Arithmetic results are documented as new objects, so implementations leave this object
 * unchanged. isZero is an exact test with no tolerance for rounding. compareTo is declared here
 * rather than inherited from Comparable, so implementing types are not Comparable unless they
 * declare it too; its result is limited to -1, 0 or 1. greaterThan may compare absolute values, so
 * it need not agree with compareTo.
 */
public interface MathematicalObject<T> extends Subtractable<T>, Divideable<T>, TrigonometricFunctions<T>,
		ExponentialRootLogarithmic<T, Double> {

	/**
	 * decides wether this mathematical object is equal to the additive unit or not. True if this is equal to it else
	 * false. Attention: all imprecision or other deviations from the theoretical mathematical equality can not be
	 * considered here.
	 *
	 * @return If this number is equal to the additive unit.
	 */
	boolean isZero();

	/**
	 * decides wether this mathematical object is unexpected in the sense of the IEEE standards.
	 *
	 * @return If this mathematical object is not a member of the originally intended set.
	 */
	boolean isNan();

	/**
	 * decides wether this has a greater absolute value as a and / or a higher ordinal value.
	 *
	 * @param a
	 *            The mathematical object to be compared.
	 * @return If this has a greater value than a other mathematical object of this type.
	 */
	boolean greaterThan(T a);

	/**
	 * decides what is smaller or greater than the other mathematical object.
	 *
	 * @param a
	 *            The other mathematical object to be compared.
	 * @return -1, 0 or 1 as this is smaller, equal or greater than a.
	 */
	int compareTo(T a);

	/**
	 * gives a new mathematical object which is the result of the addition of this mathematical object with a other
	 * mathematical object by the rules of the algebraic structure of the original class.
	 *
	 * @param a
	 *            the number to be added.
	 * @return A new mathematical object which is the result of the addition of this mathematical object with a other
	 *         mathematical object by the rules of the algebraic structure of the original class.
	 */
	T add(T a);

	/**
	 * gives a new mathematical object which is the result of the multiplication of this mathematical object with a other
	 * mathematical object by the rules of the algebraic structure of the original class.
	 *
	 * @param a
	 *            the number to be multiplied with.
	 * @return A new mathematical object which is the result of the multiplication of this mathematical object with a
	 *         other mathematical object by the rules of the algebraic structure of the original class.
	 */
	T mul(T a);

	/**
	 * gives the absolute value of this mathematical object in the field of the original class.
	 *
	 * @return The absolute value of this mathematical object in the field of the original class.
	 */
	T abs();

}
