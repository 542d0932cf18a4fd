/*
 * Partitions variables into groups so that variables appearing together in one container end up in
 * one group, the way connected components form. groups maps each variable to the set object of its
 * group, and groupsSet holds each distinct group once. getGroupOfVariable creates a singleton
 * group the first time a variable is seen, and mergeGroups joins two groups by moving the members
 * of the smaller one into the larger. Containers can be added whole, or with only the variables
 * that a point leaves without a value.
 */
package ch.selsatro.smood.util.heap;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.point.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnionFind<V> {

    /**
     * Every variable in a group maps to the same set object, so an identity comparison tells
     * whether two variables already share a group.
     */
    private final Map<V, Set<V>> groups;

    private final Set<Set<V>> groupsSet;

    private final boolean withSynchronization;

    private static final Logger LOGGER = LoggerFactory.getLogger(UnionFind.class);

    private final static boolean FAST_GROUPS = true;

    /**
     * Each public constructor passes false here.
     */
    private UnionFind(final boolean withSynchronization) {
        groups = SynchronizedCollections.synchronizeMap(new LinkedHashMap<V, Set<V>>(1), withSynchronization);
        groupsSet = SynchronizedCollections.synchronizeSet(new LinkedHashSet<Set<V>>(1), withSynchronization);
        this.withSynchronization = withSynchronization;
    }

    public UnionFind() {
        this(false);
    }

    public UnionFind(final Collection<? extends VariablesContainer<V>> variablesContainers) {
        this(false);
        addVariablesContainers(variablesContainers);
    }
    
    public UnionFind(final Iterable<? extends VariablesContainer<V>> variablesContainers, Point<V,?> point) {
        this(false);
        addFreeVariables(variablesContainers, point);
    }
    
    public void addSingleVariables(Iterable<? extends V> variables) {
        for(V variable : variables) {
            getGroupOfVariable(variable);
        }
    }

    public void addVariablesContainers(final Iterable<? extends VariablesContainer<V>> variablesContainers) {
        ExceptionFactory.checkForNullInArgument(variablesContainers, "variables containers", LOGGER);
        for (VariablesContainer<V> variablesContainer : variablesContainers) {
        	addVariables(variablesContainer);
        }
    }
    
    public void addVariables(final VariablesContainer<? extends V> variablesContainer) {
        addVariables(variablesContainer.getVariablesAsList());
    }
    
    /**
     * Only variables whose value in point is null take part. Example: for a container x, y, z with
     * y set, only x and z are merged, and y gets no group from this container.
     */
    public void addFreeVariables(final VariablesContainer<? extends V> variablesContainer, Point<V,?> point) {
        final List<V> freeVariables = new ArrayList<V>();
        for(V variable : variablesContainer.getVariables()) {
            if(point.getValue(variable)==null) {
                freeVariables.add(variable);
            }
        }
        addVariables(freeVariables);
    }
    
    public void addFreeVariables(final Iterable<? extends VariablesContainer<V>> variablesContainers, Point<V,?> point) {
        for(VariablesContainer<V> variablesContainer : variablesContainers) {
            addFreeVariables(variablesContainer, point);
        }
    }

    public void addVariables(final List<? extends V> variables) {
        // An empty list adds nothing, a single variable gets at least its own group, and a longer
        // list links every pair of its variables.
        switch (variables.size()) {
        case 0:
            break;
        case 1:
            getGroupOfVariable(variables.get(0));
            break;

        default:
            if (FAST_GROUPS) {
                // Example for a, b, c: the pairs are (a,b), (a,c) and (b,c). After the first two
                // merges all three share one set, so the third call returns at the identity check.
                for (int i = 0; i < variables.size() - 1; i++) {
                    for (int j = i + 1; j < variables.size(); j++) {
                        mergeGroups(variables.get(i), variables.get(j));
                    }
                }
            }
        }
    }

    private void mergeGroups(final V variable1, final V variable2) {
        ExceptionFactory.checkForNullInArgument(variable1, "variable1", LOGGER);
        ExceptionFactory.checkForNullInArgument(variable2, "variable2", LOGGER);

        final Set<V> group1 = getGroupOfVariable(variable1);
        final Set<V> group2 = getGroupOfVariable(variable2);

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("group 1: {}", group1);
            LOGGER.trace("group 2: {}", group2);
            LOGGER.trace("group 1 equals group2: {}", group1.equals(group2));
        }
        // Identical sets already form one group, so there is nothing to move.
        if(group2 == group1) {
        	return;
        }
        
        mergeGroupsInternalStep(group1, group2);
        
        LOGGER.trace("#groups after merge: {} : {}", getNumberOfGroups(), getGroups());
    }

    private void mergeGroupsInternalStep(Set<V> biggerGroup, Set<V> smallerGroup) {
    	// Union by size: the arguments are swapped so that the larger set survives and fewer
    	// members need remapping.
    	if(biggerGroup.size()<smallerGroup.size()) {
    		mergeGroupsInternalStep(smallerGroup, biggerGroup);
    	} else {
    		// Both groups leave groupsSet before addAll, because a set's hash code depends on its
    		// elements and a mutated member could no longer be found in the LinkedHashSet; the
    		// grown group is added back afterwards.
    		groupsSet.remove(biggerGroup);
    		groupsSet.remove(smallerGroup);
    		biggerGroup.addAll(smallerGroup);
    		groupsSet.add(biggerGroup);
    		// Each member of the absorbed group is remapped to the surviving set, which keeps the
    		// one-set-per-group rule.
    		for(V variable : smallerGroup) {
    			groups.put(variable, biggerGroup);
    		}
    	}
    }

    private Set<V> getGroupOfVariable(final V variable) {
        ExceptionFactory.checkForNullInArgument(variable, "variable", LOGGER);
        final Set<V> group;
        // The first sight of a variable creates a one-element group and registers it in both
        // structures.
        if (!groups.containsKey(variable)) {
            group = SynchronizedCollections.synchronizeSet(new LinkedHashSet<V>(1), withSynchronization);
            group.add(variable);
            groups.put(variable, group);
            groupsSet.add(group);
        } else {
            group = groups.get(variable);
        }
        ExceptionFactory.checkForNullInternaly(group, "group", LOGGER);
        return group;
    }
    
    /**
     * This is the live key set of the map, so it reflects later additions.
     */
    public final Set<V> getVariables() {
    	return groups.keySet();
    }

    public final Set<Set<V>> getGroups() {
        return groupsSet;
    }
    
    public int getNumberOfGroups() {
        if(getGroups().size() != groupsSet.size()) {
            throw ExceptionFactory.throwAssertionError("", LOGGER);
        }
        return getGroups().size();
    }
}
