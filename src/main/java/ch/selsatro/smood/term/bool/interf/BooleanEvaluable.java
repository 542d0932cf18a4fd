package ch.selsatro.smood.term.bool.interf;

import ch.selsatro.smood.point.Point;

/**
 * A boolean evaluable must be able to evaluate its value by checking if it is
 * satisfied in a point, and additionally provides a ternary evaluation.
 *
 * @param <V> the type of the variables associated with each term.
 * @param <T> the evaluation type assigned to each variable.
 */
public interface BooleanEvaluable<V, T> {

    /**
     * Checks if the point satisfies the expression represented by the boolean term.
     *
     * @param point the <code>Point</code> containing all necessary input values.
     * @return true, if the point satisfies the expression, false otherwise.
     */
    public boolean isSatisfied(Point<? super V, ? extends T> point);

    /**
     * Checks if the point satisfies the expression, using a ternary logic
     * represented by a <code>Boolean</code> object.
     *
     * @param point the <code>Point</code> containing all necessary input values.
     * @return the ternary evaluation of the expression.
     */
    public Boolean isTernarySatisfied(Point<? super V, ? extends T> point);

}
