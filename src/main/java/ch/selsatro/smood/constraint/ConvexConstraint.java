package ch.selsatro.smood.constraint;

import ch.selsatro.smood.constraint.interf.TermExpressible;
import ch.selsatro.smood.fun.sofun.ConvexFunction;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.operator.LessEqual;

/**
 * the class for a (inequality) constraint of the type <tt>f(x) <= c</tt> of
 * some kind of convex function <tt>f</tt> and some <tt>c&isin;R</tt>
 *
 * @param <V> the type of variables that this constraint depends on
 * @param <F> the type of subclass of {@link ConvexFunction} that this
 * constraint uses for the function
 */
public abstract class ConvexConstraint<V, F extends ConvexFunction<V>> extends
		Constraint<V, Number> implements TermExpressible<V> {

	private final F function;

	protected static double EXPONENTIAL_COEFFICENT = 1;

	// added to the limit when building the term
	private static double EPSILON = 0;

	/**
	 * the limit of the constraint f(x) <= limit
	 */
	protected final Number limit;

	/**
	 * creates a convex constraint for the given function the given limit
	 *
	 * @param function the function
	 * @param limit the limit
	 */
	public ConvexConstraint(F function, Number limit) {
		this.function = function;
		this.limit = limit;
	}

	public final Number getLimit() {
		return this.limit;
	}

	public final ConvexConstraint<V, F> asConvexConstraint() {
		return this;
	}

	/**
	 * This methods needs the point to be a point where the function is defined,
	 * for LP-functions, the function can not be defined. In this case, the
	 * function should ignore the undefined region and only provide the defined
	 * values
	 */
	public final double evaluateConstraint(Point<? super V, ? extends Number> point) {
		// A positive result means the constraint is violated and zero or less means it holds. For
		// example, f(x)=5 with limit 3 gives 2.
		return this.getFunction().valueOf(point) - this.getLimit().doubleValue();
	}

	@Override
	public abstract String toString();

	@Override
	public final MathTerm<V> getFunctionAsTerm() {
		// Clamping at zero gives the amount of violation: 0 whenever f(x) <= limit, otherwise f(x)
		// - limit.
		return MathTermFactory.createMaximum(MathTermFactory.createScalar(0),
				this.getFunctionAsNormalizedTerm());
	}

	/**
	 * The term f(x) - limit without the clamp. It is negative where the constraint has slack.
	 */
	public final MathTerm<V> getFunctionAsNormalizedTerm() {
		return this.getFunction().toMathTerm().sub(
				MathTermFactory.createScalar(this.getLimit()));
	}

	public F getFunction() {
		return function;
	}

	@Override
	protected BooleanTerm<V> toTermUncached() {
		// EPSILON is added to the limit only here; evaluateConstraint and the normalized term use
		// the bare limit.
		return LessEqual.create(this.getFunction().toMathTerm(),
				MathTermFactory.createScalar(this.getLimit().doubleValue() + ConvexConstraint.EPSILON));
	}

}
