/*
 * Base for boolean terms built around exactly one inner term. Subterm checks, scalar values and
 * variables are forwarded to that term. Evaluation runs the inner term first and hands its value
 * to the subclass hook evaluate(boolean).
 */
package ch.selsatro.smood.term.bool;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.SingleTermed;

import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;

public abstract class SingleTermContainer<V, B extends BooleanTerm<V>> extends BooleanTerm<V> implements
        SingleTermed<V, B> {

	protected final B term;

	public SingleTermContainer(B term) {
		this.term = term;
	}

	@Override
	public final B getTerm() {
		return term;
	}

	@Override
	public final boolean hasSubtermOfType(Class<? extends Term> termClass) {
		// The container's own class counts as a match before the inner term is searched.
		return termClass.isInstance(this) || getTerm().hasSubtermOfType(termClass);
	}

	@Override
	public final boolean hasSubterm(Term<? extends V> term) {
		return getTerm().hasSubterm(term);
	}

	@Override
	public final Set<Object> getScalarValues() {
		return getTerm().getScalarValues();
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		return getTerm().getVariables();
	}

	@Override
	public final boolean evaluate(Point<? super V, ?> point) {
		return evaluate(getTerm().evaluate(point));
	}

	@Override
	public final Boolean evaluateUnary(Point<? super V, ?> point) {
		Boolean value = getTerm().evaluateUnary(point);
		// A null inner result is passed on as null without calling the hook.
		return value == null ? null : evaluate(value);
	}

	protected abstract boolean evaluate(boolean x);

	protected abstract boolean evaluate(Boolean x);

	@Override
	public void toString(int stopLevel, StringBuilder sb) {
		toString(stopLevel, sb, this);
	}

	@Override
	public final int computationCost() {
		// Adds one unit for this operation to the inner cost, so wrapping a term of cost 3 gives
		// 4.
		return 1 + term.computationCost();
	}
}
