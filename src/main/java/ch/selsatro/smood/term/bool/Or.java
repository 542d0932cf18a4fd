package ch.selsatro.smood.term.bool;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.comparable.ComparableScalar;
import ch.selsatro.smood.term.comparable.ComparableTerm;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.operator.Equal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.smood.term.Variable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link Or} evaluates to {@code true}, if at least one term is evaluated to {@link Boolean#TRUE}. Otherwise, if no
 * term is {@code null} the result is {@link Boolean#FALSE}, otherwise it is {@code null}.
 * 
 * @param <V>
 *            the domain type
 * @param <B>
 *            the type of the contained terms
 */
public class Or<V, B extends BooleanTerm<V>> extends MultiTermContainer<V, B> {

	private final static Logger LOGGER = LoggerFactory.getLogger(Or.class);

	/**
	 * Creates a new disjunction of the terms.
	 * 
	 * @param terms
	 *            the terms to combine
	 */
	public Or(B... terms) {
		super(terms);
	}

	/**
	 * Creates a new disjunction of the terms.
	 * 
	 * @param terms
	 *            the terms to combine
	 */
	public Or(Collection<B> terms) {
		super(terms);
	}

	/**
	 * Creates a new disjunction of equality tests.
	 * 
	 * @param term
	 *            the term to be tested
	 * @param possibleValues
	 *            the possible values
	 * @param <V>
	 *            the domain type
	 * @param <T>
	 *            the type of the term to is tested
	 * @return the disjunction of the equality tests
	 */
	public static <V, T extends Term<V> & Variable<V>> Or<V, Equal<V>> create(T term, Object[] possibleValues) {
		List<Equal<V>> equals = new ArrayList<Equal<V>>();
		for (Object possibleValue : possibleValues) {
			Term<V> possibilityAsScalar;
			// Number and Boolean are tested before Comparable because Integer, Double and Boolean
			// are all Comparable too. Reordering would build comparable scalars for them.
			if (possibleValue instanceof Number) {
				possibilityAsScalar = MathTermFactory.createScalar((Number) possibleValue);
			} else if (possibleValue instanceof Boolean) {
				possibilityAsScalar = BooleanTermFactory.createScalar((Boolean) possibleValue);
			} else if (possibleValue instanceof Comparable<?>) {
				possibilityAsScalar = ComparableScalar.create((Comparable) possibleValue);
			} else {
				// A value of none of these kinds is rejected. A null value fails already at
				// getClass().
				throw ExceptionFactory.throwAssertionError(possibleValue.getClass().getCanonicalName(), LOGGER);
			}
			Equal<V> equal;
			// An equality is built only when the variable and the scalar are of the same kind, so
			// a math variable with a Boolean value is rejected.
			if (term instanceof MathTerm<?> && possibilityAsScalar instanceof MathTerm<?>) {
				equal = Equal.create((MathTerm<V>) term, (MathTerm<V>) possibilityAsScalar);
			} else if (term instanceof BooleanTerm<?> && possibilityAsScalar instanceof BooleanTerm<?>) {
				equal = Equal.create((BooleanTerm<V>) term, (BooleanTerm<V>) possibilityAsScalar);
			} else if (term instanceof ComparableTerm<?, ?> && possibilityAsScalar instanceof ComparableTerm<?, ?>) {
				equal = Equal.create((ComparableTerm) term, (ComparableTerm) possibilityAsScalar);
			} else {
				throw ExceptionFactory.throwAssertionError("unsupported combination " + term.getClass() + " and "
				        + possibilityAsScalar.getClass().getCanonicalName(), LOGGER);
			}
			equals.add(equal);
		}

		// An empty possibleValues array gives an Or with no terms, which simplifies to false.
		return new Or<V, Equal<V>>(equals);
	}

	@Override
	public BooleanTerm<V> simplify() {
		List<BooleanTerm<V>> simplifiedTerms = new ArrayList<BooleanTerm<V>>();
		// Nested disjunctions are flattened one level first, so a ∨ (b ∨ c) is simplified with a,
		// b and c side by side.
		for (BooleanTerm<V> term : flattenSubOrs()) {
			BooleanTerm<V> simplifiedTerm = term.simplify();
			// An operand equal to the shared true constant decides the disjunction.
			if (simplifiedTerm.equals(BooleanScalar.TRUE)) {
				return BooleanTermFactory.createScalar(true);
			}
			simplifiedTerms.add(simplifiedTerm);
		}
		// A single operand is returned unwrapped; no operands gives false, the neutral value.
		if (simplifiedTerms.size() > 1) {
			return BooleanTermFactory.createOr(simplifiedTerms);
		} else if (simplifiedTerms.size() == 1) {
			return simplifiedTerms.get(0);
		}
		return BooleanTermFactory.createScalar(Boolean.FALSE);
	}

	@Override
	public void toString(int stopLevel, StringBuilder sb) {
		super.toString(stopLevel, sb, "\u2228");
	}

	@Override
	public boolean criticalValue() {
		// One true operand decides a disjunction.
		return true;
	}

	@Override
	public boolean neutralValue() {
		// A false operand leaves a disjunction unchanged.
		return false;
	}

	/**
	 * Flattens only one level. Subterms of a nested Or are simplified here, while other terms are
	 * left for the caller to simplify.
	 */
	public List<BooleanTerm<V>> flattenSubOrs() {
		List<BooleanTerm<V>> partialMathTerms = new ArrayList<BooleanTerm<V>>();
		for (B term : getTerms()) {
			if (term instanceof Or<?, ?>) {
				for (BooleanTerm<V> subterm : ((Or<V, ?>) term).getTerms()) {
					partialMathTerms.add(subterm.simplify());
				}
			} else {
				partialMathTerms.add(term);
			}
		}
		return partialMathTerms;
	}
}
