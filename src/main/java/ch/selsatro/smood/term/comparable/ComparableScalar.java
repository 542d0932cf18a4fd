/*
 * Models a constant leaf of a term tree that evaluates to the same comparable value for every
 * point. Instances come from create, which reuses one instance per distinct value through a static
 * cache, so equal constants share a single object. The comparable class handed to the superclass
 * is the runtime class of the value, and the value is also exposed as a one-element scalar set.
 */
package ch.selsatro.smood.term.comparable;

import ch.selsatro.smood.point.Point;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.smood.term.Term;
import org.apache.smood.term.Variable;

/**
 * Represents a leaf in a terms tree with constant {@link Comparable}.
 *
 */
public class ComparableScalar<V, T extends Comparable<T>> extends ComparableTerm<V, T> {

    private final T value;

    private final Set<Object> scalarValues;

    /**
     * The key is the value alone, so create(5) returns the same instance whatever V the caller
     * asks for.
     */
    private static final Map<Object, ComparableScalar<?, ?>> cache = new HashMap<Object, ComparableScalar<?, ?>>(1);

    private ComparableScalar(T value) {
        // A null value fails here with a NullPointerException, so create never caches null.
        super((Class<T>)value.getClass());
        this.value = value;

        this.scalarValues = Collections.<Object>singleton(value);
    }

    public static <V, T extends Comparable<T>> ComparableScalar<V, T> create(T value) {
        ComparableScalar<V, T> comparableScalar;

        if (!cache.containsKey(value)) {
            comparableScalar = new ComparableScalar<V, T>(value);
            cache.put(value, comparableScalar);
        } else {
            comparableScalar = (ComparableScalar<V, T>) cache.get(value);
        }

        return comparableScalar;
    }

    public Object valueOf(Point<? super V,?> point) {
        return value;
    }

    @Override
    public Set<Object> getScalarValues() {
        return this.scalarValues;
    }

    @Override
    protected final Set<? extends Variable<V>> getVariablesUncached() {
        return Collections.emptySet();
    }

    public T evaluateToComparable(Point<? super V,?> object) {
        return value;
    }

    public int computationCost() {
        return 1;
    }

    public boolean hasSubterm(Term<? extends V> term) {
        return this.equals(term);
    }

    public boolean hasSubtermOfType(Class<? extends Term> termClass) {
        // Only an exact class match counts; passing a superclass such as ComparableTerm gives
        // false.
        return this.getClass().equals(termClass);
    }

    public void toString(int stopLevel, StringBuilder sb) {
        sb.append(value);
    }

    public ComparableScalar<V, T> simplify() {
        return this;
    }
}
