/*
 * Represents the logical negation of one boolean term. Evaluation inverts the inner result through
 * the hooks that SingleTermContainer calls, and simplify pushes the negation inward. A negated
 * scalar folds to the opposite scalar, and a negated And or Or becomes the dual Or or And of
 * negated subterms.
 */
package ch.selsatro.smood.term.bool;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.term.Term;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link Term} that contains another {@link Term} and negates it when evaluated.
 * 
 * @param <V>
 *            the domain of the term
 * @param <B>
 *            the type of the contained term
 */
public class Not<V, B extends BooleanTerm<V>> extends SingleTermContainer<V, B> {

	private final static Logger LOGGER = LoggerFactory.getLogger(Not.class);

	/**
	 * Creates a term which negates the passed term.
	 * 
	 * @param term
	 *            the term to negate
	 */
	public Not(B term) {
		super(term);
	}

	@Override
	public BooleanTerm<V> simplify() {
		// A scalar holding null stays null; otherwise its value is inverted, so a negated true
		// scalar simplifies to the false scalar.
		if (term instanceof BooleanScalar) {
			BooleanScalar<V> scalar = (BooleanScalar<V>) term;
			if (scalar.getValue() == null) {
				return BooleanTermFactory.createScalar(null);
			}
			return BooleanTermFactory.createScalar(!scalar.getValue());
		} else if (term instanceof MultiTermContainer<?, ?>) {
			@SuppressWarnings("unchecked")
			MultiTermContainer<V, ? extends BooleanTerm<V>> multiTermContainer = (MultiTermContainer<V, ? extends BooleanTerm<V>>) term;
			// Each subterm is negated and simplified on its own, so the negation is pushed down
			// recursively; for example not(a and b) becomes (not a) or (not b).
			List<BooleanTerm<V>> negatedTerms = not(multiTermContainer.getTerms());
			if (term instanceof And<?, ?>) {
				return BooleanTermFactory.createOr(negatedTerms);
			} else if (term instanceof Or<?, ?>) {
				return BooleanTermFactory.createAnd(negatedTerms);
			}
			// Among multi-term containers only And and Or are handled; any other subclass fails
			// with an assertion error.
			throw ExceptionFactory.throwAssertionError("unsupported term type " + term.getClass(), LOGGER);
		} else {
			return this;
		}
	}

	private static <V> List<BooleanTerm<V>> not(Collection<? extends BooleanTerm<V>> terms) {
		List<BooleanTerm<V>> result = new ArrayList<BooleanTerm<V>>(terms.size());
		for (BooleanTerm<V> term : terms) {
			result.add(term.not().simplify());
		}
		return result;
	}

	@Override
	protected boolean evaluate(boolean x) {
		return !x;
	}

	@Override
	protected boolean evaluate(Boolean x) {
		return x == null ? null : !x;
	}

	@Override
	public String getFunctionNamePrefix() {
		return "\u00AC";
	}

	@Override
	public final Term<V> substituteSubterm(org.apache.smood.term.Term<V> subterm, org.apache.smood.term.Term<V> newTerm) {
		// Substitution is done inside the inner term first, and the result is then negated again.
		return ((BooleanTerm<V>) getTerm().substituteSubterm(subterm, newTerm)).not();
	}

}
