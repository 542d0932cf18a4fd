/*
 * Base for real-valued functions defined by a MathTerm. Subclasses supply the term, and
 * evaluation, hashing and printing all delegate to it, with results cast to Double.
 */
package ch.selsatro.smood.fun.sofun;

import ch.selsatro.smood.fun.DoubleResultFunction;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.math.MathTerm;

public abstract class ConvexFunction<V> implements DoubleResultFunction<Point<? super V, ?>> {

	@Override
	public final Double valueOf(final Point<? super V, ?> point) {
		final MathTerm<V> term =  this.toMathTerm();
		return (Double) term.valueOf(point);
	}

	/**
	 * Same as valueOf, but uses the term's unary evaluation.
	 */
	public final Double unaryValueOf(final Point<? super V, ?> point) {
	    return (Double)this.toMathTerm().evaluateUnary(point);
	}


	public abstract MathTerm<V> toMathTerm();

	@Override
    public final int hashCode() {
        return this.toMathTerm().hashCode();
    }

    @Override
	public String toString() {
		return this.toMathTerm().toString();
	}

}
