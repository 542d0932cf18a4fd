/*
 * Base for wrappers whose wrapped term has two operands; it hands the term to
 * AbstractMathTermWrapper and also stores a MathML content operator string.
 */
package ch.selsatro.smood.term.math.bi;

import ch.selsatro.smood.term.BiTermed;
import ch.selsatro.smood.term.math.AbstractMathTermWrapper;
import ch.selsatro.smood.term.math.MathTerm;

public abstract class AbstractBiMathTermWrapper<V, T extends MathTerm<V> & BiTermed<V, MathTerm<V>>> extends AbstractMathTermWrapper<V, T> {

	private final String mathMLContentOperator;

	public AbstractBiMathTermWrapper(T term, String mathMLContentOperator) {
		super(term);
		this.mathMLContentOperator = mathMLContentOperator;
	}

}
