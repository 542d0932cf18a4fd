package ch.selsatro.smood.var;

import ch.selsatro.smood.op.GenericOptimizationProblem;
import ch.selsatro.smood.vo.Variator;

import java.util.Set;

/**
 * generic base Variator that defines a generic optimization problem. 
 *
 * @param <V> the type of the variables
 * @param <T> the type of the values the variables can take
 * @param <Y> the type of the objective function evaluation value
 * @param <O> the type of the optimization problem
 */
public abstract class GenericVariator<V, T, Y, O extends GenericOptimizationProblem<V, T, Class<Y>, Y>> implements Variator<V, T> {



    /** the optimization problem. */
    protected final O optProblem;

    /**
     * Instantiates a new generic variator.
     * @param optProblem the optimization problem
     */
    public GenericVariator(O optProblem) {
        // The problem is kept by reference, so every getter of this variator reads the problem's
        // current state rather than a copy.
        this.optProblem = optProblem;
    }

 

    /**
     * Gets the optimization problem.
     * @return the optimization problem
     */
    public final O getOptimizationProblem() {
        return optProblem;
    }

    /**
     * Gets the variables.
     * @return the variables
     */
    public final Set<V> getVariables() {
        // Whatever set the problem returns is passed on as is, without copying.
        return optProblem.getVariables();
    }


 

}
