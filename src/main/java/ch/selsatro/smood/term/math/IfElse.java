/*
 * Represents a conditional expression that picks one of two math terms by testing a boolean term
 * at a point. valueOf evaluates the condition first and then evaluates only the chosen branch at
 * the same point. Simplification, differentiation and integration rebuild a new IfElse from
 * transformed branches. Queries such as scalar values and variables merge the results of all three
 * parts. The scalar-value set is built once on first request and reused afterwards.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.BooleanTerm;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.apache.smood.term.math.variable.MathVariable;

/**
 * Conditional term: evaluates one of two terms depending on a boolean condition.
 * 
 * @param <V>
 *            the type of the variables
 */
public class IfElse<V> extends MathTerm<V> {

	/**
	 * Decides at evaluation time which of the two branch terms is used; derive and integrate reuse
	 * it unchanged.
	 */
	private final BooleanTerm<V> condition;
	private final org.apache.smood.term.math.MathTerm<V> trueFunction;
	private final org.apache.smood.term.math.MathTerm<V> falseFunction;
	/**
	 * Lazily filled cache for getScalarValues; null means not yet computed.
	 */
	private Set<Object> scalarValues = null;

	public IfElse(BooleanTerm<V> condition, org.apache.smood.term.math.MathTerm<V> trueFunction,
			org.apache.smood.term.math.MathTerm<V> falseFunction) {
		super();
		this.condition = condition;
		this.trueFunction = trueFunction;
		this.falseFunction = falseFunction;
	}

	public final BooleanTerm<V> getCondition() {
		return condition;
	}

	public final org.apache.smood.term.math.MathTerm<V> getFalseFunction() {
		return falseFunction;
	}

	public final org.apache.smood.term.math.MathTerm<V> getTrueFunction() {
		return trueFunction;
	}

	/**
	 * The condition is evaluated on every call, so a branch is only picked once a concrete point
	 * is known.
	 */
	private org.apache.smood.term.math.MathTerm<V> selectFunctionToEvaluate(Point<? super V, ?> point) {
		return getCondition().evaluate(point) ? getTrueFunction() : getFalseFunction();
	}

	@Override
	public Object valueOf(Point<? super V, ?> point) {
		// Only the selected branch is evaluated, so the other branch may be undefined at this
		// point without causing an error.
		return ((MathTerm<V>) selectFunctionToEvaluate(point)).valueOf(point);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> simplify() {
		// The condition is simplified as well as both branches, and a fresh IfElse is returned
		// rather than this instance.
		return new IfElse<V>(getCondition().simplify(), (MathTerm<V>) getTrueFunction().simplify(),
				(MathTerm<V>) getFalseFunction().simplify());
	}

	@Override
	public Set<Object> getScalarValues() {
		// The first call merges the condition's values, then the true branch's, then the false
		// branch's. The LinkedHashSet keeps that order and drops duplicates, and the result is
		// wrapped read-only.
		if (scalarValues == null) {
			scalarValues = new LinkedHashSet<Object>();
			scalarValues.addAll(getCondition().getScalarValues());
			scalarValues.addAll(getTrueFunction().getScalarValues());
			scalarValues.addAll(getFalseFunction().getScalarValues());
			scalarValues = Collections.unmodifiableSet(scalarValues);
		}
		return scalarValues;
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		Set<Variable<V>> variables = new LinkedHashSet<Variable<V>>();
		variables.addAll(getCondition().getVariables());
		variables.addAll(getTrueFunction().getVariables());
		variables.addAll(getFalseFunction().getVariables());

		return variables;
	}

	@Override
	public final boolean hasSubterm(Term<? extends V> term) {
		// Only the two branches are searched; the condition term is not consulted here.
		return getTrueFunction().hasSubterm(term) || getFalseFunction().hasSubterm(term);
	}

	@Override
	public boolean hasSubtermOfType(Class<? extends Term> termClass) {
		return getTrueFunction().hasSubtermOfType(termClass) || getFalseFunction().hasSubtermOfType(termClass);
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> derive(MathVariable<V> variable) {
		// If the variable appears in none of the three parts, the derivative is the zero scalar.
		// Otherwise each branch is differentiated and the condition is kept as it is.
		if (!hasVariable(variable)) {
			return NumberScalar.zero();
		}
		return new IfElse<V>(getCondition(), (org.apache.smood.term.math.MathTerm<V>) getTrueFunction().derive(variable),
				(org.apache.smood.term.math.MathTerm<V>) getFalseFunction().derive(variable));
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> integrate(MathVariable<V> variable) {
		if (hasVariable(variable)) {
			return new IfElse<V>(getCondition(),
					(org.apache.smood.term.math.MathTerm<V>) getTrueFunction().integrate(variable),
					(org.apache.smood.term.math.MathTerm<V>) getFalseFunction().integrate(variable));
		}
		// When the variable is absent, the whole conditional is treated as a constant c and its
		// integral is c times the variable, built with mul.
		return mul((org.apache.smood.term.math.MathTerm<V>[]) new org.apache.smood.term.math.MathTerm[] { (MathVariable<V>) variable });
	}

	@Override
	public void toString(int stopLevel, StringBuilder sb) {
		sb.append("if(");
		// Each child is rendered one level deeper, so the output has the form if(cond ? a : b).
		getCondition().toString(stopLevel - 1, sb);
		sb.append(" ? ");
		((MathTerm<V>) getTrueFunction()).toString(stopLevel - 1, sb);
		sb.append(" : ");
		((MathTerm<V>) getFalseFunction()).toString(stopLevel - 1, sb);
		sb.append(")");
	}

	@Override
	public int computationCost() {
		// Only one branch runs per evaluation, so the cost counts the condition plus the dearer
		// branch; for example, condition 3, true 5 and false 2 give 8.
		return getCondition().computationCost() + Math.max(getTrueFunction().computationCost(),
				getFalseFunction().computationCost());
	}
}
