/*
 * Represents the integral of a wrapped term over one variable. Evaluation asks the inner term to
 * integrate itself and then evaluates that result at the point. Simplification integrates eagerly
 * only for a few recognized term kinds and otherwise keeps the integral unevaluated. Deriving by
 * the same variable cancels back to the inner term.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.math.bi.Difference;
import ch.selsatro.smood.term.math.bi.Division;
import ch.selsatro.smood.term.math.multi.Sum;

import org.apache.smood.term.math.variable.MathVariable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Integral of a term with respect to a variable.
 * 
 * @param <V>
 *            the type of the variables
 */
public final class Integral<V, T extends MathTerm<V>> extends LeibnizTerm<V, T> {

	private static final Logger LOGGER = LoggerFactory.getLogger(Integral.class);

	public Integral(T term, MathVariable<V> variable) {
		super(term, variable);
	}

	@Override
	public Object valueOf(Point<? super V, ?> point) {
		// Integration is attempted only on terms that report themselves evaluable.
		if (!getTerm().isEvaluable()) {
			throw createUnevaluableTermException();
		}
		MathTerm<V> integratedTerm = (MathTerm<V>) getTerm().integrate(getVariable());
		return integratedTerm.valueOf(point);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> simplify() {
		LOGGER.debug("*** \t simplifying{}", this);
		// When the variable does not occur, the integrated term is returned without a further
		// simplify pass.
		if (!hasVariable(getVariable())) {
			return getTerm().integrate(getVariable());
		}
		if (getTerm() instanceof NumberScalar) {
			return ((org.apache.smood.term.math.MathTerm<V>) ((NumberScalar<V>) getTerm()).integrate(getVariable()))
					.simplify();
		}
		if (getTerm() instanceof ch.selsatro.smood.term.math.variable.MathVariable) {
			return getTerm().integrate(getVariable()).simplify();
		}
		if (getTerm() instanceof Sum) {
			return getTerm().integrate(getVariable()).simplify();
		}
		if (getTerm() instanceof Difference) {
			return getTerm().integrate(getVariable()).simplify();
		}
		if (getTerm() instanceof Division) {
			return getTerm().integrate(getVariable()).simplify();
		}
		// Any other term kind stays as this unevaluated integral.
		return this;
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> derive(MathVariable<V> variable) {
		// The integration variable undoes the integral; other variables use the parent rule.
		if (variable.equals(getVariable())) {
			return getTerm();
		}
		return super.derive(variable);
	}

	@Override
	public String getFunctionNamePrefix() {
		return "int";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void toString(int stopLevel, StringBuilder sb) {
		// Each nested level gets stopLevel - 1, so stopLevel 1 prints "int((...) d" plus the
		// variable and ")".
		if (stopLevel > 0) {
			sb.append("int(");
			getTerm().toString(stopLevel - 1, sb);
			sb.append(" d");
			sb.append(getVariable());
			sb.append(')');
		} else {
			sb.append("(...)");
		}
	}

}
