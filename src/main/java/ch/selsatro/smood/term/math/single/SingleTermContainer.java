/*
 * Base for unary functions such as Sin that wrap exactly one inner term. Structural queries such
 * as scalar values, variables and subterm search are delegated to the inner term. valueOf first
 * evaluates the inner term at the point, then passes that value and a calculator picked for it to
 * the subclass's evaluateByCalculator. Subclasses supply only the function, its derivative,
 * simplification and name.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.SingleTermed;
import ch.selsatro.smood.term.math.MathTerm;

import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SingleTermContainer<V> extends MathTerm<V>
		implements SingleTermed<V, org.apache.smood.term.math.MathTerm<V>> {

	private final org.apache.smood.term.math.MathTerm<V> term;

	private static final Logger LOGGER = LoggerFactory
			.getLogger(SingleTermContainer.class);

	public SingleTermContainer(final org.apache.smood.term.math.MathTerm<V> term) {
		this.term = term;
	}

	@Override
	public final org.apache.smood.term.math.MathTerm<V> getTerm() {
		return this.term;
	}

	@Override
	public final Set<Object> getScalarValues() {
		return getTerm().getScalarValues();
	}

	@Override
	public final boolean hasSubtermOfType(
			final Class<? extends Term> termClass) {
		if (termClass.isInstance(this) || this.term.hasSubtermOfType(termClass)) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean hasSubterm(final Term<? extends V> term) {
		// Only the inner term is searched, so this node itself is never reported as a match,
		// unlike in hasSubtermOfType.
		return getTerm().hasSubterm(term);
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		return getTerm().getVariables();
	}

	protected abstract <X> Object evaluateByCalculator(X value,
			Calculator<? super X> calculator);

	@Override
	public final Object valueOf(final Point<? super V, ?> point) {
		// The stored inner term must be an instance of this package's MathTerm, or the cast throws
		// ClassCastException.
		final Object value = ((MathTerm<V>) this.term).valueOf(point);
		return evaluateByCalculator(value, getCalculator(value));
	}

	protected final MathTerm<V> substituteSubtermHelper(
			final Term<V> search, final Term<V> replace) {
		return (MathTerm<V>) getTerm().substituteSubterm(search, replace);
	}

	@Override
	public void toString(final int stopLevel, final StringBuilder sb) {
		toStringWrapAlways(stopLevel, sb, this);
	}

	@Override
	public final int computationCost() {
		// One unit for this function plus the inner cost. For example, sin(sqrt(x)) costs 1 + (1 +
		// 1) = 3, since a variable costs 1.
		return 1 + this.term.computationCost();
	}

}
