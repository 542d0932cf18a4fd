/*
 * Holds two distinct variables both in insertion order, for index access and printing, and as a
 * set, for equality that ignores order. hashCode sums the two element hashes so it agrees with
 * that set equality. Static helpers build every unordered pair from a list and collect the
 * variables used by many pairs.
 */
package ch.selsatro.smood.atom.pair;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.lang.HashCodes;
import ch.selsatro.smood.util.EqualsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Pair<V> implements org.apache.smood.atom.pair.Pair<V> {

    protected final List<V> variablesAsList;
    protected final Set<V> variables;
    private final boolean DEBUG = false;

    private final static Logger LOGGER = LoggerFactory.getLogger(Pair.class);

    public Pair(final V v1, final V v2) {
        // Rejects equal variables, so every pair has two members and its set holds two elements;
        // v1 must not be null.
        if (v1.equals(v2)) {
            throw ExceptionFactory.throwIllegalArgumentException("the two variables (" + v1
                    + ") aren't distinct!", LOGGER);
        }
        final List<V> tempVariablesAsList = new ArrayList<V>(2);
        tempVariablesAsList.add(v1);
        tempVariablesAsList.add(v2);
        this.variablesAsList = tempVariablesAsList;
        // The LinkedHashSet keeps v1 before v2 when iterated.
        this.variables = new LinkedHashSet(this.variablesAsList);
    }

    @Override
    public final Set<? extends V> getVariables() {
        return this.variables;
    }

    @Override
    public final List<? extends V> getVariablesAsList() {
        return this.variablesAsList;
    }

    @Override
    public final int getNumberOfVariables() {
        return 2;
    }

    public static final <V> Set<V> getVariables(final Collection<? extends Pair<V>> pairs) {
        // Union of all variables; a variable shared by several pairs appears once.
        final Set<V> variables = new HashSet<V>();
        for (final Pair<V> pair : pairs) {
            variables.addAll(pair.getVariables());
        }
        return variables;
    }

    public V getVariable(final int index) {
        return this.variablesAsList.get(index);
    }

    @Override
    public boolean equals(final Object object) {
        final Boolean basicTest = EqualsHelper.equalByReferenceAndClass(this, object);
        return basicTest != null ? basicTest.booleanValue() : equals((Pair) object);
    }

    private boolean equals(final Pair<V> otherPair) {
        return getVariables().equals(otherPair.getVariables());
    }

    @Override
    public int hashCode() {
        // Addition is commutative, so (a, b) and (b, a) hash alike, matching equals.
        return HashCodes.hashCode(getVariable(0)) + HashCodes.hashCode(getVariable(1));
    }

    @Override
    public final String toString() {
        return "(" + getVariable(0) + ", " + getVariable(1) + ")";
    }

    public <V2> Pair<V2> remap(final Map<V, V2> map) {
        // The two mapped values must differ, or the constructor rejects them.
        return new Pair<V2>(map.get(getVariable(0)), map.get(getVariable(1)));
    }

    public final static <V> Set<Pair<V>> createPairsFromCollection(final Collection<V> collection) {
        // Copies the collection into a list to give it an order for the index loops.
        return createPairsFromAsPathList(new ArrayList<V>(collection));
    }

    public final static <V> Set<Pair<V>> createPairsFromAsPathList(final List<V> list) {
        final Set<Pair<V>> pairs = new HashSet<Pair<V>>();
        // Takes each index pair i < j, e.g. [x, y, z] gives (x, y), (x, z), (y, z), n(n−1)/2 pairs
        // in all; the list must hold no duplicates, since equal elements are rejected by the
        // constructor.
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                pairs.add(new Pair<V>(list.get(i), list.get(j)));
            }
        }
        return pairs;
    }

}
