package ch.selsatro.smood.var.sov;

import ch.selsatro.smood.interf.opt.SingleObjectiveProblem;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.var.CacheBasedAlgorithmsVariator;

/**
 * The Class SmartSingleObjectiveVariator.
 * @param <O> the type of the optimization problem
 * @param <V> the type of the variable
 * @param <T> the type of the values the variables can take
 */

public abstract class SmartSingleObjectiveVariator<V, T, O extends SingleObjectiveOptimizationProblem<V, T>> extends SingleObjectiveVariator<V, T, O> implements CacheBasedAlgorithmsVariator<V, T>,  SingleObjectiveProblem<V, T> {

    //*************************************************************
    //* Constructors                          			   *
    //*************************************************************

    /**
     * Instantiates a new smart sov.
     * @param optProblem see {@link #optProblem}
     */
    public SmartSingleObjectiveVariator(O optProblem) {
        super(optProblem);

    }

    //************************************************************
    //* methods                                                 *
    //************************************************************

    /**
     * This method clones a given point. It is used for methods that 
     * expect a new instance of a point.
     * 
     * @param point the point to clone
     * @return a clone of the given point
     */
    protected abstract Point<V, T> clonePoint(Point<V, ? extends T> point);


    /** {@inheritDoc} */
    @Override
    public final Point<V, T> createMutatedChild(Point<V, T> parent) {
        // mutateObject changes a point in place, so the parent is cloned first to stay unchanged.
        Point<V, T> child = clonePoint(parent);
        mutateObject(child);
        // The last mutation was applied to the child, so undoObjectVariation now refers to the
        // child, not the parent.
        return child;
    }

}
