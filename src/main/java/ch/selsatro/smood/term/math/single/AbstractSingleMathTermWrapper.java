/*
 * Abstract base for wrappers around a single-operand math term; it stores the function name prefix
 * and the MathML content operator given by the subclass, and passes the wrapped term to the
 * parent.
 */
package ch.selsatro.smood.term.math.single;

import ch.selsatro.smood.term.SingleTermed;
import ch.selsatro.smood.term.math.AbstractMathTermWrapper;

import org.apache.smood.term.math.MathTerm;

public abstract class AbstractSingleMathTermWrapper<V, T extends MathTerm<V> & SingleTermed<V, ch.selsatro.smood.term.math.MathTerm<V>>>
		extends AbstractMathTermWrapper<V, T> {

	private final String functionNamePrefix;

	private final String mathMLContentOperator;

	public AbstractSingleMathTermWrapper(T term, String functionPrefixName, String mathMLContentOperator) {
		super(term);
		this.functionNamePrefix = functionPrefixName;
		this.mathMLContentOperator = mathMLContentOperator;
	}

}
