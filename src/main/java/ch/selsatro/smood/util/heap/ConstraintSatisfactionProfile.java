/*
 * Splits every constraint of a one-variable index into a satisfied and an unsatisfied
 * random-access set, judged against one point, and keeps that split current as the point's
 * variables change. The constructor rejects a non-distinct index, sorts each constraint once and
 * checks that both sets together hold as many constraints as the index. After a variable of the
 * point changes, addaptCache must be called with that variable. The point is held by reference and
 * read again on each satisfaction check.
 */
package ch.selsatro.smood.util.heap;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.Constraint;
import ch.selsatro.smood.point.Point;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConstraintSatisfactionProfile<V extends Comparable<V>, T, C extends Constraint<V, T>>
{

    private final Point<V, ? extends T> internalPoint;

    protected final RandomContentSet<C> satisfiedConstraintsHeap = new RandomContentSet<C>();
    protected final RandomContentSet<C> unsatisfiedConstraintsHeap = new RandomContentSet<C>();
    private final VariablesContainerHeapByOneVariable<V, C> variablesHeap;
    private boolean DEBUG_MODE = true;

    /**
     * 
     * @param variablesHeap remains constant for this instance
     * @param point
     */
    public ConstraintSatisfactionProfile(final VariablesContainerHeapByOneVariable<V, C> variablesHeap, final Point<V, ? extends T> point)
    {
        ExceptionFactory.checkForNullInArgument(variablesHeap, "variablesHeap", LOGGER);
        ExceptionFactory.checkForNullInArgument(point, "point", LOGGER);
        // Distinctness is needed because the index's container count is later compared with the
        // two set sizes, and the sets drop repeats; a list index holding the same constraint twice
        // would fail that check.
        if (!variablesHeap.areDistinct())
        {
            throw ExceptionFactory.throwIllegalArgumentException("heap must consist of distinct elements!", LOGGER);
        }

        this.variablesHeap = variablesHeap;
        this.internalPoint = point;

        LOGGER.debug("initializing cache");
        // Each constraint goes into exactly one of the two sets, chosen by its isSatisfied result
        // at this moment.
        for (C constraint : variablesHeap.getVariableContainers())
        {
            addConstraint(constraint);
        }
        // A constraint lost or held in both sets makes the sum differ from the container count and
        // fails construction with an AssertionError.
        checkInvariant();
    }

    private void addConstraint(final C constraint)
    {
        ExceptionFactory.checkForNullInArgument(constraint, "constraint", LOGGER);
        LOGGER.trace("adding constraint {}", constraint);
        if (constraint.isSatisfied(internalPoint))
        {
            LOGGER.trace("adding the constraint {} to the satisfied part", constraint);
            satisfiedConstraintsHeap.add(constraint);
        }
        else
        {
            LOGGER.trace("adding the constraint {} to the unsatisfied part", constraint);
            unsatisfiedConstraintsHeap.add(constraint);
        }
    }

    private void removeConstraint(final C constraint)
    {
        LOGGER.trace("removing constraint {}", constraint);
        // Removes from both sets because the caller does not know which one holds the constraint;
        // removing an absent element does nothing and returns false.
        satisfiedConstraintsHeap.remove(constraint);
        unsatisfiedConstraintsHeap.remove(constraint);
    }

    private void checkInvariant()
    {
        if (variablesHeap.getVariableContainers().size() != getSatisfiedConstraintHeap().size() + getUnsatisfiedConstraintsHeap().size())
        {
            throw ExceptionFactory.throwAssertionError("heap size is: " + unsatisfiedConstraintsHeap.size() + ", should be: "
                    + (variablesHeap.getVariableContainers().size() - getNumberOfSatisfiedConstraints()) + " (= " + variablesHeap.getVariableContainers().size() + " - "
                    + getNumberOfSatisfiedConstraints() + ')', LOGGER);
        }
    }

    /**
     * updates the cache upon change of a variable in the corresponding point.
     * 
     * @param variable
     */
    public final void addaptCache(final V variable)
    {
        LOGGER.debug("addapting cache for value change of variable {}", variable);
        // Only the containers listed for this variable are sorted again; every other constraint
        // keeps its set.
        for (C constraint : variablesHeap.getContainersOfVariable(variable))
        {
            LOGGER.trace("handling constraint {}", constraint);
            // Sorting again means remove then add. A constraint whose result flipped moves to the
            // other set, and one whose result did not returns to the same set, now at its end.
            removeConstraint(constraint);
            addConstraint(constraint);
            LOGGER.trace("new score after handling constraint {}: {}", constraint, getFractionOfSatisfiedConstraints());
        }
        LOGGER.debug("new score after adapting value of variable {}: {}", variable, getFractionOfSatisfiedConstraints());
    }

    public int getNumberOfSatisfiedConstraints()
    {
        return satisfiedConstraintsHeap.size();
    }

    public double getFractionOfSatisfiedConstraints()
    {
        // Multiplying by 1.0 forces floating division, so 3 satisfied of 4 gives 0.75, not integer
        // 0; with no constraints the result is NaN from 0.0 / 0.
        return 1.0 * getNumberOfSatisfiedConstraints() / variablesHeap.getVariableContainers().size();
    }

    public RandomContentSet<C> getSatisfiedConstraintHeap()
    {
        // Returns the live set itself, so callers see later sorting and any change they make
        // alters this profile.
        return satisfiedConstraintsHeap;
    }

    public final RandomContentSet<C> getUnsatisfiedConstraintsHeap()
    {
        return unsatisfiedConstraintsHeap;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(ConstraintSatisfactionProfile.class);

}
