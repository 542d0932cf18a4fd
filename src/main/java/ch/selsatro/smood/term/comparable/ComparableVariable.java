/*
 * Models a variable leaf of a term tree whose value is read from a point at evaluation time and
 * cast to the comparable class. Instances come from create, which keeps a two-level static cache
 * keyed first by comparable class and then by variable, so the same variable under one class
 * yields one shared object, while the same variable under two classes yields two. The variable
 * reports itself as its only variable and has no scalar values or subterms.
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
 * A comparable term representing a variable in the variable term tree.<br>
 */
public class ComparableVariable<V, T extends Comparable<? super T>> extends ComparableTerm<V, T> implements Variable<V> {

    private final V variable;

    private static final Map<Class<?>, Map<Object,ComparableVariable<?, ?>>> cache = new HashMap<Class<?>, Map<Object,ComparableVariable<?, ?>>>();

    private ComparableVariable(V variable, Class<T> comparableClass) {
        super(comparableClass);
        this.variable = variable;
    }

    public static <V, T extends Comparable<? super T>> ComparableVariable<V, T> create(V variable, Class<T> comparableClass) {

        Map<Object,ComparableVariable<?, ?>> cacheLevel2;
        if (!cache.containsKey(comparableClass)) {
            cacheLevel2 = new HashMap<Object,ComparableVariable<?, ?>>();
            cache.put(comparableClass, cacheLevel2);
        } else {
            cacheLevel2 = cache.get(comparableClass);
        }

        ComparableVariable<V, T> comparableVariable;
        if (!cacheLevel2.containsKey(variable)) {
            comparableVariable = new ComparableVariable<V, T>(variable, comparableClass);
            cacheLevel2.put(variable, comparableVariable);
        } else {
            comparableVariable = (ComparableVariable<V, T>) cacheLevel2.get(variable);
        }

        return comparableVariable;
    }

    @Override
    public Set<Object> getScalarValues() {
        return Collections.emptySet();
    }

    public V getVariable() {
        return variable;
    }

    public T evaluateToComparable(Point<? super V,?> point) {
        // Class.cast throws ClassCastException when the point holds a non-null value of another
        // type, and passes a null value through unchanged.
        return getComparableClass().cast(point.getValue(variable));
    }

    public int computationCost() {
        return 1;
    }

    @Override
    protected final Set<? extends Variable<V>> getVariablesUncached() {
        return Collections.<Variable<V>>singleton(this);
    }

    public boolean hasSubterm(Term<? extends V> term) {
        return false;
    }

    public boolean hasSubtermOfType(Class<? extends Term> termClass) {
        return false;
    }

    public void toString(int stopLevel, StringBuilder sb) {

        // A negative stopLevel prints (...) in place of the bracketed variable, so variable x
        // prints [x] at level 0 and (...) at level -1.
        if (stopLevel < 0) {
            sb.append("(...)");
            return;
        }

        sb.append("[").append(getVariable()).append("]");
    }

    public T valueOf(Point<? super V,?> point) {
        return getComparableClass().cast(point.getValue(variable));
    }


    public ComparableVariable<V, T> simplify() {
        return this;
    }
}
