/*
 * Builds a truncated Taylor expansion of a term in a variable with a step term delta when it is
 * constructed, and from then on behaves as that expansion. Evaluation, simplification, scalar and
 * variable queries, subterm searches and printing all delegate to the stored expansion; getTerm is
 * the only method that uses the original term.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.math.variable.MathVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;

public class TaylorSeries<V, T extends MathTerm<V>> extends MathTerm<V> {

	private final T			term;
	/**
	 * Built once in the constructor; every overridden query goes through it.
	 */
	private final MathTerm<V>	taylorTerm;

	public TaylorSeries(T term, MathTerm<V> delta, MathVariable<V> variable, int length) {
		this.term = term;
		this.taylorTerm = createTaylorSeries(term, delta, variable, length);
	}

	/**
	 * Sums length parts of the form f^(i)/i! * delta^i, and the derivatives stay symbolic in the
	 * variable; for length 3 this gives term + term'/1 * delta^1 + term''/2 * delta^2.
	 */
	public static <V> MathTerm<V> createTaylorSeries(MathTerm<V> term, MathTerm<V> delta, MathVariable<V> variable, int length) {
		List<org.apache.smood.term.math.MathTerm<V>> partialTerms = new ArrayList<org.apache.smood.term.math.MathTerm<V>>();
		org.apache.smood.term.math.MathTerm<V> derivation = term;
		Long coefficient = 1L;
		for (int i = 0; i < length; i++) {
			org.apache.smood.term.math.MathTerm<V> partialTerm;

			switch (i) {
				case 0:
					partialTerm = term;
					break;
				default:
					// Each pass differentiates the previous derivative once more, so pass i holds
					// the i-th derivative.
					derivation = derivation.derive(variable);
					// Running factorial: after pass i it holds i!, which gives 1, 2, 6 and 24 for
					// i = 1 to 4.
					coefficient *= i;
					partialTerm = derivation.div(MathTermFactory.createScalar(coefficient)).mul(delta.power(Integer.valueOf(i)));
					break;
			}

			partialTerms.add(partialTerm);
		}
		return MathTermFactory.createSum(partialTerms);
	}

	public final T getTerm() {
		return term;
	}

	public final MathTerm<V> getTaylorTerm() {
		return taylorTerm;
	}

	@Override
	public Object valueOf(Point<? super V, ?> point) {
		return getTaylorTerm().valueOf(point);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> simplify() {
		// Returns the simplified expansion itself, no longer wrapped in a TaylorSeries.
		return getTaylorTerm().simplify();
	}

	@Override
	public final Set<Object> getScalarValues() {
		return getTaylorTerm().getScalarValues();
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		return getTaylorTerm().getVariables();
	}

	@Override
	public boolean hasSubterm(Term<? extends V> term) {
		return getTaylorTerm().hasSubterm(term);
	}

	@Override
	public boolean hasSubtermOfType(Class<? extends Term> termClass) {
		return getTaylorTerm().hasSubtermOfType(termClass);
	}

	/**
	 * append a representation of this term into the passed building
	 * {@link StringBuilder}, which is not longer than stopLevel
	 * 
	 * @param stopLevel
	 *            see above
	 * @param sb
	 *            is the given {@link StringBuilder} will be appended
	 */
	@Override
	public void toString(int stopLevel, StringBuilder sb) {
		getTaylorTerm().toString(stopLevel, sb);
	}

}
