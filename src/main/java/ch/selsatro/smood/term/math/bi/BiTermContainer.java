package ch.selsatro.smood.term.math.bi;

import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.math.calculator.WideningManager;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.BiTermed;
import ch.selsatro.smood.term.math.MathTerm;

import java.util.List;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * a {@link BiTermContainer} contains two terms
 * 
 * @param <V>
 *            all the variables inside this term should be from this class
 */
public abstract class BiTermContainer<V> extends MathTerm<V> implements BiTermed<V, org.apache.smood.term.math.MathTerm<V>> {

	/**
	 * Both subterms live in this shared container, which answers subterm search, variables and
	 * scalar values.
	 */
	private final ch.selsatro.smood.term.BiTermContainer<V, org.apache.smood.term.math.MathTerm<V>>	termContainer;
	private static final Logger									LOGGER	= LoggerFactory.getLogger(BiTermContainer.class);

	public BiTermContainer(org.apache.smood.term.math.MathTerm<V> firstTerm, org.apache.smood.term.math.MathTerm<V> secondTerm) {
		super();
		this.termContainer = new ch.selsatro.smood.term.BiTermContainer<V, org.apache.smood.term.math.MathTerm<V>>(firstTerm, secondTerm);

	}

	@Override
	public final org.apache.smood.term.math.MathTerm<V> getFirstTerm() {
		return termContainer.getFirstTerm();
	}

	@Override
	public final org.apache.smood.term.math.MathTerm<V> getSecondTerm() {
		return termContainer.getSecondTerm();
	}

	@Override
	public final boolean hasSubterm(Term<? extends V> term) {
		return termContainer.hasSubterm(term);
	}

	@Override
	public final boolean hasSubtermOfType(Class<? extends Term> termClass) {
		return termContainer.hasSubtermOfType(termClass);
	}

	@Override
	public Set<Object> getScalarValues() {
		return termContainer.getScalarValues();
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		return termContainer.getVariables();
	}

	public final List<org.apache.smood.term.math.MathTerm<V>> getTerms() {
		return termContainer.getTerms();
	}

	/**
	 * Symbol placed between the two operands when this term is printed.
	 */
	public abstract String operatorString();

	/**
	 * performs the operation by calling the given {@link Calculator}
	 * 
	 * @param o1
	 *            is an object
	 * @param o2
	 *            ist another object
	 * @param calculator
	 *            is the thing which knows how to calculate something with the objects
	 * @return an object, ideally this should be in the same set as the input (closed operation)
	 */
	protected abstract <X> Object evaluateByCalculator(X o1, X o2, Calculator<? super X> calculator);

	@Override
	@SuppressWarnings("unchecked")
	public Object valueOf(Point<? super V, ?> point) {
		// first result
		final Object result1 = ((MathTerm<V>)getFirstTerm()).valueOf(point);
		final Object result2 = ((MathTerm<V>)getSecondTerm()).valueOf(point);
		// Widening brings both results to one common type, so the calculator picked for the first
		// value also fits the second.
		final Object[] widenedObjects = WideningManager.widen(result1, result2);

		LOGGER.debug("calculator for widened objects {} and {}: {}", widenedObjects[0], widenedObjects[1],
				getCalculator(widenedObjects[0]));
		// Operand order is kept, with the first result passed first, which matters for
		// non-commutative operations such as subtraction.
		return evaluateByCalculator(widenedObjects[0], widenedObjects[1], getCalculator(widenedObjects[0]));
	}

	/**
	 * append a representation of this term into the passed building {@link StringBuilder}, which is not longer than stopLevel
	 * 
	 * @param stopLevel
	 *            see above
	 * @param sb
	 *            is the given {@link StringBuilder} will be appended
	 */
	@Override
	public final void toString(int stopLevel, StringBuilder sb) {
		toString(stopLevel, sb, this, operatorString());
	}

	@Override
	public final int computationCost() {
		// Cost is one for this operation plus both operands, e.g. operands of cost 2 and 3 give 6.
		return 1 + getFirstTerm().computationCost() + getSecondTerm().computationCost();
	}

}
