/*
 * Boolean function defined by a list of literals, evaluated through the term cached by
 * BooleanFunction. Equality and hashing both come from the literal list, so two instances match
 * only when they have the same runtime class and equal literals in the same order.
 */
package ch.selsatro.smood.fun.sofun.bool;

import ch.selsatro.smood.atom.literal.Literal;
import ch.selsatro.smood.point.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.smood.constraint.Literalized;

public abstract class LiteralizedFunctionWithBooleanResult<V, T, L extends Literal<V, ? extends T>> extends
        BooleanFunction<V> implements Literalized<V, T, L> {

    private final List<L> literals;
    private Integer hashCode = null;

    public LiteralizedFunctionWithBooleanResult(final L... literals) {
        this(Arrays.asList(literals));
    }

    public LiteralizedFunctionWithBooleanResult(final Collection<L> literals) {
        // A List argument is kept as is, not copied. Varargs input arrives as a fixed-size list
        // backed by the array.
        this.literals = literals instanceof List<?> ? (List<L>) literals : new ArrayList<L>(literals);
    }

    /**
     * Copies the list before sorting, so the source keeps its order.
     */
    public static final <T extends Comparable<? super T>> List<T> sortedList(final List<T> source) {
        final List<T> result = new ArrayList<T>(source);
        Collections.sort(result);
        return result;
    }

    @Override
    public final List<L> getLiterals() {
        return this.literals;
    }

    @Override
    public final Boolean valueOf(final Point<? super V, ?> point) {
        return toTerm().valueOf(point);
    }

    @Override
    public boolean equals(final Object object) {
        // Because the classes must match exactly, an And and an Or with the same literals are not
        // equal.
        if (object == null || !getClass().equals(object.getClass()) ) {
            return false;
        }
        return equals((LiteralizedFunctionWithBooleanResult<V, T, L>)object);
    }

    public boolean equals(final LiteralizedFunctionWithBooleanResult<V, T, L> other) {
        return other != null && getLiterals().equals(other.getLiterals());
    }

    @Override
    public int hashCode() {
        // The hash is taken from the literals on the first call and reused after that.
        if (this.hashCode == null) {
            this.hashCode = getLiterals().hashCode();
        }
        return this.hashCode;
    }

}
