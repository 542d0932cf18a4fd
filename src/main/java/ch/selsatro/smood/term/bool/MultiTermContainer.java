package ch.selsatro.smood.term.bool;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.MultiTermed;
import ch.selsatro.smood.term.Terms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link MultiTermContainer} contains {@link BooleanTerm}s and evaluates them. The {@link #neutralValue} defines a
 * value of the boolean domain, which does not change the result of a {@link MultiTermContainer}. If a term evaluates to
 * {@code null} and no critical value is found, the result is {@code null}. If a {@link BooleanTerm} evaluates to the
 * {@link #criticalValue}, it is immediately returned without evaluating the other terms.
 * 
 * @param <V>
 *            the domain type
 * @param <B>
 *            the type of the {@link BooleanTerm}s
 */
public abstract class MultiTermContainer<V, B extends BooleanTerm<V>> extends BooleanTerm<V> implements
        MultiTermed<V, B> {

	private final ch.selsatro.smood.term.MultiTermContainer<V, B> termContainer;

	private final static Logger LOGGER = LoggerFactory.getLogger(MultiTermContainer.class);

	public MultiTermContainer(B... terms) {
		this(Arrays.asList(terms));
	}

	public MultiTermContainer(Collection<B> termCollection) {
		termContainer = new ch.selsatro.smood.term.MultiTermContainer<V, B>(termCollection);
	}

	@Override
	public List<B> getTerms() {
		return termContainer.getTerms();
	}

	public final int getNumberOfTerms() {
		return termContainer.getNumberOfTerms();
	}

	public final B getTerm(int position) {
		return getTerms().get(position);
	}

	/**
	 * Gets the neutral value like {@code true} for {@link And} and {@code false} for {@link Or}.
	 * 
	 * @return the neutral value of a product
	 */
	public abstract boolean neutralValue();

	/**
	 * Gets the critical value like {@code false} for {@link And} and {@code true} for {@link Or}.
	 * 
	 * @return the critical value of a product
	 */
	public abstract boolean criticalValue();

	@Override
	public final boolean hasSubterm(Term<? extends V> otherTerm) {
		return termContainer.hasSubterm(otherTerm);
	}

	@Override
	public final boolean hasSubtermOfType(Class<? extends Term> termClass) {
		return termContainer.hasSubtermOfType(termClass);
	}

	@Override
	public final ch.selsatro.smood.term.Term<V> substituteSubterm(Term<V> subterm, Term<V> newTerm) {
		Collection<BooleanTerm<V>> substitutedTerms = new ArrayList<BooleanTerm<V>>(getNumberOfTerms());
		for (Term<V> term : termContainer.substituteTerms(subterm, newTerm)) {
			// The cast relies on substituteTerms yielding only BooleanTerms.
			substitutedTerms.add((BooleanTerm<V>) term);
		}

		// The result is rebuilt through the factory by concrete type, so any subclass other than
		// And or Or ends in an assertion error.
		if (this instanceof And) {
			return BooleanTermFactory.createAnd(substitutedTerms);
		} else if (this instanceof Or) {
			return BooleanTermFactory.createOr(substitutedTerms);
		}
		throw ExceptionFactory.throwAssertionError(getClass().toString(), LOGGER);
	}

	@Override
	public final Set<Object> getScalarValues() {
		return termContainer.getScalarValues();
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		return termContainer.getVariables();
	}

	@Override
	public final boolean evaluate(Point<? super V, ?> point) {
		// Evaluation goes through evaluateUnary, so a term that yields null cannot become a
		// primitive and fails the internal null check instead.
		Boolean result = evaluateUnary(point);
		ExceptionFactory.checkForNullInternaly(result, "Can not convert null to primitive boolean value! Point: " + point
		        + ", term: " + this, LOGGER);
		return result;
	}

	@Override
	public Boolean evaluateUnary(Point<? super V, ?> point) {
		LOGGER.debug("evaluating term {} at point {}", this, point);
		// A null operand decides the result only when no operand yields the critical value.
		boolean nullWasFound = false;
		// For an And, [null, false] gives false, while [null, true] gives null.
		for (B term : getTerms()) {
			Boolean temp = term.evaluateUnary(point);
			LOGGER.debug("value of partial term {}: {}", term, temp);
			if (temp == null) {
				LOGGER.debug("null was found");
				nullWasFound = true;
			} else if (temp.booleanValue() == criticalValue()) {
				LOGGER.debug("critical value {} was found", criticalValue());
				// Short-circuit: the remaining terms are never evaluated once the critical value
				// appears.
				return criticalValue();
			}
		}
		// With no terms the loop is skipped and the neutral value is returned.
		Boolean result = nullWasFound ? null : Boolean.valueOf(neutralValue());
		LOGGER.debug("value of term {}: {}", this, result);
		return result;
	}

	public final void toString(StringBuilder sb, String separationString) {
		// Only the terms after the first get their own parentheses, and a single term gets no
		// outer pair. For terms a, b, c and the separator " & ", this prints "(a & (b) & (c))".
		if (getNumberOfTerms() != 0) {
			if (getNumberOfTerms() > 1) {
				sb.append('(');
			}

			getTerm(0).toString(sb);
			for (int i = 1; i < getNumberOfTerms(); i++) {
				sb.append(separationString);
				sb.append('(');
				getTerm(i).toString(sb);
				sb.append(')');
			}

			if (getNumberOfTerms() > 1) {
				sb.append(')');
			}
		} else {
			sb.append("()");
		}
	}

	/**
	 * stopLevel bounds the printed depth: each child gets one level less, and at 0 the body
	 * collapses to "(...)".
	 */
	public final void toString(int stopLevel, StringBuilder sb, String separationString) {
		if (getNumberOfTerms() == 0) {
			sb.append("()");
		} else if (stopLevel > 0) {
			wrapInParenthesisIfRequired(stopLevel - 1, getTerm(0), sb);
			for (int i = 1; i < getNumberOfTerms(); i++) {
				sb.append(separationString);
				wrapInParenthesisIfRequired(stopLevel - 1, getTerm(i), sb);
			}
		} else {
			sb.append("(...)");
		}
	}

	@Override
	public final int computationCost() {
		// The cost is one operation per join between terms plus the terms' own cost, so three
		// terms costing 0 give 2.
		return getNumberOfTerms() - 1 + Terms.computationCost(getTerms());
	}
}
