package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;

import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.apache.smood.term.math.variable.MathVariable;

/**
 * A {@link MathTerm} wrapper, that delegates the method calls to the wrapped term.
 *
 * @param <V> the vector (point) type.
 * @param <T> the specific term type.
 */
public class AbstractMathTermWrapper<V, T extends org.apache.smood.term.math.MathTerm<V>> extends MathTerm<V> {

	/** The wrapped term. */
	private final T term;

	/**
	 * Creator method.
	 *
	 * @param term the wrapped term.
	 */
	public AbstractMathTermWrapper(final T term) {
		this.term = term;
	}

	/**
	 * Gets the term.
	 *
	 * @return the term
	 */
	public T getTerm() {
		return term;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This delegates this call to the wrapped term.
	 */
	@Override
	public org.apache.smood.term.math.MathTerm<V> derive(final MathVariable<V> derivationVariable) {
		// Returns the wrapped term's derivative itself, so the result is no longer wrapped. The
		// same holds for simplify and factorizeByTerm.
		return getTerm().derive(derivationVariable);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This delegates this call to the wrapped term.
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public Object valueOf(final Point<? super V, ?> x) {
		// The wrapped type is the interface, and valueOf is called through this package's
		// MathTerm. The raw cast sidesteps the point's generic bounds. It throws
		// ClassCastException if the wrapped term is not such a MathTerm.
		return ((MathTerm) getTerm()).valueOf(x);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This delegates this call to the wrapped term.
	 */
	@Override
	public org.apache.smood.term.math.MathTerm<V> factorizeByTerm(final org.apache.smood.term.math.MathTerm<V> factor) {
		return getTerm().factorizeByTerm(factor);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This delegates this call to the wrapped term.
	 */
	@Override
	public final Set<Object> getScalarValues() {
		return getTerm().getScalarValues();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This delegates this call to the wrapped term.
	 */
	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		// Reads through the wrapped term's getVariables, so any caching there also applies to the
		// wrapper.
		return getTerm().getVariables();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This delegates this call to the wrapped term.
	 */
	@Override
	public org.apache.smood.term.math.MathTerm<V> simplify() {
		return getTerm().simplify();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This delegates this call to the wrapped term.
	 */
	@Override
	public int computationCost() {
		return getTerm().computationCost();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This delegates this call to the wrapped term.
	 */
	@Override
	public boolean hasSubterm(final Term<? extends V> term) {
		// Only the wrapped term is searched. The wrapper counts as a subterm only if the wrapped
		// term says so.
		return getTerm().hasSubterm(term);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This delegates this call to the wrapped term.
	 */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public boolean hasSubtermOfType(final Class<? extends Term> termClass) {
		return getTerm().hasSubtermOfType(termClass);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * This delegates this call to the wrapped term.
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public void toString(final int stopLevel, final StringBuilder sb) {
		((MathTerm) getTerm()).toString(stopLevel, sb);
	}
}
