package ch.selsatro.smood.var.sov;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.op.soop.ConstraintOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.heap.ConstraintSatisfactionProfile;
import ch.selsatro.smood.util.heap.RandomContentSet;
import ch.selsatro.smood.util.heap.VariablesContainerHeapByOneVariable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * implementation of a smart single objective Variator for a 
 * {@link ConstraintOptimizationProblem}. It is cached in the sense, that all evaluations
 * are cached in a number of data structures that are updated, if the variations of a 
 * solution are known. That way, the evaluation can be performed without the need to 
 * evaluate all constraints, like it is done in the simple Variators. 
 *
 * @param <V> the type of the variables in the constraints
 * @param <T> the type of the values a variable can take
 * @param <C> the type of the constraints
 * @see ConstraintSatisfactionProfile
 */

public abstract class CachedConstraintOptimizationVariator<V extends Comparable<V>, T, C extends Constraint<V, T>> extends SmartSingleObjectiveVariator<V, T, ConstraintOptimizationProblem<V, T, C>> {

    /** the decision problem. */
    protected final DecisionProblem<V, T, C> decProblem;
    /** the satisfaction profile. */
    protected ConstraintSatisfactionProfile<V, T, C> profile = null;
    /** the actual point. */
    protected Point<V, ? extends T> internalPoint = null;
    /** the actual value. */
    private double value = 0.0;
    /** switches the debug mode on or off. */
    private static boolean DEBUG_MODE = false;

    /** the currently variated variable. */
    protected V variatedVariable = null;
    /** the complete variables heap which remains constant. */
    private final VariablesContainerHeapByOneVariable<V, C> variablesHeap;

    /** the logger. */
    private final static Logger LOGGER = LoggerFactory.getLogger(CachedConstraintOptimizationVariator.class);

    /**
     * Default constructor.
     * @param optProblem the {@link ConstraintOptimizationProblem} for which this variator
     * applies mutations.
     */
    public CachedConstraintOptimizationVariator(ConstraintOptimizationProblem<V, T, C> optProblem) {
        super(optProblem);
        decProblem = optProblem.getDecisionProblem();
        LOGGER.debug("decision problem: {}", decProblem);
        // This check comes before the heap is built, so a missing decision problem fails here with
        // a clear message.
        ExceptionFactory.checkForNullInternaly(decProblem,
        "no decision problem specified!", LOGGER);
        // Built once from the constraints and shared by every profile that valueOf creates, so the
        // constraints must not change after construction.
        variablesHeap = new VariablesContainerHeapByOneVariable<>(decProblem.getConstraints(), true, false);
    }

    /**
     * Adapts the cached satisfaction profile after the value of the given variable changed
     * and updates the cached value.
     * 
     * @param variable for which the cacheing shall be adapted
     */
    protected final void addaptCache(V variable) {

        // Needs valueOf to have run first, because profile stays null until then. Call it after
        // every single-variable change so the cached fraction matches the point.
        profile.addaptCache(variable);
        value = profile.getFractionOfSatisfiedConstraints();

    }

    /** {@inheritDoc} */
    @Override
    public final Double valueOf(Point<V, ? extends T> point) {
        ExceptionFactory.checkForNullInArgument(point, "point", LOGGER);
        // The cache is keyed on object identity, not equals. A different but equal point rebuilds
        // the profile. A point changed in place without addaptCache keeps returning the old value.
        if (internalPoint != point) {
            internalPoint = point;
            profile = new ConstraintSatisfactionProfile<>(variablesHeap, point);
            value = profile.getFractionOfSatisfiedConstraints();

            // Off unless the static flag is changed. The tolerance is 0.1: 0.75 against 0.8
            // passes, while 0.6 against 0.8 throws.
            if (DEBUG_MODE) {
                // consistency check against a full evaluation
                if (Math.abs(value - decProblem.fractionOfSatisfiedConstraints(internalPoint)) > 0.1) {
                    ExceptionFactory.throwAssertionError(String.valueOf(value) + "vs." + String.valueOf(decProblem.fractionOfSatisfiedConstraints(internalPoint)), LOGGER);
                }
            }

        }
        return value;
    }


    /**
     * Gets the satisfied constraint heap.
     * @return the satisfied constraint heap
     */
    protected RandomContentSet<C> getSatisfiedConstraintHeap() {
        // The profile is null until valueOf has been called.
        return profile.getSatisfiedConstraintHeap();
    }

    /**
     * Gets the unsatisfied constraint heap.
     * @return the unsatisfied constraint heap
     */
    protected RandomContentSet<C> getUnsatisfiedConstraintHeap() {
        // The profile is null until valueOf has been called.
        return profile.getUnsatisfiedConstraintsHeap();
    }


    
}
