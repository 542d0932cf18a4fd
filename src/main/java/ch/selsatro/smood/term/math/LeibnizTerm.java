package ch.selsatro.smood.term.math;

import ch.selsatro.smood.term.SingleTermed;
import ch.selsatro.smood.term.UnevaluableTermException;

import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.apache.smood.term.math.variable.MathVariable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Base class for terms that apply a calculus operation to a single term with respect to a variable.
 * 
 * @see Term
 *
 * @param <V>
 *            The type of the variables.
 */
public abstract class LeibnizTerm<V, T extends MathTerm<V>> extends MathTerm<V> implements SingleTermed<V, T> {

	private final T term;
	private final MathVariable<V> variable;

	private static final Logger LOGGER = LoggerFactory.getLogger(LeibnizTerm.class);

	/**
	 * The constructor.
	 *
	 * @param term
	 *            the term.
	 * @param variable
	 *            the variable.
	 */
	public LeibnizTerm(T term, MathVariable<V> variable) {
		// Neither argument is checked here; the term and the variable are stored exactly as given.
		this.term = term;
		this.variable = variable;
	}

	/**
	 * Only builds the exception; callers have to throw it themselves.
	 */
	protected final UnevaluableTermException createUnevaluableTermException() {
		return new UnevaluableTermException("term " + getTerm() + " is not evaluable!");
	}

	/**
	 * @return the term
	 */
	@Override
	public final T getTerm() {
		return term;
	}

	/**
	 * @return the variable
	 */
	public final MathVariable<V> getVariable() {
		return variable;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Set<Object> getScalarValues() {
		return getTerm().getScalarValues();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		// Only variables that occur in the wrapped term are reported; the operation's own variable
		// is not added.
		return getTerm().getVariables();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasSubterm(Term<? extends V> term) {
		return getTerm().hasSubterm(term);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean hasSubtermOfType(Class<? extends Term> termClass) {
		// Unlike hasSubterm, this also matches the term itself, so asking for this object's own
		// class succeeds.
		return termClass.isInstance(this) || getTerm().hasSubtermOfType(termClass);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.apache.smood.term.math.MathTerm#integrate(org.apache.smood.term.math.variable.MathVariable)
	 */
	@Override
	public org.apache.smood.term.math.MathTerm<V> integrate(MathVariable<V> variable) {
		LOGGER.debug("*** \t integrating {} by {}", this, variable);
		// Integrating by the operation's own variable returns the wrapped term unchanged; any
		// other variable falls back to the generic MathTerm rule.
		if (variable.equals(getVariable())) {
			return getTerm();
		}
		return super.integrate(variable);
	}

	/**
	 * @see org.apache.smood.term.math.MathTerm#computationCost
	 */
	@Override
	public final int computationCost() {
		return term.computationCost();
	}

}
