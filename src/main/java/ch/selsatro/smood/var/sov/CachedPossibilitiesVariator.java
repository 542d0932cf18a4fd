package ch.selsatro.smood.var.sov;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.constraint.exception.EmptyConstraintException;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.point.PointFactory;
import ch.selsatro.smood.util.heap.EmptyHeapException;
import ch.selsatro.smood.util.heap.RandomContentSet;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class CachedPossibilitiesVariator is an implementation of a {@link SmartSingleObjectiveVariator}
 * for the case that the possibilities of all variables is known
 * The implemented changes are aggregated to a smaller number of
 * constraints that need to be inspected to get the value of the decision variable. This 
 * cacheing algorithm speeds up the needed calculations 
 *
 * @param <V> the type of the variables
 * @param <T> the type of the values the variables take
 * @param <C> the type of the constraints
 * @param <O> the type of the optimization problem
 */
public class CachedPossibilitiesVariator<V extends Comparable<V>, T, C extends Constraint<V, T>, O extends ConstraintOptimizationProblem<V, T, C>> extends CachedConstraintOptimizationVariator<V, T, C> {

    /** The possible variables. */
    protected final Set<V> possibleVariables;
    /** The possible values of the variables. */
    protected final Map<V, ? extends T[]> possibilities;
    /** The old value of the variated variable. */
    protected final Point<V, T> oldValue;

    /** switches the schoening selection on or off. */
    private boolean SCHOENING_SELECTION = true;

    /** the logger. */
    private final static Logger LOGGER = LoggerFactory.getLogger(CachedPossibilitiesVariator.class);

    /**
     * Default constructor for a {@link CachedPossibilitiesVariator}.
     * @param optProblem the optimization problem. The possibilities are stored in
     * the optimization problem
     */
    public CachedPossibilitiesVariator(O optProblem) {
        // The possibilities come from the problem and must cover every variable that start points
        // and mutations touch.
        this(optProblem, optProblem.getPossibilities());
    }

    /**
     * Constructor for a {@link CachedPossibilitiesVariator}.
     * @param optProblem the optimization problem
     * @param possibilities the possibilities
     */
    public CachedPossibilitiesVariator(O optProblem, Map<V, ? extends T[]> possibilities) {
        super(optProblem);
        this.possibilities = possibilities;
        // keySet is a view of the map, so changes to the map's keys show here.
        possibleVariables = possibilities.keySet();
        oldValue = new MapPoint<V, T>();
    }

    /**
     * Creates a new {@link CachedPossibilitiesVariator}.
     * 
     * @param <V> the type of the variables
     * @param <T> the type of the values
     * @param <C> the type of the constraints
     * @param <O> the type of the optimization problem
     * 
     * @param optProblem an optimization problem
     * @return the cache based algorithms variator
     */
    public static final <V extends Comparable<V>, T, C extends Constraint<V, T>, O extends ConstraintOptimizationProblem<V, T, C>>  CachedPossibilitiesVariator<V, T, C, O> create(O optProblem) {
        return new CachedPossibilitiesVariator<V, T, C, O>(optProblem);
    }

    /** {@inheritDoc} */
    @Override
    public final Point<V, T> randomStartPoint() {
        Point<V, T> point = new MapPoint<V, T>();
        for (V variable : optProblem.getDecisionProblem().getVariables()) {
            T[] possibility = possibilities.get(variable);
            ExceptionFactory.checkForNullInternaly(possibility,
            "no possibility found!", LOGGER);
            // The value is chosen by an index below the array length, so every variable of the
            // decision problem needs a non-empty entry.
            point.setValue(variable, possibility[rg.nextInt(possibility.length)]);
        }
        return point;
    }

    /** {@inheritDoc} */
    @Override
    public final Point<V, T> clonePoint(Point<V, ? extends T> point) {
        return PointFactory.clonePoint(point);
    }

