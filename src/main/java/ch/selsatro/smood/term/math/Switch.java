/*
 * Represents a piecewise term: an ordered map from boolean conditions to math terms, plus an
 * optional default term. Evaluation walks the map in its iteration order, uses the first branch
 * whose condition holds for the point, and otherwise falls back to the default. Simplify, derive
 * and integrate each build a new Switch branch by branch and keep the same conditions. Subterm
 * searches and scalar or variable collection visit every branch first and then the default.
 */
package ch.selsatro.smood.term.math;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.BooleanTerm;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;
import org.apache.smood.term.math.variable.MathVariable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Switch<V extends Comparable<V>, T extends org.apache.smood.term.math.MathTerm<V>> extends MathTerm<V> {

	private static final Logger					LOGGER			= LoggerFactory.getLogger(Switch.class);

	/**
	 * The iteration order of this map decides which branch wins when more than one condition
	 * holds, so with a LinkedHashMap the first inserted matching condition wins.
	 */
	private final Map<BooleanTerm<V>, T>		switchMap;
	/**
	 * May be null; then a point that matches no condition makes valueOf fail, and toString prints
	 * null in its place.
	 */
	private final T								defaultFunction;

	/**
	 * Lazy cache that the first getScalarValues call fills; null means it has not been computed
	 * yet.
	 */
	private Set<Object>							scalarValues	= null;

	public Switch(Map<BooleanTerm<V>, T> switchMap) {
		this(switchMap, null);
	}

	public Switch(Map<BooleanTerm<V>, T> switchMap, T defaultFunction) {
		super();
		this.switchMap = switchMap;
		this.defaultFunction = defaultFunction;
	}

	public final Map<BooleanTerm<V>, T> getSwitchMap() {
		return switchMap;
	}

	public final T getDefaultFunction() {
		return defaultFunction;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object valueOf(Point<? super V, ?> point) {
		// Conditions after the first match are not evaluated.
		for (Map.Entry<BooleanTerm<V>, T> element : getSwitchMap().entrySet()) {
			if (element.getKey().evaluate(point)) {
				return ((MathTerm<V>) element.getValue()).valueOf(point);
			}
		}

		if (getDefaultFunction() != null) {
			return ((MathTerm<V>) getDefaultFunction()).valueOf(point);
		} else {
			// Reached only when no condition matches and there is no default; ExceptionFactory
			// builds the error and logs it through LOGGER.
			throw ExceptionFactory.throwAssertionError("couldn't catch a condition for this input!", LOGGER);
		}
	}

	@Override
	public org.apache.smood.term.math.MathTerm<V> simplify() {
		Map<BooleanTerm<V>, org.apache.smood.term.math.MathTerm<V>> simplifiedMap = new LinkedHashMap<BooleanTerm<V>, org.apache.smood.term.math.MathTerm<V>>();

		for (Map.Entry<BooleanTerm<V>, T> element : getSwitchMap().entrySet()) {
			// Both keys and values are simplified; if two conditions simplify to equal keys, the
			// later value replaces the earlier one and keeps the earlier key's position, leaving a
			// single branch.
			simplifiedMap.put(element.getKey().simplify(), element.getValue().simplify());
		}

		return new Switch<V, org.apache.smood.term.math.MathTerm<V>>(simplifiedMap, getDefaultFunction() != null ? getDefaultFunction().simplify() : null);
	}

	@Override
	public Set<Object> getScalarValues() {
		// Built once as the union of the branch values' scalars in map order, then the default's;
		// conditions add nothing, and the set is made unmodifiable before it is cached.
		if (scalarValues == null) {
			scalarValues = new LinkedHashSet<Object>();
			for (Map.Entry<BooleanTerm<V>, T> element : getSwitchMap().entrySet()) {
				scalarValues.addAll(element.getValue().getScalarValues());
			}
			if (getDefaultFunction() != null) {
				scalarValues.addAll(getDefaultFunction().getScalarValues());
			}

			scalarValues = Collections.unmodifiableSet(scalarValues);
		}
		return scalarValues;
	}

	@Override
	protected final Set<? extends Variable<V>> getVariablesUncached() {
		Set<Variable<V>> variables = new LinkedHashSet<Variable<V>>();

		// Only branch values and the default are searched, so a variable that appears only in a
		// condition is not collected.
		for (Map.Entry<BooleanTerm<V>, T> element : getSwitchMap().entrySet()) {
			variables.addAll(element.getValue().getVariables());
		}

		if (getDefaultFunction() != null) {
			variables.addAll(getDefaultFunction().getVariables());
		}

		return variables;
	}

	@Override
	public boolean hasSubterm(Term<? extends V> term) {
		// Unlike variable collection, this search also looks inside the conditions and returns
		// true at the first hit.
		for (Map.Entry<BooleanTerm<V>, T> element : getSwitchMap().entrySet()) {
			if (element.getKey().hasSubterm(term)) {
				return true;
			}
			if (element.getValue().hasSubterm(term)) {
				return true;
			}
		}

		if (getDefaultFunction() != null) {
			if (getDefaultFunction().hasSubterm(term)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasSubtermOfType(Class<? extends Term> termClass) {
		for (Map.Entry<BooleanTerm<V>, T> element : getSwitchMap().entrySet()) {
			if (element.getKey().hasSubtermOfType(termClass)) {
				return true;
			}
			if (element.getValue().hasSubtermOfType(termClass)) {
				return true;
			}
		}

		if (getDefaultFunction() != null) {
			if (getDefaultFunction().hasSubtermOfType(termClass)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public MathTerm<V> derive(MathVariable<V> variable) {
		if (this.hasVariable(variable)) {
			Map<BooleanTerm<V>, org.apache.smood.term.math.MathTerm<V>> derivedMap = new LinkedHashMap<BooleanTerm<V>, org.apache.smood.term.math.MathTerm<V>>();

			for (Map.Entry<BooleanTerm<V>, T> element : getSwitchMap().entrySet()) {
				// Conditions stay unchanged; only the branch values and the default are
				// differentiated.
				derivedMap.put(element.getKey(), element.getValue().derive(variable));
			}

			return new Switch<V, org.apache.smood.term.math.MathTerm<V>>(derivedMap, getDefaultFunction() != null ? getDefaultFunction().derive(variable) : null);
		} else {
			return NumberScalar.zero();
		}
	}

	@Override
	public MathTerm<V> integrate(MathVariable<V> variable) {
		if (this.hasVariable(variable)) {
			Map<BooleanTerm<V>, org.apache.smood.term.math.MathTerm<V>> derivedMap = new LinkedHashMap<BooleanTerm<V>, org.apache.smood.term.math.MathTerm<V>>();

			for (Map.Entry<BooleanTerm<V>, T> element : getSwitchMap().entrySet()) {
				derivedMap.put(element.getKey(), element.getValue().integrate(variable));
			}

			return new Switch<V, org.apache.smood.term.math.MathTerm<V>>(derivedMap, getDefaultFunction() != null ? getDefaultFunction().integrate(variable) : null);
		} else {
			// A term that does not depend on the variable acts as a constant c, whose integral is
			// c times the variable.
			return this.mul(variable);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void toString(int stopLevel, StringBuilder sb) {
		// Output looks like switch(c1: f1, c2: f2, default: d), or switch(c1: f1, null) when there
		// is no default; each part is printed with one level less.
		sb.append("switch(");

		for (java.util.Map.Entry<BooleanTerm<V>, T> element : getSwitchMap().entrySet()) {
			element.getKey().toString(stopLevel - 1, sb);
			sb.append(": ");
			((MathTerm<V>) element.getValue()).toString(stopLevel - 1, sb);
			sb.append(", ");
		}

		if (getDefaultFunction() != null) {
			sb.append("default: ");
			((MathTerm<V>) getDefaultFunction()).toString(stopLevel - 1, sb);
		} else {
			sb.append("null");
		}

		sb.append(")");

	}

	@Override
	public int computationCost() {
		// Cost is that of the dearest single path: it starts from the default's cost, each branch
		// counts its condition plus its value, and the maximum is kept, so a default of 3 and a
		// branch of 1 + 4 give 5.
		int cost = getDefaultFunction() != null ? getDefaultFunction().computationCost() : 0;
		for (Map.Entry<BooleanTerm<V>, T> element : getSwitchMap().entrySet()) {
			int termCost = element.getKey().computationCost() + element.getValue().computationCost();
			cost = Math.max(cost, termCost);
		}
		return cost;
	}

}
