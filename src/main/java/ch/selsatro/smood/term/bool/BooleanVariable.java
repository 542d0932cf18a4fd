package ch.selsatro.smood.term.bool;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.point.Point;

import java.util.Collections;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A boolean variable: its value is the one the point assigns to it.
 *
 * @param <V>
 *            the type of the variables
 */
public final class BooleanVariable<V> extends BooleanTerm<V> implements Variable<V> {

	private static final Logger LOGGER = LoggerFactory.getLogger(BooleanVariable.class);

	private final V variable;

	public BooleanVariable(final V variable) {
		this.variable = variable;
	}

	@Override
	public V getVariable() {
		return variable;
	}

	@Override
	public boolean evaluate(final Point<? super V, ?> point) {
		final Boolean value = evaluateUnary(point);
		// Two-valued evaluation needs a value, so a missing one goes to the null check instead of
		// being returned.
		ExceptionFactory.checkForNullInternaly(value, "value of variable " + variable, LOGGER);
		return value;
	}

	/**
	 * @return the value of the variable at the point, {@code null} if it has none
	 */
	@Override
	public Boolean evaluateUnary(final Point<? super V, ?> point) {
		// The cast requires the point to hold a Boolean for this variable, else
		// ClassCastException. A missing value passes through as null, meaning undecided.
		return (Boolean) point.getValue(variable);
	}

	@Override
	public BooleanTerm<V> simplify() {
		return this;
	}

	@Override
	public boolean hasSubterm(final Term<? extends V> term) {
		return equals(term);
	}

	@Override
	public boolean hasSubtermOfType(final Class<? extends Term> termClass) {
		return termClass.isInstance(this);
	}

	@Override
	public Set<Object> getScalarValues() {
		// A variable holds no constants.
		return Collections.emptySet();
	}

	@Override
	protected Set<? extends Variable<V>> getVariablesUncached() {
		// The variable is its own only variable, so the inherited ternary check would match this
		// direct read.
		return Collections.singleton(this);
	}

	@Override
	public int computationCost() {
		// A leaf, like a scalar.
		return 1;
	}

	@Override
	public void toString(final int stopLevel, final StringBuilder sb) {
		toString(stopLevel, sb, this);
	}
}
