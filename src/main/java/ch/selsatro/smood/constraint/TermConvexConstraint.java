package ch.selsatro.smood.constraint;

import ch.selsatro.smood.fun.sofun.ConvexFunction;
import ch.selsatro.smood.fun.sofun.MathTermFunction;
import ch.selsatro.smood.term.math.MathTerm;

import java.util.Map;

/**
 * the class for a (inequality) constraint of the type <tt>term(x) <= c</tt> of
 * some kind of convex math term and some <tt>c&isin;R</tt>
 *
 * @param <V> the type of variables that this constraint depends on
 */
public class TermConvexConstraint<V> extends ConvexConstraint<V, ConvexFunction<V>> {


	private final MathTerm<V> term;

	public TermConvexConstraint(MathTerm<V> term, Number limit) {
		// The same term backs both the evaluated function and toString, so both show one
		// expression.
		super(new MathTermFunction<V>(term), limit);
		this.term = term;
	}

	@Override
	public String toString() {
		// Prints as "term <= limit", using the term's own toString.
		return this.term.toString() + " <= " + this.getLimit();
	}

	@Override
	public String toLatexString() {
		return null;
	}

	@Override
	public <V2 extends Comparable<V2>> Constraint<V2, Number> remap(
			Map<V, V2> map) {
		throw new UnsupportedOperationException("not yet implemented!");
	}
}
