/*
 * Represents a symbolic variable that wraps a key of type V and gets its value by looking that key
 * up in a point. Derivatives and integrals follow the single-variable rules, and the matched
 * variable is decided by hasVariable. Static helpers build vectors and matrices of string-named
 * variables.
 */
package ch.selsatro.smood.term.math.variable;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.math.NumberScalar;

import java.util.Collections;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;

/**
 * implementation of only one MathVariable.
 */
public class MathVariable<V> extends MathTerm<V>
		implements org.apache.smood.term.math.variable.MathVariable<V> {

	protected final V variable;

	public MathVariable(final V variable) {
		this.variable = variable;
	}

	@Override
	public final V getVariable() {
		return this.variable;
	}

	public static <U, V extends U> MathVariable<U> upgradeBasis(
			final MathVariable<V> term) {
		return new MathVariable<U>(term.getVariable());
	}

	@Override
	public final boolean hasSubterm(final Term<? extends V> term) {
		// A variable holds no other terms, so it counts as a subterm only of a term equal to
		// itself.
		return equals(term);
	}

	@Override
	public final boolean hasSubtermOfType(
			final Class<? extends Term> termClass) {
		return termClass.isInstance(this);
	}

	@Override
	public final NumberScalar<V> derive(
			final org.apache.smood.term.math.variable.MathVariable<V> variable) {
		// The derivative of x is one, and the derivative of any other variable is zero.
		return hasVariable(variable) ? NumberScalar.one() : NumberScalar
				.zero();
	}

	@Override
	public final MathTerm<V> integrate(
			final org.apache.smood.term.math.variable.MathVariable<V> variable) {
		// With respect to a different variable, this term is a constant, so its integral is this
		// times that variable.
		if (!hasVariable(variable)) {
			return mul(variable);
		}
		// Otherwise the integral of x dx is 0.5·x².
		return MathTermFactory.<V> createScalar(0.5).mul(
				variable.power(2));
	}

	@Override
	public final MathTerm<V> simplify() {
		return this;
	}

	@Override
	public final int computationCost() {
		return 1;
	}

	@Override
	public Set<Object> getScalarValues() {
		return Collections.emptySet();
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		// The only variable a variable depends on is itself.
		return Collections.singleton(this);
	}

	public static MathVariable<String>[] createVector(final String prefix,
			final int size) {
		@SuppressWarnings("unchecked")
		final MathVariable<String>[] vector = new MathVariable[size];
		for (int i = 0; i < size; i++) {
			// Names are the prefix plus the index, e.g. prefix "x" with size 3 gives x0, x1, x2.
			vector[i] = MathTermFactory.createVariable(prefix + i);
		}
		return vector;
	}

	public static MathVariable<String>[][] createMatrix(final String prefix,
			final int numberOfRows, final int numberOfColumns) {
		@SuppressWarnings("unchecked")
		final MathVariable<String>[][] vector = new MathVariable[numberOfRows][];
		for (int i = 0; i < numberOfRows; i++) {
			// Row prefixes end in "_", so prefix "a" gives a0_0, a0_1, a1_0 and so on, and zero
			// rows give an empty array.
			vector[i] = createVector(prefix + i + "_", numberOfColumns);
		}
		return vector;
	}

	@Override
	public Object valueOf(final Point<? super V, ?> point) {
		return point.getValue(this.variable);
	}

	@Override
	public void toString(final int stopLevel, final StringBuilder sb) {
		toString(stopLevel, sb, this);
	}

}
