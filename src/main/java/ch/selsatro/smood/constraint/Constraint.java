/*
 * Base for constraints whose meaning is a boolean term over variables of type V with values of
 * type T. Subclasses supply the term through toTermUncached, and toTerm builds it once and caches
 * it. Satisfaction checks, variable sets, the string form, hashing and equality all derive from
 * that cached term. The class also offers weighting, ordering by cardinality, simplification
 * against a partial point and an exhaustive implication check over finite domains.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.exception.TautologyException;
import ch.selsatro.smood.constraint.exception.UnsatisfiableConstraintException;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Variables;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.util.EqualsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Constraint<V, T> implements org.apache.smood.constraint.Constraint<V, T> {

	protected static final Random rg = new Random();

	private static final Logger LOGGER = LoggerFactory.getLogger(Constraint.class);

	/**
	 * Defaults to 1; here it is only stored and returned.
	 */
	private double weigth = 1;

	/**
	 * Derived from the term's variables on first access and then reused; getVariablesAsList builds
	 * an unmodifiable copy of it.
	 */
	private Set<? extends V> variables = null;

	private List<V> variablesAsList = null;

	private BooleanTerm<V> term = null;

	public static final boolean PARENT_OF_ITSELF = false;

	public final boolean isSatisfied(Point<? super V, ? extends T>... points) {
		for (Point<? super V, ? extends T> point : points) {
			if (!isSatisfied(point)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final Boolean isTernarySatisfied(Point<? super V, ? extends T> point) {
		// Returns null when the point leaves the outcome undetermined, otherwise the definite
		// result.
		return toTerm().evaluateUnary(point);
	}

	@Override
	public final boolean isSatisfied(Point<? super V, ? extends T> point) {
		return toTerm().evaluate(point);
	}

	@Override
	public final double getWeigth() {
		return weigth;
	}

	@Override
	public final void setWeigth(double weigth) {
		this.weigth = weigth;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final synchronized Set<? extends V> getVariables() {
		if (variables == null) {
			variables = (Set<V>) Variables.extractVariables(toTerm().getVariables());
		}
		return variables;
	}

	@Override
	public final synchronized List<V> getVariablesAsList() {
		if (variablesAsList == null) {
			variablesAsList = Collections.unmodifiableList(new ArrayList<V>(getVariables()));
		}
		return variablesAsList;
	}

	@Override
	public final int getCardinality() {
		return getNumberOfVariables();
	}

	@Override
	public final int getNumberOfVariables() {
		return getVariables().size();
	}

	@Override
	public final boolean isEmpty() {
		return getCardinality() == 0;
	}

	@Override
	public int compareTo(org.apache.smood.constraint.Constraint<V, T> object) {
		// Orders by cardinality first, then by string form, so two constraints with the same
		// variable count and the same text compare as 0.
		if (object.getCardinality() < getCardinality()) {
			return 1;
		}
		if (object.getCardinality() > getCardinality()) {
			return -1;
		}
		return this.toString().compareTo(object.toString());
	}

	public abstract String toLatexString();

	/**
	 * Synchronized so that concurrent first calls build the term only once; every derived value
	 * depends on this cache.
	 */
	public final synchronized BooleanTerm<V> toTerm() {
		if (term == null) {
			term = toTermUncached();
		}
		return term;
	}

	protected abstract BooleanTerm<V> toTermUncached();

	@Override
	public final Set<Object> getScalarValues() {
		return toTerm().getScalarValues();
	}

	public abstract <V2 extends Comparable<V2>> Constraint<V2, T> remap(Map<V, V2> map);

	@Override
	public Constraint<V, T> simplify(Point<V, ? extends T> point) throws TautologyException,
			UnsatisfiableConstraintException {
		// This base version never rewrites the constraint: an undetermined one is returned
		// unchanged, and a determined one is reported by exception.
		Boolean status = isTernarySatisfied(point);
		if (status == null) {
			return this;
		} else {
			if (status.equals(Boolean.TRUE)) {
				throw new TautologyException();
			} else {
				throw new UnsatisfiableConstraintException();
			}
		}
	}

	/**
	 * Checks whether every assignment drawn from the given domains that satisfies this constraint
	 * also satisfies other. Because other must contain all of this constraint's variables, the
	 * union equals other's variables; with three boolean variables, 2^3 = 8 points are tested.
	 * possibilities needs an array for each of those variables.
	 */
	public final boolean isParentByDomain(Constraint<V, T> other, Map<V, T[]> possibilities) {
		if (this.getCardinality() > other.getCardinality()) {
			return false;
		}
		// These getVariables calls also fill both cached variable sets that the following lines
		// read directly.
		if (!other.getVariables().containsAll(getVariables())) {
			return false;
		}
		Set<V> unionOfVariables = new HashSet<V>();
		unionOfVariables.addAll(variables);
		unionOfVariables.addAll(other.variables);
		LOGGER.info("union of variables: {}", unionOfVariables);
		List<V> unionOfVariablesAsList = new ArrayList<V>(unionOfVariables);
		Map<V, T[]> reducedPossiblities = new HashMap<V, T[]>(unionOfVariables.size());
		for (V variable : unionOfVariables) {
			reducedPossiblities.put(variable, possibilities.get(variable));
		}
		Point<V, T> testPoint = new MapPoint<V, T>();
		return backtrackPossiblitiesChecking(other, 0, unionOfVariablesAsList, reducedPossiblities, testPoint);
	}

	// Tries every combination of the possible values; fails as soon as one satisfies this constraint but not the other.
	private boolean backtrackPossiblitiesChecking(Constraint<V, T> other, int index, List<V> variables,
			Map<V, T[]> reducedPossiblities, Point<V, T> testPoint) {
		// If the variable union is empty, the first call already fails here.
		if (index >= variables.size()) {
			throw ExceptionFactory.throwIllegalArgumentException("index must be smaller than the number of variables",
					LOGGER);
		}
		V variable = variables.get(index);
		for (T possibility : reducedPossiblities.get(variable)) {
			// The one test point is overwritten in place, and deeper levels replace the later
			// variables before each test, so no reset is needed.
			testPoint.setValue(variable, possibility);
			if (index == (variables.size() - 1)) {
				LOGGER.info("testing point: {}", testPoint);
				if (isSatisfied(testPoint) && !other.isSatisfied(testPoint)) {
					return false;
				}
			} else {
				boolean backtrackingResult = backtrackPossiblitiesChecking(other, index + 1, variables,
						reducedPossiblities, testPoint);
				if (!backtrackingResult) {
					return false;
				}
			}
		}
		return true;
	}

	public final int numberOfFreeVariables(Point<V, T> point) {
		return Constraints.numberOfFreeVariables(this, point);
	}

	public final Set<V> getFreeVariables(Point<V, T> point) {
		// A point that already decides the constraint leaves no free variables to report.
		if (isTernarySatisfied(point) != null) {
			return Collections.emptySet();
		}
		return VariablesContainers.getFreeVariables(this, point);
	}

	@Override
	public String toString() {
		return toTerm().toString();
	}

	@Override
	public final int hashCode() {
		return toTerm().hashCode();
	}

	@Override
	public final boolean equals(Object object) {
		// A non-null helper result decides equality outright; null defers to comparing the cached
		// terms, which matches hashCode, since that also comes from the term.
		Boolean basicTest = EqualsHelper.equalByReferenceAndClass(this, object);
		return basicTest != null ? basicTest : equals((Constraint<V, T>) object);
	}

	public boolean equals(Constraint<V, T> other) {
		return (other != null) && (toTerm().equals(other.toTerm()));
	}

}
