package ch.selsatro.smood.fun;

/**
 * a function that works on a vector with input parameters
 */
public interface VectorParameterFunction {

    /**
     * @param number
     *            the number of the variable occurring in the current clause
     * @return the index of the variable
     */
    public int getVariable(int number);
}
