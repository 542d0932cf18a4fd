/*
 * Holds an unmodifiable set of constraints over variables and answers questions about them:
 * whether a point is feasible, how many constraints a point satisfies, the largest constraint
 * size, and a conjunctive boolean term for the whole problem. The constraints are stored as a set
 * at construction. A sorted, unmodifiable list is derived from that set on demand, and it backs
 * getConstraints and the other views. The conjunction built by toTerm is cached and drives
 * isFeasible, getScalarValues, hashCode and equals. Subclasses in this package supply the possible
 * values and the result type.
 */
package ch.selsatro.smood.dp;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.annotation.Const;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.constraint.Constraints;
import ch.selsatro.smood.element.GenericEvaluableProblem;
import ch.selsatro.smood.interf.Backtrackable;
import ch.selsatro.smood.interf.Decideable;
import ch.selsatro.smood.java.CollectionHandler;
import ch.selsatro.smood.lang.ObjectCache;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.bool.And;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DecisionProblem<V extends Comparable<V>, T, C extends Constraint<V, T>>
		extends GenericEvaluableProblem<V, T, Class<T>>
		implements org.apache.smood.dp.DecisionProblem<V, T, C>, Decideable<V, T>, Backtrackable<V, T> {

	/**
	 * Lower bound on the constraint count that the constructor checks; zero means an empty problem
	 * is accepted.
	 */
	public static final int MINIMAL_CONSTRAINT_NUMBER = 0;
	/**
	 * Sorted list view, built lazily from the set and rebuilt whenever the cache is absent or
	 * yields null.
	 */
	private ObjectCache<List<? extends C>> constraintsForExternalsAsList;
	private Set<? extends C> constraintsForExternalsAsSet;
	/**
	 * Conjunction of all constraint terms, built on the first toTerm call and then reused.
	 */
	private And<V, BooleanTerm<V>> term;
	/**
	 * Stays Integer.MIN_VALUE until setNumberOfDimacsVariables is called.
	 */
	private int numberOfDimacsVariables = Integer.MIN_VALUE;
	/**
	 * Largest constraint cardinality; it stays null until getCardinality first computes it.
	 */
	private Integer cardinality = null;
	private static final Logger LOGGER = LoggerFactory.getLogger(DecisionProblem.class);

	public DecisionProblem(final C... constraints) {
		this(Arrays.asList(constraints));
	}

	public DecisionProblem(final Iterable<? extends C> constraints) {
		// The variables are collected from the constraints before the null check below, because
		// Java requires the super call to come first.
		super(Constraints.<V> getContainedVariables(constraints));
		ExceptionFactory.checkForNullInArgument(constraints, "constraints", LOGGER);
		// Duplicates are removed here. setConstraintsAsSet stores a fresh unmodifiable HashSet
		// copy, so later changes to the given iterable do not reach the problem.
		setConstraintsAsSet(CollectionHandler.iterableToSet(constraints));
		if (getNumberOfConstraints() < MINIMAL_CONSTRAINT_NUMBER) {
			throw ExceptionFactory.throwIllegalArgumentException("Not enough constraints have been given! "
					+ "At least" + MINIMAL_CONSTRAINT_NUMBER + " are required!", LOGGER);
		}
	}

	/**
	 * Only the source's constraints are taken over; the cached term, the cardinality and the
	 * DIMACS count start out unset again.
	 */
	protected DecisionProblem(final DecisionProblem<V, T, C> sourceProblem) {
		this(sourceProblem.getConstraints());
	}

	@Override
	public final int getNumberOfConstraints() {
		return getConstraints().size();
	}

	@Override
	@Const
	public final Collection<? extends C> getConstraints() {
		return getConstraintsAsList();
	}

	private void setConstraintsAsSet(final Set<? extends C> constraints) {
		this.constraintsForExternalsAsSet = Collections.unmodifiableSet(new HashSet<C>(constraints));
	}

	private void setConstraintsAsList(final List<? extends C> constraints) {
		this.constraintsForExternalsAsList = new ObjectCache<List<? extends C>>(Collections.unmodifiableList(
				constraints));
	}

	/**
	 * returns a set of constraints of this collection; the return value is unmodifiable
	 * 
	 * @return the set of constraints
	 */
	@Override
	@Const
	public final synchronized Set<? extends C> getConstraintsAsSet() {
		// The set is rebuilt from the list only if it is missing; otherwise the HashSet copy made
		// at construction is returned.
		if (constraintsForExternalsAsSet == null) {
			constraintsForExternalsAsSet = Collections.unmodifiableSet(new TreeSet<C>(getConstraintsAsList()));
		}
		return constraintsForExternalsAsSet;
	}

	/**
	 * @return a list of the constraints; the return value is unmodifiable
	 */
	@Override
	@Const
	public final synchronized List<? extends C> getConstraintsAsList() {
		// The list is made by sorting a copy of the set, so it follows the constraints' natural
		// order and is the same on every call. For example, {c3, c1, c2} gives [c1, c2, c3].
		if (constraintsForExternalsAsList == null
				|| constraintsForExternalsAsList.getObject() == null) {
			final List<? extends C> constraintsAsList = new ArrayList<C>(getConstraintsAsSet());
			Collections.sort(constraintsAsList);
			setConstraintsAsList(constraintsAsList);
		}
		return constraintsForExternalsAsList.getObject();
	}

	@Override
	@Const
	public final Collection<? extends C> getConstraintsAsCollection() {
		return getConstraintsAsList();
	}

	public final boolean[] getConstraintsSatisfactionStatus(final Point<V, ? extends T> point) {
		return Constraints.getConstraintsSatisfactionStatus(getConstraintsAsList(), point);
	}

	@Override
	public final boolean isFeasible(final Point<? super V, ? extends T> point) {
		ExceptionFactory.checkForNullInArgument(point, "point", LOGGER);
		// Feasible means the point satisfies the cached conjunction of all constraints.
		return toTerm().isSatisfied(point);
	}

	public final int countSatisfiedConstraints(final Point<V, ? extends T> point) {
		return Constraints.countSatisfiedConstraints(getConstraints(), point);
	}

	public final float fractionOfSatisfiedConstraints(final Point<V, ? extends T> point) {
		// An empty problem counts as fully satisfied and returns 1, which avoids division by zero.
		// Otherwise 1f forces float division, so 3 of 4 constraints gives 0.75.
		if (getNumberOfConstraints() == 0) {
			return 1;
		} else {
			return 1f * countSatisfiedConstraints(point) / (getNumberOfConstraints());
		}
	}

	@Deprecated
	public final int[] getConstraintLengthProfile() {
		final int largestConstraint = getCardinality();
		assert largestConstraint <= getNumberOfVariables();
		// Index i counts the constraints of cardinality i. For example, cardinalities 1, 2 and 2
		// give a largest value of 2 and the profile [0, 1, 2].
		final int[] profile = new int[largestConstraint + 1];
		for (final C constraint : getConstraints()) {
			profile[constraint.getCardinality()]++;
		}
		return profile;
	}

	/**
	 * converts the decision problem to a term
	 * 
	 * @return the conjunctive term represeting the problem
	 */
	public final And<V, BooleanTerm<V>> toTerm() {
		// The term is built once, converting the constraints in sorted list order, and every later
		// call returns that same object.
		if (term == null) {
			final Collection<BooleanTerm<V>> terms = new ArrayList<BooleanTerm<V>>(getConstraints().size());
			for (final C constraint : getConstraints()) {
				terms.add(constraint.toTerm());
			}
			term = BooleanTermFactory.createAnd(terms);
		}
		return term;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Set<T> getScalarValues() {
		return (Set<T>) toTerm().getScalarValues();
	}

	@Override
	public String toString() {
		return toString(" ");
	}

	public String toString(final String concatenationString) {
		final StringBuilder sb = new StringBuilder();
		// The separator goes only between constraints, so a, b and c joined with ", " give "a, b,
		// c".
		for (int i = 0; i < getNumberOfConstraints(); i++) {
			sb.append(getConstraintsAsList().get(i));
			if (i < getNumberOfConstraints() - 1) {
				sb.append(concatenationString);
			}
		}
		return sb.toString();
	}

	public final ConstraintOptimizationProblem<V, T, C> toOptimizationProblem() {
		return new ConstraintOptimizationProblem<V, T, C>(this);
	}

	public static final <V extends Comparable<V>, T, C extends Constraint<V, T>> ConstraintOptimizationProblem<V, T, C>[] toOptimizationProblems(
			final DecisionProblem<V, T, C>[] decProblems) {
		return ConstraintOptimizationProblem.create(decProblems);
	}

	public final int getNumberOfDimacsVariables() {
		return numberOfDimacsVariables;
	}

	public final void setNumberOfDimacsVariables(final int numberOfDimacsVariables) {
		this.numberOfDimacsVariables = numberOfDimacsVariables;
	}

	/**
	 * Numbers the variables 0, 1, 2 and so on in the iteration order of getVariables. For example,
	 * x and y give {x=0, y=1}.
	 */
	public final Map<V, Integer> createVariablesMap() {
		final Map<V, Integer> map = new HashMap<V, Integer>();
		int counter = 0;
		for (final V variable : getVariables()) {
			map.put(variable, counter++);
		}
		return map;
	}

	/**
	 * this method uses the hash code of the underlying conjunctive boolean form, i.e. {@link And}; thus, two instances
	 * of this class with the same problems have the same hash code and are equal. Furthermore, if these problems are
	 * coincidentally equal, the two instances are also equal (false-positives may appear).
	 */
	@Override
	public final int hashCode() {
		return toTerm().hashCode();
	}

	/**
	 * this method uses "less-specific" equality with the same type restriction as the hash code method.
	 */
	@Override
	public final boolean equals(final Object object) {
		// The cast is unchecked; only the class test in the typed overload guards it.
		if (object == null) {
			LOGGER.debug("equals(null) gives always false");
			return false;
		} else if (!(object instanceof DecisionProblem)) {
			return false;
		} else {
			return equals((DecisionProblem<V, T, C>) object);
		}
	}

	/**
	 * this method uses equality on the conjunctive boolean form, i.e. {@link And}
	 */
	public boolean equals(final DecisionProblem<V, T, C> object) {
		LOGGER.debug("not null: {}", object != null);
		if (object == null) {
			return false;
		}
		LOGGER.debug("{} instance of {}: {}", object, getClass().getCanonicalName(),
				(getClass().isInstance(object)));
		// The other object must be an instance of this object's class, so a subclass instance
		// passes and a superclass instance does not; after that, the cached terms decide.
		if (!getClass().isInstance(object)) {
			return false;
		} else {
			LOGGER.debug("{} equals {}: {}", toTerm(), object.toTerm(), toTerm().equals(
					object.toTerm()));
			return toTerm().equals(object.toTerm());
		}
	}

	/**
	 * returns the max length of the constraints
	 */
	public final int getCardinality() {
		// Scans the constraints for the largest cardinality and stops early once that value
		// reaches the number of variables. The result is cached for later calls.
		if (cardinality == null) {
			cardinality = 0;
			for (final C constraint : getConstraints()) {
				cardinality = Math.max(cardinality, constraint.getCardinality());
				if (cardinality == getNumberOfVariables()) {
					break;
				}
			}
		}
		return cardinality;
	}

}
