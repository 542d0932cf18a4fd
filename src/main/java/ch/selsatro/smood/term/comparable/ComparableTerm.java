/*
 * Serves as the base for term-tree nodes that evaluate to a comparable value, keeping the
 * comparable class supplied by each subclass constructor. Each comparison method builds an
 * operator node by handing this term as the left side and the argument as the right side to the
 * matching operator's create method. Both sides must share the same variable type V and comparable
 * type T.
 */
package ch.selsatro.smood.term.comparable;

import ch.selsatro.smood.fun.Function;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.Term;
import ch.selsatro.smood.term.interf.ComparisonOfferer;
import ch.selsatro.smood.term.interf.EvaluableAsComparable;
import ch.selsatro.smood.term.operator.ComparisonOperator;
import ch.selsatro.smood.term.operator.Equal;
import ch.selsatro.smood.term.operator.Greater;
import ch.selsatro.smood.term.operator.GreaterEqual;
import ch.selsatro.smood.term.operator.Less;
import ch.selsatro.smood.term.operator.LessEqual;
import ch.selsatro.smood.term.operator.NotEqual;

/**
 * Represents terms, which are evaluable into a comparable result, that allows
 * to compare different results.<br>
 * It is required to provide the <code>Class</code> of the comparable type in
 * the constructor (available via {@link #getComparableClass()}), as the
 * comparable type is not available at runtime through generics.
 *
 */
public abstract class ComparableTerm<V, T extends Comparable<? super T>>
    extends Term<V>
    implements Function<Point<? super V, ?>, Object>,
               EvaluableAsComparable<T, Point<? super V, ?>>,
               ComparisonOfferer<ComparableTerm<V,T>, ComparisonOperator<V, ? extends Term<V>>> {

    /**
     * Stored explicitly because T is erased at runtime; subclasses use it to cast evaluated
     * values, as ComparableVariable does with the value read from a point.
     */
    private final Class<T> comparableClass;

    public ComparableTerm(Class<T> comparableClass) {
        this.comparableClass = comparableClass;
    }

    public final Class<T> getComparableClass() {
        return comparableClass;
    }

    /**
     * Equality and inequality are final, so subclasses cannot change how these two comparisons are
     * built, while the four ordering comparisons below can be overridden.
     */
    public final ComparisonOperator<V,Term<V>> equal(ComparableTerm<V,T> term) {
        return Equal.create(this, term);
    }

    public final ComparisonOperator<V,Term<V>> notEqual(ComparableTerm<V,T> term) {
        return NotEqual.create(this, term);
    }

    public ComparisonOperator<V,? extends Term<V>> greater(ComparableTerm<V,T> term) {
        return (ComparisonOperator<V,? extends Term<V>>) Greater.create(this, term);
    }

    public ComparisonOperator<V,? extends Term<V>> greaterEqual(ComparableTerm<V,T> term) {
        return (ComparisonOperator<V,? extends Term<V>>) GreaterEqual.create(this, term);
    }

    public ComparisonOperator<V,? extends Term<V>> less(ComparableTerm<V,T> term) {
        return (ComparisonOperator<V,? extends Term<V>>) Less.create(this, term);
    }

    public ComparisonOperator<V,? extends Term<V>> lessEqual(ComparableTerm<V,T> term) {
        return (ComparisonOperator<V,? extends Term<V>>) LessEqual.create(this, term);
    }
}
