/*
 * Pairs a variable with an assigned value and lazily turns the pair into an equality term. The
 * create methods take comparators from the caller or derive them through ComparatorFactory from
 * the runtime classes of variable and value; the constructor is private, so outside code creates
 * instances only through create. toTerm picks a boolean, numeric or generic comparable equality
 * from the value's runtime type and caches the result. remap and remapTypesToObject build new
 * literals with renamed variables or values typed as Object.
 */
package ch.selsatro.smood.atom.literal;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.lang.ComparatorFactory;
import ch.selsatro.smood.lang.ObjectCache;
import ch.selsatro.smood.term.bool.BooleanTerm;
import ch.selsatro.smood.term.bool.BooleanTermFactory;
import ch.selsatro.smood.term.comparable.ComparableScalar;
import ch.selsatro.smood.term.comparable.ComparableVariable;
import ch.selsatro.smood.term.math.MathTermFactory;
import ch.selsatro.smood.term.operator.Equal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Assignments like <code>x_0 := 1</code> where the x_0 is the variable and "1" the value. It can be turned into an
 * {@link Equal} term via {@link #toTerm()}.
 */
public class AssignmentLiteral<V, T> extends Literal<V, T> {
    private static final Logger LOGGER = LoggerFactory.getLogger(AssignmentLiteral.class);

    /**
     * Holds toTerm's result; null until the first toTerm call.
     */
    private ObjectCache<BooleanTerm<V>> term = null;

    private AssignmentLiteral(final V variable, final Comparator<? super V> variableComparator, final T value, final Comparator<? super T> valueComparator) {
        super(variable, variableComparator, value, valueComparator);
    }

    @SuppressWarnings({"cast" })
    public static final <V, T> AssignmentLiteral<V, T> create(final V variable, final T value) {
            // Comparators come from getClass on the variable and the value, so a null for either
            // throws NullPointerException here.
            return create(variable, ComparatorFactory.createComparator((Class<V>) variable.getClass()), value, ComparatorFactory.createComparator((Class<T>) value.getClass()));
    }

    public static final <V, T> AssignmentLiteral<V, T> create(final V variable, final Comparator<? super V> variableComparator, final T value, final Comparator<? super T> valueComparator) {
        return new AssignmentLiteral<V, T>(variable, variableComparator, value, valueComparator);
    }

    /**
     * Rebuilds every literal through the two-argument create, so the originals' comparators are
     * replaced by ones derived from runtime classes; the result keeps input order and size.
     */
    public static final <V, T> List<AssignmentLiteral<V, T>> create(final Collection<AssignmentLiteral<V, ? extends T>> literals) {
        final List<AssignmentLiteral<V, T>> result=new ArrayList<AssignmentLiteral<V,T>>(literals.size());
        for (final AssignmentLiteral<V, ? extends T> literal:literals) {
            result.add(create(literal.getVariable(),literal.getValue()));
        }
        return result;
    }

    @SuppressWarnings({"cast" })
    @Override
    public <V2> Literal<V2, T> remap(final Map<V,V2> map) {
            // A variable missing from map gives null, which create rejects with
            // NullPointerException when it calls getClass.
            return (Literal<V2, T>) create(map.get(getVariable()), (T) getValue());
    }

    public static final <V> Collection<AssignmentLiteral<V, Object>> remapTypesToObject(
            final Collection<AssignmentLiteral<V, ?>> collection) {
        final Collection<AssignmentLiteral<V, Object>> result=new ArrayList<AssignmentLiteral<V,Object>>(collection.size());
        for (final AssignmentLiteral<V, ?> literal:collection) {
            // Keeps each literal's variable comparator but derives a fresh value comparator from
            // the value's runtime class.
            result.add(new AssignmentLiteral<V, Object>(literal.getVariable(),(Comparator<? super V>) literal.getVariableComparator(),literal.getValue(),(ComparatorFactory.createComparator(literal.getValue().getClass()))));
        }
        return result;
    }

    @SuppressWarnings({"unchecked" })
    @Override
    public BooleanTerm<V> toTerm() {
        // Rebuilds the term when no cache exists yet or when the cache's getObject returns null.
        if ((term==null) || term.getObject()==null) {

            final BooleanTerm<V> booleanTerm;
            // Boolean and Number are tested before Comparable because Boolean and the standard
            // numeric wrappers are also Comparable; a value of 1 thus yields a math-scalar
            // equality rather than the generic comparable one.
            if (getValue() instanceof Boolean) {
                booleanTerm = Equal.create(BooleanTermFactory.createVariable(getVariable()), BooleanTermFactory.createScalar((Boolean) getValue()));
            } else if (getValue() instanceof Number) {
                booleanTerm = Equal.create(MathTermFactory.createVariable(getVariable()), MathTermFactory.createScalar((Number)getValue()));
            } else if (getValue() instanceof Comparable) {
                booleanTerm = Equal.create((ComparableVariable<V, Comparable<Comparable>>) ComparableVariable.create(getVariable(), (Class<Comparable>) Comparable.class), (ComparableScalar) ComparableScalar.create((Comparable)(Comparable)getValue()));
            } else {
                // Values that are neither Boolean, Number nor Comparable end in the assertion
                // error built by ExceptionFactory, with LOGGER passed to it.
                throw ExceptionFactory.throwAssertionError("don't know how to treat a value of type "+getValue().getClass(), LOGGER);
            }
            this.term=new ObjectCache<BooleanTerm<V>>(booleanTerm);
        }
        return this.term.getObject();
    }

}
