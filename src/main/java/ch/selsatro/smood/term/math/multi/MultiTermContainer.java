/*
 * Base for math terms made of an ordered list of child terms. Storage and the subterm, scalar and
 * variable queries are handed to an inner generic term container. Evaluation follows one path:
 * evaluate every child at the point, widen the results to a common type, then let the subclass
 * apply its calculator operation, or return its empty-terms value when there are no results.
 * Subclasses supply that operation and that value.
 */
package ch.selsatro.smood.term.math.multi;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.math.calculator.WideningManager;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.MultiTermed;
import ch.selsatro.smood.term.Terms;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTerms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;

public abstract class MultiTermContainer<V> extends MathTerm<V> implements MultiTermed<V, org.apache.smood.term.math.MathTerm<V>> {

	/**
	 * Holds the children; every query on them goes through this container.
	 */
	private final ch.selsatro.smood.term.MultiTermContainer<V, org.apache.smood.term.math.MathTerm<V>> termContainer;

	public MultiTermContainer(final org.apache.smood.term.math.MathTerm<V>... terms) {
		this(Arrays.asList(terms));
	}

	public MultiTermContainer(final Collection<? extends org.apache.smood.term.math.MathTerm<V>> termCollection) {
		termContainer = new ch.selsatro.smood.term.MultiTermContainer<V, org.apache.smood.term.math.MathTerm<V>>(termCollection);
	}

	@Override
	public final List<org.apache.smood.term.math.MathTerm<V>> getTerms() {
		return termContainer.getTerms();
	}

	public final int getNumberOfTerms() {
		return termContainer.getNumberOfTerms();
	}

	@SuppressWarnings("unchecked")
	public final org.apache.smood.term.math.MathTerm<V> getTerm(final int position) {
		return getTerms().get(position);
	}

	@Override
	public final boolean hasSubterm(final Term<? extends V> otherTerm) {
		return termContainer.hasSubterm(otherTerm);
	}

	@Override
	public final boolean hasSubtermOfType(final Class<? extends Term> termClass) {
		return termContainer.hasSubtermOfType(termClass);
	}

	@SuppressWarnings("unchecked")
	protected Collection<org.apache.smood.term.math.MathTerm<V>> substitutesSubterms(final Term<V> subterm, final Term<V> newTerm) {
		Collection<org.apache.smood.term.math.MathTerm<V>> substitutedTerms = new ArrayList<>(termContainer.getNumberOfTerms());
		for (Term<V> term : termContainer.substituteTerms(subterm, newTerm))
			substitutedTerms.add((org.apache.smood.term.math.MathTerm<V>) term);
		return substitutedTerms;
	}

	protected abstract Double getEmptyTermsResult();

	protected abstract <X> Object evaluateByCalculator(final Calculator<? super X> calculator, X... values);

	@Override
	public final Object valueOf(final Point<? super V, ?> point) {
		final List<?> results = MathTerms.evaluateMathTermsFlexibly(getTerms(), point);
		Object[] widenedObjects = WideningManager.widen(results.toArray());
		if (widenedObjects.length == 0)
			return getEmptyTermsResult();
		return evaluateByCalculator(getCalculator(widenedObjects[0]), widenedObjects);
	}

	@Override
	protected void setFactors() {
		this.factors = new HashSet<org.apache.smood.term.math.MathTerm<V>>();
		this.factors.add(this);
		Collection<org.apache.smood.term.math.MathTerm<V>> intersection = new HashSet<org.apache.smood.term.math.MathTerm<V>>(getTerm(0)
														.getFactors());
		for (org.apache.smood.term.math.MathTerm<V> term : getTerms())
			intersection.retainAll(term.getFactors());
		factors.addAll(intersection);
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
	public final int computationCost() {
		return getNumberOfTerms() - 1 + Terms.computationCost((Iterable) getTerms());
	}

}
