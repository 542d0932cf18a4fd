package ch.selsatro.smood.var.sov;

import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.var.GenericVariator;

import java.util.Random;

/**
 * Variator for a single objective. Implements generic methods
 * @param <O> the type of the optimization problem
 * @param <V> the type of the variable
 * @param <T> the type of the values the variables can take
 */

public abstract class SingleObjectiveVariator<V, T, O extends SingleObjectiveOptimizationProblem<V, T>> extends GenericVariator<V, T, Double, O> {

    
    /** random for the selection of variable to variate. */
    protected static Random rg = new Random();


    /**
     * In the case of a constraint operator: should the return value be smaller (false; minimization) or larger (true; maximization).
     */
    private boolean direction = false;

    //*************************************************************
    //* Constructors                          			   *
    //*************************************************************

    /**
     * Instantiates a new single objective variator.
     * @param soptProblem see {@link #optProblem}
     */
    public SingleObjectiveVariator(O soptProblem) {
        super(soptProblem);

    }

    //************************************************************
    //* getter and setter                                       *
    //************************************************************

    /**
     * Gets the variable to variate.
     * @return the variable to variate
     */
    public V getVariableToVariate() {
        // rg is static and shared by all variators, so draws made elsewhere shift this sequence.
        // The index lies in 0 to n-1, and n of zero throws.
        return (V) optProblem.getVariablesAsList().get(rg.nextInt(optProblem.getNumberOfVariables()));
    }


    
}