    /**
     * Selects another value for the indicated variable than the given value.
     * 
     * @param variable the special variable 
     * @param usedValue the value of which another is selected
     * @return the new value, or usedValue if the variable has only one possibility.
     */
    private final T otherPossibilityThanThis(V variable, T usedValue) {

        T possibleValue = null;
        // With a single value no other one exists and the loop below would never end, so the value
        // is returned unchanged.
        if (possibilities.get(variable).length == 1) {

            return usedValue; // no selection available
        }

        // Draws again until the value differs from usedValue, so the array must hold at least one
        // different value; Objects.equals copes with null values.
        do {
            int selection = rg.nextInt(possibilities.get(variable).length);
            T[] array = possibilities.get(variable);
            possibleValue = array[selection];
        } while (Objects.equals(possibleValue, usedValue));

        if (possibleValue.equals(usedValue)) {
            ExceptionFactory.throwAssertionError("alternative is same as original value!",
            LOGGER);
        }
        return possibleValue;
    }

    /** {@inheritDoc} */
    @Override
    public final void mutateObject(Point<V, T> point) {
        V selectedVariable = getVariableToVariate();
        mutateObject(point, selectedVariable);
    }

    /** {@inheritDoc} */
    @Override
    public final void mutateObject(Point<V, T> point, V selectedVariable) {
        // The variable and its old value are stored before the point changes, since undo restores
        // only this latest variation.
        variatedVariable = selectedVariable;
        // saving the old value:
        oldValue.setValue(variatedVariable, point.getValue(variatedVariable));

        T chosenAlternative = otherPossibilityThanThis(selectedVariable, point.getValue(selectedVariable));
        LOGGER.trace("assigning new value to variable {}: {}", variatedVariable, chosenAlternative);
        point.setValue(selectedVariable, chosenAlternative);
        // The cache is adapted only once the point holds the new value; undo makes the same call
        // after restoring.
        addaptCache(variatedVariable);

        
    }

    /** {@inheritDoc} */
    @Override
    public final void undoObjectVariation(Point<V, T> point) {
        // restoring the old value:
        T oldChosenAlternative = oldValue.getValue(variatedVariable);
        LOGGER.trace("assigning old value back to variable {}: {}", variatedVariable, oldChosenAlternative);
        // Undoes only the latest mutateObject; a second undo writes the same old value again.
        point.setValue(variatedVariable, oldChosenAlternative);

        addaptCache(variatedVariable);
    }

    /** {@inheritDoc} */
    @Override
    public final V getVariableToVariate() {
        V variate = null;

        // A variable is picked only while some constraint is unsatisfied; with none this fails
        // instead of returning null.
        if (getUnsatisfiedConstraintHeap().isEmpty()) {
            throw (ExceptionFactory.throwAssertionError("there are no unsatisfied constraints left!"
            , LOGGER));
        }

        if (SCHOENING_SELECTION) {
            // pick a random variable of a random unsatisfied constraint
            RandomContentSet<V> variables;
            LOGGER.info("#constraints in heap: {} satisfied, {} unsatisfied", getSatisfiedConstraintHeap().size(), getUnsatisfiedConstraintHeap().size());
            C constraintOfInterest = getUnsatisfiedConstraintHeap().peekRandomContent();
            LOGGER.debug("constraint of interest: {}", constraintOfInterest);
            variables = new RandomContentSet<>(constraintOfInterest.getVariables());
            // A constraint without variables gives nothing to choose, so the empty-set exception
            // becomes an EmptyConstraintException.
            try {
                variate = variables.peekRandomContent();
                LOGGER.debug("variable to variate: {}", variate);
            } catch (EmptyHeapException e) {
                String errorText = "don't know how to get a (random) variable from an empty constraint !";
                LOGGER.error(errorText);
                throw new EmptyConstraintException(errorText);
            }
        } else {
            // With this selection off, any variable of the problem may be picked, including ones
            // in no unsatisfied constraint; an empty set is not converted here.
            RandomContentSet<V> variables = new RandomContentSet<>(optProblem.getVariables());
            variate = variables.peekRandomContent();
        }

        return variate;
    }

}
