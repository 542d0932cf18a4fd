/*
 * Models a linear literal, a coefficient times one variable, that also acts as a one-argument
 * objective function returning coefficient × input. Instances are built either with explicit
 * comparators or through create, which derives comparators from the runtime classes of the
 * variable and the coefficient. Static helpers treat an array of Integer-indexed literals as a
 * sparse vector: literalize and toVector convert to and from dense arrays, addToVector accumulates
 * into one, and evaluate takes the dot product with a point. toTerm builds symbolic MathTerms and
 * caches the one for a single literal.
 */
package ch.selsatro.smood.atom.literal;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.fun.SingleObjectiveFunction;
import ch.selsatro.smood.lang.ComparableComparator;
import ch.selsatro.smood.lang.ComparatorFactory;
import ch.selsatro.smood.lang.ObjectCache;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.MathTermFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NumberLiteral<V, N extends Number> extends Literal<V, N> implements
        SingleObjectiveFunction<Number, Double>, org.apache.smood.atom.literal.NumberLiteral<V, N> {

    private static final Logger LOGGER = LoggerFactory.getLogger(NumberLiteral.class);

    /**
     * Lazily built symbolic form of this literal; null until toTerm first runs.
     */
    private ObjectCache<MathTerm<V>> term = null;

    /**
     * Picks comparators from variable.getClass() and coefficient.getClass(), so neither argument
     * may be null.
     */
    private NumberLiteral(final V variable, final N coefficient) {
        super(variable, ComparatorFactory.createComparator(variable.getClass()), coefficient, ComparatorFactory
                .createComparator(coefficient.getClass()));

    }

    public NumberLiteral(final V variable, final Comparator<? super V> variableComparator, final N coefficient,
            final Comparator<? super N> valueComparator) {
        super(variable, variableComparator, coefficient, valueComparator);

    }

    public static synchronized <V, N extends Number> NumberLiteral<V, N> create(final V variable, final N coefficient) {
        return new NumberLiteral<V, N>(variable, coefficient);
    }

    public N getCoefficient() {
        return getValue();
    }

    @Override
    public synchronized MathTerm<V> toTerm() {
        // Rebuilds the term as variable × scalar(coefficient) when nothing is cached yet or the
        // cache hands back null; the method is synchronized so the check and the rebuild happen
        // together.
        if (this.term == null || this.term.getObject() == null) {
            this.term = new ObjectCache<MathTerm<V>>(
                    MathTermFactory.createVariable(getVariable()).mul(
                            (MathTerm<V>) MathTermFactory.createScalar(getValue())));
        }
        return this.term.getObject();
    }

    @Override
    public <V2> NumberLiteral<V2, N> remap(final Map<V, V2> map) {
        // Goes through the two-argument constructor, so comparators are derived again from the
        // mapped variable's class; the map must hold a non-null value for this literal's variable.
        return new NumberLiteral<V2, N>(map.get(getVariable()), getCoefficient());
    }

    public double evaluate(final double value) {
        return getCoefficient().doubleValue() * value;
    }

    public Double evaluate(final Number value) {
        // A missing input yields a missing result instead of a number.
        if (value == null) {
            return null;
        }
        return new Double(evaluate(value.doubleValue()));
    }

    @Override
    public Double valueOf(final Number point) {
        return evaluate(point);
    }

    /**
     * Evaluates the literal vector.
     */
    public static final double evaluate(final NumberLiteral<Integer, Double>[] literals,
            final double[] point) {
        double sum = 0;
        // Each variable is an index into point, e.g. literals (0, 2.0) and (2, -1.0) with point
        // {1, 5, 3} give 2·1 + (−1)·3 = −1; an empty array gives 0.
        for (final NumberLiteral<Integer, Double> literal : literals) {
            sum += point[literal.getVariable()] * literal.getCoefficient().doubleValue();
        }
        return sum;
    }

    /**
     * Evaluates the given literals with a given point (a Point object).
     */
    @Deprecated
    public static final <V, N extends Number> Double evaluate(
            final Collection<NumberLiteral<V, ? extends N>> literals, final Point<? super V, ?> point,
            final boolean nullAllowed) {
        double sum = 0;
        for (final NumberLiteral<V, ? extends N> literal : literals) {
            // Stops at the first literal whose variable has no value in point: returns null when
            // nullAllowed, otherwise fails through ExceptionFactory.
            if (point.getValue(literal.getVariable()) == null) {
                if (nullAllowed) {
                    return null;
                } else {
                    throw ExceptionFactory.throwAssertionError("?", LOGGER);
                }
            }
            sum += ((Number) point.getValue(literal.getVariable())).doubleValue()
                    * literal.getCoefficient().doubleValue();
        }
        return new Double(sum);
    }

    public static final NumberLiteral<Integer, ? extends Double>[] literalize(final double[] vector) {
        final NumberLiteral<Integer, ? extends Double>[] literals =
                (NumberLiteral<Integer, ? extends Double>[]) new NumberLiteral[vector.length];
        // Every entry becomes a literal, zeros included, with variable i, so
        // toVector(literalize(v), v.length) reproduces v.
        for (int i = 0; i < vector.length; i++) {
            literals[i] =
                    new NumberLiteral<Integer, Double>(Integer.valueOf(i),
                            ComparableComparator.INTEGER_COMPARATOR, Double.valueOf(vector[i]),
                            ComparableComparator.DOUBLE_COMPARATOR);
        }
        return literals;
    }

    public static final double[] toVector(final NumberLiteral[] literals, final int numberOfVariables) {
        // Starts from a zero vector, so entries no literal names stay 0; every variable index must
        // be below numberOfVariables.
        final double[] vector = new double[numberOfVariables];
        addToVector(literals, vector);
        return vector;
    }

    public static final <V, N extends Number> MathTerm<V> toTerm(
            final Collection<NumberLiteral<V, ? extends N>> literals) {
        final Collection<MathTerm<V>> summands = new ArrayList<MathTerm<V>>(literals.size());
        for (final NumberLiteral<V, ? extends N> literal : literals) {
            summands.add(literal.toTerm());
        }
        return MathTermFactory.createSum(summands);
    }

    public static final void addToVector(final NumberLiteral<Integer, Double>[] literals, final double[] vector) {
        addToVector(literals, vector, 1);
    }

    public static final void addToVector(final NumberLiteral<Integer, Double>[] literals, final double[] vector,
            final double lambda) {
        for (final NumberLiteral<Integer, Double> element : literals) {
            // Adds rather than assigns, so repeated indices accumulate, e.g. two literals on index
            // 3 with 1.5 and 2.0 and lambda −1 subtract 3.5 from vector[3].
            vector[element.getVariable()] += element.getCoefficient() * lambda;
        }
    }
}
