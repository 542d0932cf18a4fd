/*
 * Represents a "greater than or equal" comparison between two terms of the same comparable kind,
 * decided from the comparison result that the superclass passes in. Instances come only from
 * create, because the constructor is private. simplify and substituteSubterm both rework the two
 * operands first. They then hand them to dynamicCreation, which picks the operand kind from the
 * runtime classes and builds a new instance.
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

public final class GreaterEqual<V, C extends Comparable<? super C>, T extends Term<V> & EvaluableAsComparable<C, Point<? super V, ?>>>
		extends ComparisonOperatorForComparables<V, C, T> {

	private final static Logger LOGGER = LoggerFactory.getLogger(GreaterEqual.class);

	private GreaterEqual(final T object1, final T object2) {
		super(object1, object2, false);
	}

	public static <V, C extends Comparable<? super C>, T extends Term<V> & EvaluableAsComparable<C, Point<? super V, ?>>> GreaterEqual<V, C, T> create(
			final T object1, final T object2) {
		return new GreaterEqual<V, C, T>(object1, object2);
	}

	/**
	 * Tests both runtime classes in the order MathTerm, BooleanTerm, ComparableTerm, and the first
	 * kind that both operands share wins. A pair matching more than one kind is therefore handled
	 * by the earliest test. The raw casts let the one generic create accept any of the three
	 * kinds. A mixed pair, such as a MathTerm with a BooleanTerm, raises the error from
	 * ExceptionFactory, with a message naming both classes and LOGGER passed along.
	 */
	private static <V> BooleanTerm<V> dynamicCreation(final org.apache.smood.term.Term<V> term1,
			final org.apache.smood.term.Term<V> term2) {
		if ((term1 instanceof MathTerm) && (term2 instanceof MathTerm)) {
			return create((MathTerm) term1, (MathTerm) term2);
		}
		if ((term1 instanceof BooleanTerm) && (term2 instanceof BooleanTerm)) {
			return (BooleanTerm<V>) create((BooleanTerm) term1, (BooleanTerm) term2);
		}
		if ((term1 instanceof ComparableTerm) && (term2 instanceof ComparableTerm)) {
			return (BooleanTerm<V>) create((ComparableTerm) term1, (ComparableTerm) term2);
		}
		throw ExceptionFactory.throwAssertionError("unsupported combination: " + term1.getClass() + ", "
				+ term2.getClass(), LOGGER);
	}

	/**
	 * For an int, "> -1" is the same as ">= 0", so results 0 or 2 give true and -1 or -7 give
	 * false.
	 */
	@Override
	protected boolean interpreteComparisonResult(final int comparisonResult) {
		if (comparisonResult > -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Operands equal by equals give true at once, since x >= x always holds. Otherwise each side
	 * is simplified and the comparison is rebuilt, so the result is still a comparison and never a
	 * folded constant.
	 */
	@Override
	public BooleanTerm<V> simplify() {
		if (getFirstTerm().equals(getSecondTerm())) {
			return BooleanTermFactory.createScalar(true);
		} else {
			final org.apache.smood.term.Term<V> simplifiedTerm1 = getFirstTerm().simplify();
			final org.apache.smood.term.Term<V> simplifiedTerm2 = getSecondTerm().simplify();
			return dynamicCreation(simplifiedTerm1, simplifiedTerm2);
		}
	}

	@Override
	public String operatorString() {
		return ">=";
	}

	/**
	 * Substitutes inside each operand separately, then rebuilds through dynamicCreation. A
	 * replacement can change an operand's runtime class, so the kind is chosen again, and a
	 * mismatched pair raises the error there.
	 */
	@Override
	public org.apache.smood.term.Term<V> substituteSubterm(final org.apache.smood.term.Term<V> subTermToSubstitute,
			final org.apache.smood.term.Term<V> replacingTerm) {
		final org.apache.smood.term.Term<V> term1 = getFirstTerm().substituteSubterm(subTermToSubstitute, replacingTerm);
		final org.apache.smood.term.Term<V> term2 = getSecondTerm().substituteSubterm(subTermToSubstitute, replacingTerm);
		return dynamicCreation(term1, term2);
	}

}
