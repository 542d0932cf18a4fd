/*
 * Equality between two terms of matching kind. Operands are kept in string order, so a = b and b =
 * a are stored alike. The public create overloads allow only math, boolean or comparable pairs.
 * dynamicCreation picks among these at runtime when simplification or substitution yields new
 * operands. Evaluation compares the two evaluated values with equals.
 */
package ch.selsatro.smood.term.operator;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;
import ch.selsatro.smood.term.comparable.ComparableTerm;
import ch.selsatro.smood.term.math.MathTerm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents an equality term.
 */
public final class Equal<V> extends ComparisonOperatorForEquality<V> {

	private static final Logger LOGGER = LoggerFactory.getLogger(Equal.class);

	private Equal(final Term<V> a, final Term<V> b) {
		// true orders operands by toString: for x and y, x compares below y, so y becomes the
		// first term.
		super(a, b, true);
	}

	public static <V> Equal<V> create(final MathTerm<V> a, final MathTerm<V> b) {
		return new Equal<V>(a, b);
	}

	public static <V> Equal<V> create(final BooleanTerm<V> a,
			final BooleanTerm<V> b) {
		return new Equal<V>(a, b);
	}

	public static <V, T extends Comparable<? super T>> Equal<V> create(
			final ComparableTerm<V, T> a, final ComparableTerm<V, T> b) {
		return new Equal<V>(a, b);
	}

	private static <V> BooleanTerm<V> dynamicCreation(final org.apache.smood.term.Term<V> term1,
			final org.apache.smood.term.Term<V> term2) {
		// Branches are tried in this order, so a pair matching several kinds becomes a math
		// equality. A mixed pair, such as math with boolean, reaches the assertion failure.
		if ((term1 instanceof MathTerm) && (term2 instanceof MathTerm)) {
			return Equal.create((MathTerm) term1, (MathTerm) term2);
		}
		if ((term1 instanceof BooleanTerm) && (term2 instanceof BooleanTerm)) {
			return Equal.create((BooleanTerm) term1, (BooleanTerm) term2);
		}
		if ((term1 instanceof ComparableTerm)
				&& (term2 instanceof ComparableTerm)) {
			return Equal.create((ComparableTerm) term1, (ComparableTerm) term2);
		}
		throw ExceptionFactory.throwAssertionError("unsupported combination: "
				+ term1.getClass() + ", " + term2.getClass(), LOGGER);
	}

	@Override
	public boolean evaluate(final Point<? super V, ?> point) {
		final Object result1 = evaluateTermAtPoint(getFirstTerm(), point);
		final Object result2 = evaluateTermAtPoint(getSecondTerm(), point);
		// A null first value would throw NullPointerException here.
		return result1.equals(result2);
	}

	@Override
	public BooleanTerm<V> simplify() {
		// Equal operands give constant true without being simplified. Unequal ones are simplified
		// and rebuilt, and are never folded to false here.
		if (getFirstTerm().equals(getSecondTerm())) {
			return BooleanTermFactory.createScalar(true);
		}
		final org.apache.smood.term.Term<V> term1 = getFirstTerm().simplify();
		final org.apache.smood.term.Term<V> term2 = getSecondTerm().simplify();
		return dynamicCreation(term1, term2);
	}

	@Override
	public String operatorString() {
		return "=";
	}

	@Override
	public org.apache.smood.term.Term<V> substituteSubterm(final org.apache.smood.term.Term<V> search,
			final org.apache.smood.term.Term<V> replace) {
		final org.apache.smood.term.Term<V> term1 = getFirstTerm().substituteSubterm(search, replace);
		final org.apache.smood.term.Term<V> term2 = getSecondTerm().substituteSubterm(search, replace);
		return dynamicCreation(term1, term2);
	}

}
