/*
 * Splits constraints into sets that share no free variables, so that each set can be handled on
 * its own. It also collects the free or shared variables of constraints. A variable counts as free
 * when the given point returns null for it. The splitting method builds a UnionFind over the free
 * variables. It then puts each constraint into the first variable group that holds all of its free
 * variables. Every helper builds a new set on each call and logs its result at debug level.
 */
package ch.selsatro.smood.constraint;

import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.heap.UnionFind;
import ch.selsatro.smood.util.heap.VariablesContainer;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VariablesContainers {

	private static final Logger LOGGER = LoggerFactory.getLogger(VariablesContainers.class);

	public static <V, C extends VariablesContainer<V>> Set<Set<C>> splitToIndependentGroups(final Iterable<? extends C> constraints) {
		// Delegates with a newly built MapPoint, so free variables are judged against that point
		// instead of one supplied by the caller.
		return splitToIndependentGroups(constraints, new MapPoint<V, Object>());
	}

	public static <V, C extends VariablesContainer<V>> Set<Set<C>> splitToIndependentGroups(final Iterable<? extends C> constraints, final Point<V, ?> p) {
		// get the common groups of variables
		final UnionFind<V> unionFind = new UnionFind<V>();
		unionFind.addFreeVariables(constraints, p);
		LOGGER.debug("number of groups in union find: {}", unionFind.getNumberOfGroups());

		// get all these groups
		final Set<Set<V>> variableGroups = unionFind.getGroups();
		LOGGER.debug("variable groups: {}", variableGroups);

		// creating the empty groups of constraints and mapping of the groups of
		// variables to them
		final Set<Set<C>> constraintGroups = new LinkedHashSet<Set<C>>(1);
		final Map<Set<V>, Set<C>> map = new LinkedHashMap<Set<V>, Set<C>>(1);
		for (final Set<V> variableGroup : variableGroups) {
			map.put(variableGroup, Collections.<C> synchronizedSet(new LinkedHashSet<C>(1)));
		}

		// mapping constraints to the groups of variables
		for (final C constraint : constraints) {
			// A constraint with no variables at all gets its own singleton group and never enters
			// the variable groups.
			if (constraint.getVariables().isEmpty()) {
				constraintGroups.add(Collections.singleton(constraint));
				LOGGER.trace("assigning {} as own constraint group", constraint);
				continue;
			}
			final Set<V> freeVariablesOfTheConstraint = getFreeVariables(constraint, p);
			LOGGER.trace("free variables of constraint {}: {}", constraint, freeVariablesOfTheConstraint);
			for (final Set<V> variableGroup : variableGroups) {
				// An empty free set passes containsAll for any group, so a constraint whose
				// variables are all fixed by p lands in the first group iterated. A constraint
				// whose free variables fit in no single group is placed in no group.
				final boolean constraintBelongsToVariableGroup = variableGroup.containsAll(freeVariablesOfTheConstraint);
				if (LOGGER.isTraceEnabled()) {
					LOGGER.trace("{} contained in {}: {}", new Object[] { freeVariablesOfTheConstraint, variableGroup, constraintBelongsToVariableGroup });
				}
				if (constraintBelongsToVariableGroup) {
					map.get(variableGroup).add(constraint);
					if (LOGGER.isTraceEnabled()) {
						LOGGER.trace("assigned {} to variable group {}: {}", new Object[] { constraint, variableGroup, map.get(variableGroup) });
					}
					break;
				}
			}
		}

		// all constraints are split into groups again
		constraintGroups.addAll(map.values());
		LOGGER.debug("constraint groups: {}", constraintGroups);

		return constraintGroups;
	}

	public static <V> Set<V> getFreeVariables(final VariablesContainer<? extends V> c, final Point<V, ?> p) {
		final Set<V> freeVariables = new LinkedHashSet<V>();
		getFreeVariables(c, p, freeVariables);
		LOGGER.debug("free variables of constraint {} with point {}: {}", new Object[] { c, p, freeVariables });
		return freeVariables;
	}

	private static <V> void getFreeVariables(final VariablesContainer<? extends V> c, final Point<V, ?> p, final Set<V> freeVariables) {
		for (final V v : c.getVariables()) {
			if (p.getValue(v) == null) {
				freeVariables.add(v);
			}
		}
	}

	public static <V> Set<V> getFreeVariables(final Iterable<? extends VariablesContainer<V>> cs, final Point<V, ?> p) {
		final Set<V> freeVariables = new LinkedHashSet<V>();
		// Free variables of all containers go into one LinkedHashSet, so a variable shared by
		// several containers appears once, in first-seen order.
		for (final VariablesContainer<V> c : cs) {
			getFreeVariables(c, p, freeVariables);
		}
		LOGGER.debug("free variables of constraints {} with point {}: {}", new Object[] { cs, p, freeVariables });
		return freeVariables;
	}

	public static <V> Set<V> getCommonVariables(final VariablesContainer<? extends V> container1, final VariablesContainer<? extends V> container2) {
		// Intersection by retainAll on a HashSet copy, so order is not kept; for example, {a, b,
		// c} and {b, c, d} give {b, c}.
		final Set<V> commonVariables = new HashSet<V>(container1.getVariables());
		commonVariables.retainAll(container2.getVariables());
		LOGGER.debug("common variables of container {} and {}: {}", new Object[] { container1, container2, commonVariables });
		return commonVariables;
	}

	public static <V> Set<V> getCommonFreeVariables(final VariablesContainer<? extends V> container1, final VariablesContainer<? extends V> container2,
			final Point<V, ?> p) {
		final Set<V> commonFreeVariables = new HashSet<V>(getFreeVariables(container1, p));
		commonFreeVariables.retainAll(getFreeVariables(container2, p));
		LOGGER.debug("common free variables of container {} and {} with point {}: {}", new Object[] { container1, container2, p, commonFreeVariables });
		return commonFreeVariables;
	}

}
