/*
 * Abstract base holding a variable, a value and a comparator for each, with equality and hashing
 * based on variable and value alone. Subclasses supply toTerm and remap; the static helpers pull
 * variables out, group values by variable and remap whole collections by calling each literal's
 * remap. Ordering compares variables first and values second with the stored comparators, and only
 * between literals of the same concrete class.
 */
package ch.selsatro.smood.atom.literal;

import ch.selsatro.smood.lang.HashCodes;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A literal is a variable together with a value.
 */
public abstract class Literal<V,T> implements org.apache.smood.atom.literal.Literal<V,T> {
    private final V variable;
    private final Comparator<? super V> variableComparator;
    private final T value;
    private final Comparator<? super T> valueComparator;

    public Literal(final V variable,final Comparator<? super V> variableComparator,final T value,final Comparator<? super T> valueComparator) {
        super();
        this.variable = variable;
        this.variableComparator = variableComparator;
        this.value = value;
        this.valueComparator = valueComparator;
    }

    @Override
    public final V getVariable() {
    	return variable;
    }
    @Override
    public final T getValue() {
    	return value;
    }

    public abstract Term<? extends V> toTerm();

    @SuppressWarnings("unchecked")
    public static final <V extends Comparator<V>> V[] extractVariables(final Literal<V,?>[] array, final Class<V> arrayClass) {
        final V[] variables = ArrayFactory.newArray(arrayClass, array.length);
        for (int i = 0; i < array.length; i++) {
            variables[i] = array[i].getVariable();
        }
        return variables;
    }

    /**
     * Duplicate variables collapse, so the set can be smaller than the array.
     */
    public static final <V> Set<V> extractVariablesAsSet(final Literal<V,?>[] array) {
        final Set<V> variables = new HashSet<V>(array.length);
        for (final Literal<V,?> l : array) {
            variables.add(l.getVariable());
        }
        return variables;
    }

    public static final <V> Set<V> extractVariablesAsSet(final Collection<? extends Literal<V,?>> coll) {
        final Set<V> variables = new HashSet<V>(coll.size());
        for (final Literal<V,?> l : coll) {
            variables.add(l.getVariable());
        }
        return variables;
    }

    /**
     * Groups values under their variable in order of appearance, keeping duplicates: (x,1), (y,2),
     * (x,3) gives {x=[1,3], y=[2]}.
     */
    public static final <V,T> Map<V,List<T>> toMap(final Collection<? extends Literal<? extends V,? extends T>> collection) {
        final Map<V,List<T>> map=new HashMap<V,List<T>>(collection.size());
        for (final Literal<? extends V, ? extends T> literal:collection) {
            if (map.get(literal.getVariable())==null) {
                map.put(literal.getVariable(),new ArrayList<T>());
            }
            map.get(literal.getVariable()).add(literal.getValue());
        }
        return map;
    }

    @Override
    public String toString() {
        // A value 1 on variable x_0 prints as "1@x_0".
        return ""+getValue()+"@"+getVariable();
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares; final, like equals, so subclasses cannot
        // change either.
        return HashCodes.hashCode(getVariable())*31+HashCodes.hashCode(getValue());
    }

    @Override
    public final boolean equals(final Object object) {
        if (object instanceof Literal<?,?>) {
            @SuppressWarnings("unchecked")
            final Literal<V,T> o=(Literal<V,T>)object;
            // Comparators and concrete class play no part, so literals of different subclasses
            // with equal variable and value are equal.
            return equals(o);
        } else {
            return false;
        }
    }

    public final boolean equals(final Literal<?,?> object) {
        // The variable may be null through Objects.equals, but a null value on this literal throws
        // NullPointerException.
        return object != null && Objects.equals(getVariable(), object.getVariable()) && getValue().equals(object.getValue());
    }

    @Override
    public final int compareTo(final org.apache.smood.atom.literal.Literal<V, T> literal) {
    	// Different concrete classes are rejected with ClassCastException even when variable and
    	// value match, so ordering is stricter than equals.
    	if (!this.getClass().equals(literal.getClass())) {
    		throw new ClassCastException("can't compare "+this+" of type "+this.getClass()+" and "+literal+" of class "+literal.getClass());
    	}
        // This literal's comparators decide; values are compared only when the variables tie.
        final int variableComparison=getVariableComparator().compare(getVariable(), literal.getVariable());
        if (variableComparison!=0) return variableComparison;
        else {
            final int valueComparsion=getValueComparator().compare(getValue(), literal.getValue());
            return valueComparsion;
        }
    }

    public abstract <V2> Literal<V2,T> remap(final Map<V,V2> map);

    @SuppressWarnings("hiding")
    public static final <V1,V2, T> Collection<Literal<V2,T>> remap(
            final Collection<? extends Literal<V1,T>> literals, final Map<V1, V2> map) {
        // A new list in input order, each element produced by that literal's own remap.
        final Collection<Literal<V2, T>> result=new ArrayList<Literal<V2,T>>();
        for (final Literal<V1,T> l:literals) {
            result.add(l.remap(map));
        }
        return result;
    }

    public Comparator<? super V> getVariableComparator() {
        return this.variableComparator;
    }

    public Comparator<? super T> getValueComparator() {
        return this.valueComparator;
    }

}
