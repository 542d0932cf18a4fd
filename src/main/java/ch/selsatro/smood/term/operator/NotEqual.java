/*
 * Represents an inequality test between two terms, judged by object equality of their evaluated
 * values rather than by ordering. The three create overloads only accept operands of the same
 * kind: two MathTerms, two BooleanTerms, or two ComparableTerms with one value type. simplify and
 * substituteSubterm rework the operands and rebuild the operator through dynamicCreation, which
 * chooses among those overloads by runtime class. Identical operands simplify to the scalar false.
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

public final class NotEqual<V> extends ComparisonOperatorForEquality<V> {

	private final static Logger LOGGER = LoggerFactory.getLogger(NotEqual.class);

	private NotEqual(final Term<V> object1, final Term<V> object2) {
		// Unlike the ordering operators, which pass false, this passes true as the superclass's
		// third argument.
		super(object1, object2, true);
	}

	public static <V> NotEqual<V> create(final MathTerm<V> object1, final MathTerm<V> object2) {
		return new NotEqual<V>(object1, object2);
	}

	public static <V> NotEqual<V> create(final BooleanTerm<V> object1, final BooleanTerm<V> object2) {
		return new NotEqual<V>(object1, object2);
	}

	public static <V, T extends Comparable<? super T>> NotEqual<V> create(
			final ComparableTerm<V, T> object1, final ComparableTerm<V, T> object2) {
		return new NotEqual<V>(object1, object2);
	}

	/**
	 * The first kind shared by both terms, tested in the order MathTerm, BooleanTerm,
	 * ComparableTerm, selects the matching create overload. No cast of the result is needed
	 * because every overload returns NotEqual. A mixed pair throws the ExceptionFactory error
	 * naming both classes.
	 */
	private static <V> BooleanTerm<V> dynamicCreation(final org.apache.smood.term.Term<V> term1,
			final org.apache.smood.term.Term<V> term2) {
		if ((term1 instanceof MathTerm) && (term2 instanceof MathTerm)) {
			return create((MathTerm) term1, (MathTerm) term2);
		}
		if ((term1 instanceof BooleanTerm) && (term2 instanceof BooleanTerm)) {
			return create((BooleanTerm) term1, (BooleanTerm) term2);
		}
		if ((term1 instanceof ComparableTerm) && (term2 instanceof ComparableTerm)) {
			return create((ComparableTerm) term1, (ComparableTerm) term2);
		}
		throw ExceptionFactory.throwAssertionError("unsupported combination: " + term1.getClass() + ", "
				+ term2.getClass(), LOGGER);
	}

	/**
	 * Both operands are evaluated at the same point and compared with equals. Values of different
	 * types therefore count as unequal unless their equals method says otherwise.
	 */
	@Override
	public boolean evaluate(final Point<? super V, ?> point) {
		final Object result1 = evaluateTermAtPoint(getFirstTerm(), point);
		final Object result2 = evaluateTermAtPoint(getSecondTerm(), point);
		return result1.equals(result2) == false;
	}

	/**
	 * Returns its argument unchanged and applies no condition to it.
	 */
	public static <V> Term<V> check(final Term<V> object) {
		// don't check anything
		return object;
	}

	/**
	 * Operands equal by equals give false, since x != x never holds. Otherwise both sides are
	 * simplified and rebuilt, keeping the inequality itself.
	 */
	@Override
	public BooleanTerm<V> simplify() {
		if (getFirstTerm().equals(getSecondTerm())) {
			return BooleanTermFactory.createScalar(false);
		}
		final org.apache.smood.term.Term<V> simplifiedTerm1 = getFirstTerm().simplify();
		final org.apache.smood.term.Term<V> simplifiedTerm2 = getSecondTerm().simplify();
		return dynamicCreation(simplifiedTerm1, simplifiedTerm2);
	}

	@Override
	public String operatorString() {
		return "!=";
	}

	/**
	 * Replaces the subterm in each operand on its own. dynamicCreation then picks the create
	 * overload anew, because the operand kinds may differ after replacement.
	 */
	@Override
	public org.apache.smood.term.Term<V> substituteSubterm(final org.apache.smood.term.Term<V> subTermToSubstitute,
			final org.apache.smood.term.Term<V> replacingTerm) {
		final org.apache.smood.term.Term<V> term1 = getFirstTerm().substituteSubterm(subTermToSubstitute, replacingTerm);
		final org.apache.smood.term.Term<V> term2 = getSecondTerm().substituteSubterm(subTermToSubstitute, replacingTerm);
		return dynamicCreation(term1, term2);
	}

}
