/*
 * Static helpers over collections of constraints: combined two- and three-valued satisfaction
 * checks, counts and per-constraint status, variable histograms and extraction. They also cover
 * batch simplification and remapping, grouping by cardinality, and printing. Most delegate to each
 * constraint's own methods, so their results follow each constraint's cached term.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.exception.TautologyException;
import ch.selsatro.smood.constraint.exception.UnsatisfiableConstraintException;
import ch.selsatro.smood.java.CollectionHandler;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.concurrent.ConcurentSupport;
import ch.selsatro.smood.util.concurrent.LoopClosure;
import ch.selsatro.smood.util.heap.VariablesContainer;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.smood.term.Variable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constraints {

	private static final Logger LOGGER = LoggerFactory.getLogger(Constraints.class);

	protected static final Random rg = new Random();

	/**
	 * Used by the parallel variable extraction to map each constraint to its own variable set.
	 */
	static class VariableExtractionClosure<V extends Comparable<V>> implements
			LoopClosure<Constraint<V, ?>, Set<? extends V>> {
		@Override
		public Set<? extends V> compute(Constraint<V, ?> constraint) {
			return constraint.getVariables();
		}

	}

	public static final <V extends Comparable<V>, T> boolean areSatisfied(Collection<? extends Constraint<V, T>> constraints,
			Point<? super V, ? extends T> point) {
		// An empty collection counts as satisfied.
		if (constraints.isEmpty()) {
			return true;
		}
		return areSatisfiedCheckAll(constraints, point);
	}

	public static final <V extends Comparable<V>, T> Boolean areTernarySatisfied(
			Collection<? extends Constraint<V, T>> constraints, Point<? super V, ? extends T> point) {
		return areTernarySatisfiedCheckAll(constraints, point);
	}

	public static final <V extends Comparable<V>, T> boolean areSatisfiedCheckAll(
			Collection<? extends Constraint<V, T>> constraints, Point<? super V, ? extends T> point) {
		// An undetermined outcome is treated as not satisfied.
		Boolean status = areTernarySatisfiedCheckAll(constraints, point);
		if (status == null) {
			return false;
		} else {
			return status.booleanValue();
		}
	}

	/**
	 * A definite false wins and stops the scan; otherwise the result is null if any constraint is
	 * undetermined. For example, [true, null] gives null, [null, false] gives false, and an empty
	 * collection gives true.
	 */
	public static final <V extends Comparable<V>, T> Boolean areTernarySatisfiedCheckAll(
			Collection<? extends Constraint<V, T>> constraints, Point<? super V, ? extends T> point) {
		boolean result = true;
		boolean resultIsNull = false;
		for (Constraint<V, T> constraint : constraints) {
			Boolean status = constraint.isTernarySatisfied(point);
			if (status == null) {
				resultIsNull = true;
			} else {
				result &= status;
				if (!result) {
					return result;
				}
			}
		}
		return resultIsNull ? null : Boolean.valueOf(result);
	}

	public static final <V extends Comparable<V>, T> boolean areSatisfiedProbabilistically(
			List<? extends Constraint<V, T>> constraints, Point<V, ? extends T> point, int numberOfChecks) {
		for (int i = 0; i < numberOfChecks; i++) {
			// Samples with replacement, so a constraint may be checked twice and others not at
			// all, and an undetermined result counts as failure. Zero checks return true, while an
			// empty list with a positive count makes nextInt throw.
			if (!Boolean.TRUE.equals(constraints.get(rg.nextInt(constraints.size())).isTernarySatisfied(point))) {
				return false;
			}

		}
		return true;
	}

	public static final <V extends Comparable<V>, T> int countSatisfiedConstraints(
			Collection<? extends org.apache.smood.constraint.Constraint<V, T>> constraints, Point<V, ? extends T> point) {
		int counter = 0;
		for (org.apache.smood.constraint.Constraint<V, T> constraint : constraints) {
			if (constraint.isSatisfied(point)) {
				counter++;
			}
		}
		return counter;
	}

	public static final Integer highestOccuringVariable(Constraint<Integer, ?>[] constraints) {
		// Starts at Integer.MIN_VALUE, which is also what an empty array returns; a constraint
		// without variables makes Collections.max throw NoSuchElementException.
		Integer variable = Integer.MIN_VALUE;
		for (Constraint<Integer, ?> constraint : constraints) {
			variable = Math.max(variable.intValue(), Collections.max(constraint.getVariables()).intValue());
		}
		LOGGER.trace("the highest occuring variable is: {}", variable);
		return variable;
	}

	public static final <V extends Comparable<V>> Map<V, Integer> variableOccurenceHistogram(
			Collection<? extends Constraint<V, ?>> constraints) {
		Map<V, Integer> histogram = new HashMap<V, Integer>();
		for (Constraint<V, ?> constraint : constraints) {
			for (V variable : constraint.getVariables()) {
				LOGGER.trace("incrementing counter of variable {}", variable);
				// The first occurrence seeds the counter at 0, so the increment below yields 1.
				if (histogram.get(variable) == null) {
					histogram.put(variable, 0);
				}
				histogram.put(variable, histogram.get(variable) + 1);
			}
		}
		return histogram;
	}

	public static final <V extends Comparable<V>> V getMostFrequentVariable(
			Collection<? extends Constraint<V, ?>> constraints) {
		Map<V, Integer> histogram = variableOccurenceHistogram(constraints);
		int bestValue = Integer.MIN_VALUE;
		V bestVariable = null;
		for (Map.Entry<V, Integer> entry : histogram.entrySet()) {
			// The strict comparison keeps the first maximum met, so ties depend on HashMap
			// iteration order; empty input returns null.
			if (entry.getValue() > bestValue) {
				bestValue = entry.getValue();
				bestVariable = entry.getKey();
			}
		}
		return bestVariable;
	}

	public static final <V extends Comparable<V>, T> List<? extends Constraint<V, T>> simplify(
			List<? extends Constraint<V, T>> constraints, Point<V, ? extends T> value) throws TautologyException,
			UnsatisfiableConstraintException {
		List<Constraint<V, T>> heap = new ArrayList<Constraint<V, T>>();
		int numberOfSetConstraints = 0;
		for (Constraint<V, T> constraint : constraints) {
			try {
				// A constraint that becomes a tautology is dropped, while an unsatisfiable one
				// aborts the whole batch by propagating its exception.
				heap.add(constraint.simplify(value));
				numberOfSetConstraints++;
			} catch (TautologyException e) {

			}
		}
		// Only tautologies remained, or the list was empty, so the whole conjunction holds.
		if (numberOfSetConstraints == 0) {
			throw new TautologyException();
		}
		return heap;
	}

	/**
	 * Counts the container's variables for which the point returns a null value.
	 */
	public static final <V, T> int numberOfFreeVariables(VariablesContainer<V> variablesContainer, Point<V, T> point) {
		int counter = 0;
		for (V variable : variablesContainer.getVariables()) {
			if (point.getValue(variable) == null) {
				counter++;
			}
		}
		return counter;
	}

	/**
	 * Same count, but each element wraps its variable, and the point is queried with the unwrapped
	 * key.
	 */
	public static final <V, T> int numberOfFreeVariables2(VariablesContainer<? extends Variable<V>> variablesContainer,
			Point<V, T> point) {
		int counter = 0;
		for (Variable<V> variable : variablesContainer.getVariables()) {
			if (point.getValue(variable.getVariable()) == null) {
				counter++;
			}
		}
		return counter;
	}

	public static final <V extends Comparable<V>, T> boolean[] getConstraintsSatisfactionStatus(
			List<? extends org.apache.smood.constraint.Constraint<V, T>> constraints, Point<V, ? extends T> point) {
		// Entry i reports constraint i, so the array lines up with the list.
		boolean[] result = new boolean[constraints.size()];
		for (int i = 0; i < constraints.size(); i++) {
			result[i] = constraints.get(i).isSatisfied(point);
		}
		return result;
	}

	public static final <V extends Comparable<V>, T, C extends Constraint<V, T>> Map<C, Boolean> constraintSatisfactionMap(
			Collection<? extends C> constraints, Point<V, ? extends T> point) {
		// Constraints that are equal by term share one key, so the map can hold fewer entries than
		// the input.
		Map<C, Boolean> map = new HashMap<C, Boolean>(constraints.size());
		for (C constraint : constraints) {
			map.put(constraint, constraint.isSatisfied(point));
		}
		return map;
	}

	public static final void printVertically(PrintStream ps, Collection<? extends Constraint<?, ?>> constraints) {
		// Prints every constraint on one line, separated by spaces, then ends the line.
		for (Constraint<?, ?> constraint : constraints) {
			ps.print(constraint);
			ps.print(" ");
		}
		ps.println();
	}

	public static final void printHorizontally(PrintStream ps, Collection<? extends Constraint<?, ?>> constraints) {
		// Prints one constraint per line, prefixed by its zero-based position in iteration order.
		int counter = 0;
		for (Constraint<?, ?> constraint : constraints) {
			ps.print(counter++);
			ps.print(": ");
			ps.println(constraint);
		}
	}

	public static final <C extends Constraint<?, ?>> SortedMap<Integer, List<C>> sortConstraintsByLength(
			Collection<C> constraints) {
		// The TreeMap keeps keys ascending, so iteration yields the shortest constraints first;
		// within one length the input order is kept.
		SortedMap<Integer, List<C>> constraintLengthMap = new TreeMap<Integer, List<C>>();
		for (C constraint : constraints) {
			Integer length = constraint.getCardinality();
			if (!constraintLengthMap.containsKey(length)) {
				constraintLengthMap.put(length, new ArrayList<C>());
			}
			constraintLengthMap.get(length).add(constraint);
		}
		return constraintLengthMap;
	}

	public static final <V extends Comparable<V>> Set<V> getContainedVariables(
			org.apache.smood.constraint.Constraint<V, ?>... constraints) {
		Set<V> variablesSet = new HashSet<V>();
		for (org.apache.smood.constraint.Constraint<V, ?> constraint : constraints) {
			variablesSet.addAll(constraint.getVariables());
		}
		return variablesSet;
	}

	public static final <V extends Comparable<V>> Set<V> getContainedVariables(
			Iterable<? extends Constraint<V, ?>> constraints) {
		// The parallel map returns the distinct per-constraint variable sets, which are unioned
		// here; an interruption is turned into an assertion error through the factory.
		Set<V> variablesSet = Collections.synchronizedSet(new HashSet<V>());
		List<? extends Constraint<V, ?>> constraintsAsList = CollectionHandler.iterableToList(constraints);
		try {
			Set<Set<? extends V>> collectionOfVariablesSets = ConcurentSupport.mapParallelyToSet(constraintsAsList,
					new VariableExtractionClosure<V>());
			for (Set<? extends V> partialVariablesSet : collectionOfVariablesSets) {
				variablesSet.addAll(partialVariablesSet);
			}
			return variablesSet;
		} catch (InterruptedException e) {
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}
	}

	public static final <V1 extends Comparable<V1>, V2 extends Comparable<V2>, T> Collection<Constraint<V2, T>> remap(
			Collection<? extends Constraint<V1, T>> constraints, Map<V1, V2> map) {
		Collection<Constraint<V2, T>> result = new ArrayList<Constraint<V2, T>>();
		for (Constraint<V1, T> constraint : constraints) {
			// Each constraint remaps itself, so a type whose remap throws
			// UnsupportedOperationException, such as a coloring constraint, aborts the whole call.
			result.add(constraint.remap(map));
		}
		return result;
	}

}
