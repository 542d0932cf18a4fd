/*
 * Gives equality-style comparisons a way to evaluate either operand at a point. Only operands that
 * are Function instances can be evaluated; each is evaluated through its valueOf.
 */
package ch.selsatro.smood.term.operator;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.fun.Function;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Term;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Superclass for all {@link BinaryOperator} that deal with equality of two
 * (function) terms.
 */
public abstract class ComparisonOperatorForEquality<V> extends
ComparisonOperator<V, Term<V>> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(ComparisonOperatorForEquality.class);

	public ComparisonOperatorForEquality(final Term<V> a, final Term<V> b,
			final boolean commutativity) {
		super(a, b, commutativity);
	}

	protected final Object evaluateTermAtPoint(final Term<V> term,
			final Point<? super V, ?> point) {
		// Operands that are not a Function fail through ExceptionFactory with the operand's class
		// in the message, so no value is returned for them.
		if (term instanceof Function) {
			final Function function = (Function) term;
			return function.valueOf(point);
		}
		throw ExceptionFactory.throwAssertionError("unsupported term type "
				+ term.getClass(), LOGGER);
	}

}
