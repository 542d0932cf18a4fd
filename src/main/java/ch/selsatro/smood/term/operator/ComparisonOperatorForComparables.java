package ch.selsatro.smood.term.operator;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.interf.EvaluableAsComparable;

/**
 * Superclass for all binary operators that compare two terms evaluated to
 * comparables.
 */
public abstract class ComparisonOperatorForComparables<V, C extends Comparable<? super C>, T extends Term<V> & EvaluableAsComparable<C, Point<? super V, ?>>>
		extends ComparisonOperator<V, T> {

	/**
	 * 
	 * @param firstTerm
	 *            the first term
	 * @param secondTerm
	 *            the second term
	 * @param commutative
	 *            indicates if the terms are ordered by their string
	 *            representation.
	 */
	public ComparisonOperatorForComparables(final T firstTerm, final T secondTerm, final boolean commutative) {
		// Pass commutative as false when operand order changes the result, as with Greater.
		super(firstTerm, secondTerm, commutative);
	}

	/**
	 * interprets the comparison result between the evaluated values of
	 * {@link #getFirstTerm()} and {@link #getSecondTerm()}.
	 * 
	 * @param result
	 *            the result of the comparison
	 * @return the value of this operator
	 */
	protected abstract boolean interpreteComparisonResult(int result);

	@Override
	public final boolean evaluate(final Point<? super V, ?> point) {
		// Both operands are evaluated before comparing, and only the sign of compareTo is handed
		// on. A null first value makes compareTo throw a NullPointerException.
		final C t1 = getFirstTerm().evaluateToComparable(point);
		final C t2 = getSecondTerm().evaluateToComparable(point);
		return interpreteComparisonResult(t1.compareTo(t2));
	}
}
