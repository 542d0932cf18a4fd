package ch.selsatro.smood.var.sov;

import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.point.PointFactory;

import java.util.Map;
import java.util.Set;

/**
 * The Class PossibilitiesBasedSOVariator is an implementation of a {@link SmartSingleObjectiveVariator}
 * for the case that the possibilities of all variables is known. This means that a 
 * variable isn't simply changed in the mutateObject method (the only restricting factor 
 * is the type of the variable) 
 *
 * @param <V> the type of the variables
 * @param <C> the type of the constraints
 * @param <T> the type of the values the variables take
 * @param <O> the type of the optimization problem
 */
public class PossibilitiesBasedSOVariator<V extends Comparable<V>, C extends Constraint<V, T>, T, O extends ConstraintOptimizationProblem<V, T, C>> extends SmartSingleObjectiveVariator<V, T, O> {

    /** The dec problem. */
    protected final DecisionProblem<V, T, ?> decProblem;
    /** The variated variable. */
    protected V variatedVariable = null;

    /** The possible variables. */
    protected final Set<V> possibleVariables;

    /** The possiblities. */
    protected final Map<V, T[]> possiblities;
    /** The old values and their variables. */
    protected final Point<V, T> oldValues;

    /** The number of variables. */
    protected final int numberOfVariables;
    /** The array class. */
    protected final Class<T> arrayClass;

    //*************************************************************
    //* Constructors                          			   *
    //*************************************************************

    /**
     * Instantiates a new {@link PossibilitiesBasedSOVariator}.
     * @param optProblem the optimization problem
     * @param possibilities the possibilities of all variables
     * @param arrayClass the class of the objects in the special problem. 
     */
    public PossibilitiesBasedSOVariator(O optProblem, Map<V, T[]> possibilities, Class<T> arrayClass) {
        super(optProblem);

        decProblem = optProblem.getDecisionProblem();
        numberOfVariables = decProblem.getNumberOfVariables();
        // Kept by reference. possibleVariables below is a key set view, so it follows later
        // changes to this map.
        possiblities = possibilities;
        possibleVariables = possibilities.keySet();
        // Checked only when assertions are enabled. mutateObject draws indices below
        // numberOfVariables, so the two sizes must agree.
        assert (numberOfVariables == possibilities.size());
        // Holds one remembered value per variable, overwritten on each mutation of that variable.
        oldValues = new MapPoint<V, T>();

        this.arrayClass = arrayClass;

    }

    //*************************************************************
    //* Variation methods                             	   *
    //*************************************************************

    /** {@inheritDoc} */
    @Override
    public final Double valueOf(Point<V, ? extends T> point) {
        // Nothing is cached here. Every call asks the problem for a full evaluation.
        return getOptimizationProblem().valueOf(point);

    }

    /** {@inheritDoc} */
    @Override
    public final Point<V, T> randomStartPoint() {
        Point<V, T> point = new MapPoint<V, T>();
        for (V variable : possibleVariables) {
            // Every possibility array must be non-empty, since nextInt(0) throws. A length of 3
            // picks index 0, 1 or 2 with equal chance.
            point.setValue(variable, possiblities.get(variable)[rg.nextInt(possiblities.get(variable).length)]);
        }
        return point;
    }

    /** {@inheritDoc} */
    @Override
    public final Point<V, T> clonePoint(Point<V, ? extends T> point) {
        return PointFactory.clonePoint(point);
    }

    /** {@inheritDoc} */
    @Override
    public final void mutateObject(Point<V, T> point) {

        // The point must list at least numberOfVariables variables. With zero variables, nextInt
        // throws.
        V selectedVariable = point.getVariablesAsList().get(rg.nextInt(numberOfVariables));
        mutateObject(point, selectedVariable);
    }

    /** {@inheritDoc} */
    @Override
    public final void mutateObject(Point<V, T> point, V selectedVariable) {
        // saving the value:
        oldValues.setValue(selectedVariable, point.getValue(selectedVariable));

        // selecting a new alternative:
        point.setValue(selectedVariable, possiblities.get(selectedVariable)[rg.nextInt(possiblities.get(selectedVariable).length)]);
        // Only the latest mutated variable is remembered, so only the most recent mutation can be
        // undone. The drawn value may equal the old one and leave the point unchanged.
        variatedVariable = selectedVariable;

    }

    /** {@inheritDoc} */
    @Override
    public final void undoObjectVariation(Point<V, T> point) {
        // Restores the value saved by the last mutateObject. An earlier mutation cannot be undone
        // once a later one has overwritten variatedVariable.
        point.setValue(variatedVariable, oldValues.getValue(variatedVariable));
    }

}
