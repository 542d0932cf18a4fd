package ch.selsatro.smood.term.bool;

import ch.selsatro.smood.term.comparable.ComparableVariable;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.operator.Equal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A {@link And} evaluates to {@code false}, if at least one term is evaluated to {@link Boolean#FALSE}. Otherwise, if no
 * term is {@code null} the result is {@link Boolean#TRUE}, otherwise it is {@code null}.
 *
 * @param <V>
 *            the domain type
 * @param <B>
 *            the type of the contained terms
 */
public class And<V, B extends BooleanTerm<V>> extends MultiTermContainer<V, B> {

	@SafeVarargs
	public And(final B... terms) {
		super(terms);
	}

	public And(final Collection<B> terms) {
		super(terms);
	}

	/**
	 * Creates the conjunction, over all variables, of the disjunctions "variable = one of its possible values".
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <V, T> And<V, Or<V, Equal<V>>> create(final Map<V, ? extends T[]> possibilities) {
		final List<Or<V, Equal<V>>> ors = new ArrayList<Or<V, Equal<V>>>(possibilities.size());
		for (final Map.Entry<V, ? extends T[]> entry : possibilities.entrySet()) {
			final T[] values = entry.getValue();
			// The first value picks the variable kind: Boolean, then Number, else a comparable
			// variable. An empty array gives null, which falls through to the comparable branch
			// and yields an Or with no terms.
			final Object first = values.length > 0 ? values[0] : null;
			if (first instanceof Boolean) {
				ors.add(Or.create(BooleanTermFactory.createVariable(entry.getKey()), values));
			} else if (first instanceof Number) {
				ors.add(Or.create(MathTermFactory.createVariable(entry.getKey()), values));
			} else {
				// Raw Class cast, because Comparable.class can't carry a type argument.
				ors.add(Or.create(ComparableVariable.create(entry.getKey(), (Class) Comparable.class), values));
			}
		}
		return new And<V, Or<V, Equal<V>>>(ors);
	}

	@Override
	public BooleanTerm<V> simplify() {
		final List<BooleanTerm<V>> simplifiedTerms = new ArrayList<BooleanTerm<V>>();
		for (final B term : getTerms()) {
			final BooleanTerm<V> simplifiedTerm = term.simplify();
			// A false operand decides the conjunction, so the remaining terms are not simplified.
			if (simplifiedTerm instanceof BooleanScalar && Boolean.FALSE.equals(((BooleanScalar<V>) simplifiedTerm).getValue())) {
				return BooleanTermFactory.createScalar(false);
			}
			// True operands are neutral and are dropped.
			if (!(simplifiedTerm instanceof BooleanScalar && Boolean.TRUE.equals(((BooleanScalar<V>) simplifiedTerm).getValue()))) {
				simplifiedTerms.add(simplifiedTerm);
			}
		}
		// A single survivor is returned unwrapped. No survivors, because every operand was true or
		// there were none, gives true.
		if (simplifiedTerms.size() > 1) {
			return BooleanTermFactory.createAnd(simplifiedTerms);
		} else if (simplifiedTerms.size() == 1) {
			return simplifiedTerms.get(0);
		}
		return BooleanTermFactory.createScalar(Boolean.TRUE);
	}

	@Override
	public void toString(final int stopLevel, final StringBuilder sb) {
		super.toString(stopLevel, sb, "\u2227");
	}

	@Override
	public boolean criticalValue() {
		// One false operand decides a conjunction.
		return false;
	}

	@Override
	public boolean neutralValue() {
		// A true operand leaves a conjunction unchanged.
		return true;
	}
}
