/*
 * Gives a name to a math term while behaving exactly like that term. Evaluation, scalar values,
 * variables, cost and subterm queries are all passed straight to the wrapped term. simplify keeps
 * the name and wraps the simplified term. The calculus operations, however, return the wrapped
 * term's derivation or integration directly, so the name is not carried into their results.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.array.ArrayManager;

import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.apache.smood.term.math.variable.MathVariable;

/**
 * 
 * A named function wrapping a term.
 *
 * @param <T>
 *            the type of the wrapped term
 */
public class MathFunction<V, T extends MathTerm<V>> extends MathTerm<V> {

	private final String name;

	private final T term;

	/**
	 * @param name
	 *            the function name
	 * @param term
	 *            the function term
	 */
	public MathFunction(String name, T term) {
		super();
		this.name = name;
		this.term = term;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	@Override
	public Object valueOf(Point<? super V, ?> point) {
		return getTerm().valueOf(point);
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
		return getTerm().getVariables();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int computationCost() {
		return getTerm().computationCost();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean hasSubterm(Term<? extends V> term) {
		return this.term.hasSubterm(term);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasSubtermOfType(Class<? extends Term> termClass) {
		return getTerm().hasSubtermOfType(termClass);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void toString(int stopLevel, StringBuilder sb) {
		// The output is the name, the term's variables as a comma-separated list, ":=", and then
		// the full term. stopLevel is not passed on to the term here.
		sb.append(getName()).append(ArrayManager.toCommaSeparatedString(getTerm().getVariables())).append(":=");
		getTerm().toString(sb);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> simplify() {
		// A new function with the same name is created, so the original function stays unchanged.
		return new MathFunction<>(getName(), (MathTerm<V>) ((org.apache.smood.term.math.MathTerm<V>) term).simplify());
	}

	/**
	 * @return the term
	 */
	public final T getTerm() {
		return term;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.apache.smood.term.math.MathTerm#derive(org.apache.smood.term.math.variable.MathVariable)
	 */
	@Override
	public MathTerm<V> derive(MathVariable<V> variable) {
		// Returns the zero scalar when the variable does not occur; otherwise the result comes
		// from the wrapped term's derivation.
		return hasVariable(variable) ? getTerm().derivation(variable) : NumberScalar.<V> zero();
	}

	@Override
	public MathTerm<V> integrate(MathVariable<V> variable) {
		// There is no variable check here; the call always goes to the wrapped term's integration.
		return getTerm().integration(variable);
	}

}
