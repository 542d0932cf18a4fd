/*
 * Defers evaluating a term at a point until evaluate is first called, then reuses that value.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;

public class LazyEvaluationObject<V> {

	private final MathTerm<V> term;
	private final Point<? super V, ?> point;
	private Object value = null;

	public LazyEvaluationObject(MathTerm<V> term, Point<? super V, ?> point) {
		super();
		this.term = term;
		this.point = point;
	}

	public final Object evaluate() {
		// Null marks "not computed", so a term whose value is null is evaluated again on every
		// call.
		if (this.value == null) {
			this.value = term.valueOf(point);
		}
		return this.value;
	}

}
