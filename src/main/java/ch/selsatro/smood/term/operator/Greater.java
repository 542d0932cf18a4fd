/*
 * Strict greater-than between two terms whose values are Comparable. Unlike Equal, operand order
 * is kept as given, since a > b and b > a differ. Evaluation is inherited from
 * ComparisonOperatorForComparables: it compares the two evaluated values, and
 * interpreteComparisonResult turns the sign into the answer. Simplification and substitution
 * rebuild the operator through dynamicCreation.
 */
package ch.selsatro.smood.term.operator;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;
import ch.selsatro.smood.term.comparable.ComparableTerm;
import ch.selsatro.smood.term.interf.EvaluableAsComparable;
import ch.selsatro.smood.term.math.MathTerm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a greater term.
 */
public final class Greater<V, C extends Comparable<? super C>, T extends Term<V> & EvaluableAsComparable<C, Point<? super V, ?>>>
		extends ComparisonOperatorForComparables<V, C, T> {

	private static final Logger LOGGER = LoggerFactory.getLogger(Greater.class);

	private Greater(final T a, final T b) {
		// false keeps a as the first term, so operands are compared in the order written.
		super(a, b, false);
	}

	public static <V, C extends Comparable<? super C>, T extends Term<V> & EvaluableAsComparable<C, Point<? super V, ?>>> Greater<V, C, T> create(
			final T a, final T b) {
		return new Greater<>(a, b);
	}

	@SuppressWarnings("unchecked")
	private static <V> BooleanTerm<V> dynamicCreation(final org.apache.smood.term.Term<V> term1,
			final org.apache.smood.term.Term<V> term2) {
		// The first matching kind wins, so two math terms give a math comparison. Mixed kinds,
		// such as math with boolean, reach the assertion failure with both classes in the message.
		if ((term1 instanceof MathTerm) && (term2 instanceof MathTerm)) {
			return (BooleanTerm<V>) Greater.create((MathTerm) term1, (MathTerm) term2);
		}
		if ((term1 instanceof BooleanTerm) && (term2 instanceof BooleanTerm)) {
			return (BooleanTerm<V>) Greater.create((BooleanTerm) term1,
					(BooleanTerm) term2);
		}
		if ((term1 instanceof ComparableTerm)
				&& (term2 instanceof ComparableTerm)) {
			return (BooleanTerm<V>) Greater.create((ComparableTerm) term1, (ComparableTerm) term2);
		}
		throw ExceptionFactory.throwAssertionError("unsupported combination: "
				+ term1.getClass() + ", " + term2.getClass(), LOGGER);
	}

	@Override
	protected boolean interpreteComparisonResult(final int result) {
		// Only a positive compareTo result counts: values 5 and 3 give true, while 3 and 3 give 0
		// and thus false.
		if (result > 0) {
			return true;
		}
		return false;
	}

	@Override
	public BooleanTerm<V> simplify() {
		// A term is never greater than itself, so equal operands become constant false. Otherwise
		// both sides are simplified and the operator is rebuilt with the same operand order.
		if (getFirstTerm().equals(getSecondTerm())) {
			return BooleanTermFactory.createScalar(false);
		}
		final org.apache.smood.term.Term<V> term1 = getFirstTerm().simplify();
		final org.apache.smood.term.Term<V> term2 = getSecondTerm().simplify();
		return dynamicCreation(term1, term2);
	}

	@Override
	public String operatorString() {
		return ">";
	}

	@Override
	public org.apache.smood.term.Term<V> substituteSubterm(final org.apache.smood.term.Term<V> search,
			final org.apache.smood.term.Term<V> replace) {
		final org.apache.smood.term.Term<V> term1 = getFirstTerm().substituteSubterm(search, replace);
		final org.apache.smood.term.Term<V> term2 = getSecondTerm().substituteSubterm(search, replace);
		return dynamicCreation(term1, term2);
	}

}
