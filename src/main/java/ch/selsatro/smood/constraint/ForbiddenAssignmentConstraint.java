/*
 * Wraps a ForbiddenAssignmentFunction as a constraint with a boolean result. The parent class
 * supplies the term from that function, and forbidPoint builds the constraint from the function
 * derived from one point.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.atom.literal.AssignmentLiteral;
import ch.selsatro.smood.fun.sofun.bool.ForbiddenAssignmentFunction;
import ch.selsatro.smood.point.Point;

import java.util.Map;

public class ForbiddenAssignmentConstraint<V extends Comparable<V>, T> extends LiteralizedConstraintWithBooleanResult<V, T, AssignmentLiteral<V,T>, ForbiddenAssignmentFunction<V,T>> {

	public ForbiddenAssignmentConstraint(ForbiddenAssignmentFunction<V, T> function) {
		super(function);
	}
	
	/**
	 * Factory: the point goes to ForbiddenAssignmentFunction.forbidPoint, and the new constraint
	 * only holds the resulting function.
	 */
	public static final <V extends Comparable<V>, T> ForbiddenAssignmentConstraint<V, T> forbidPoint(Point<V, T> point) {
		return new ForbiddenAssignmentConstraint<V, T>(ForbiddenAssignmentFunction.forbidPoint(point));
	}

	@Override
	public <V2 extends Comparable<V2>> Constraint<V2, T> remap(Map<V, V2> map) {
		return null;
	}

	@Override
	public String toLatexString() {
		return null;
	}

	/**
	 * The text form is the term from toTerm, so it follows whatever term the wrapped function
	 * produces.
	 */
	@Override
	public String toString() {
		return this.toTerm().toString();
	}

}
