package ch.selsatro.smood.term.operator;

import ch.selsatro.smood.term.BiTermed;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.util.heap.VariablesContainers;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.smood.term.Variable;

/**
 * Boolean-valued term with two operands of the same type T.
 */
public abstract class BinaryOperator<V, T extends Term<V>> extends
		BooleanTerm<V> implements BiTermed<V, T> {

	protected final T firstTerm;
	protected final T secondTerm;

	/**
	 * Filled on the first call to getScalarValues and returned as is afterwards. Callers receive
	 * this set itself.
	 */
	private Set<Object> scalarValues = null;

	/**
	 * constructs a binary operator.
	 * 
	 * @param firstTerm
	 *            the first term. Argument may not be null!
	 * @param secondTerm
	 *            the second term. Argument may not be null!
	 */
	public BinaryOperator(final T firstTerm, final T secondTerm) {
		this(firstTerm, secondTerm, false);
	}

	/**
	 * constructs a binary operator.
	 * 
	 * @param a
	 *            the first term. Argument may not be null!
	 * @param b
	 *            the second term. Argument may not be null!
	 * @param commutativity
	 *            flag that indicates if the terms are ordered by their string
	 *            representation.
	 */
	public BinaryOperator(final T a, final T b, final boolean commutativity) {
		// For commutative operators, the operands are sorted by their string form in descending
		// order. This makes a op b and b op a store the same order. E.g. "y" and "x" give first
		// "y", second "x". Equal strings keep the given order.
		if (commutativity) {
			final Integer comparisonResult = a.toString().compareTo(
					b.toString());
			this.firstTerm = comparisonResult >= 0 ? a : b;
			this.secondTerm = comparisonResult >= 0 ? b : a;
		} else {
			this.firstTerm = a;
			this.secondTerm = b;
		}
	}

	@Override
	public final T getFirstTerm() {
		return this.firstTerm;
	}

	@Override
	public final T getSecondTerm() {
		return this.secondTerm;
	}

	@Override
	public final boolean hasSubtermOfType(
			final Class<? extends org.apache.smood.term.Term> termClass) {
		// This node matches before its operands are searched.
		if (termClass.isInstance(this)) {
			return true;
		}
		if (getFirstTerm().hasSubtermOfType(termClass)
				|| getSecondTerm().hasSubtermOfType(termClass)) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean hasSubterm(final org.apache.smood.term.Term<? extends V> term) {
		if (!getFirstTerm().hasSubterm(term) && !getSecondTerm().hasSubterm(term)) {
			return false;
		}
		return true;
	}

	@Override
	public int computationCost() {
		// One unit for the operator plus both operands, e.g. operands of cost 2 and 3 give 6.
		return 1 + getFirstTerm().computationCost()
				+ getSecondTerm().computationCost();
	}

	@Override
	public Set<Object> getScalarValues() {
		if (this.scalarValues == null) {
			// Insertion order keeps the first operand's values ahead of the second's, and
			// duplicates appear once.
			this.scalarValues = new LinkedHashSet<>();
			this.scalarValues.addAll(getFirstTerm().getScalarValues());
			this.scalarValues.addAll(getSecondTerm().getScalarValues());
		}
		return this.scalarValues;
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		return VariablesContainers.getVariables(getFirstTerm(),
				getSecondTerm());
	}

	public abstract String operatorString();

	@Override
	public final void toString(final int stopLevel, final StringBuilder sb) {
		toString(stopLevel, sb, this, operatorString());
	}

}
