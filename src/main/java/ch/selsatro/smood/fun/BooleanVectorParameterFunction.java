package ch.selsatro.smood.fun;

/**
 * a boolean function that works on a vector of booleans
 */
public interface BooleanVectorParameterFunction {

    /**
     * @param number
     *            the number of the variable occurring in the current clause
     * @return is the literal of the variable negated in this clause of the
     *         problem
     */
    public boolean getSign(int number);
}
