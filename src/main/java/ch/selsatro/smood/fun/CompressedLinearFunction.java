package ch.selsatro.smood.fun;

/**
 * a function that is represented in a compressed manner
 * 
 * @param <V>
 *            the variable base
 */
public final class CompressedLinearFunction<V> implements DoubleResultFunction<V> {

    /**
     * the number of entries
     */
    protected final int numberOfEntries;

    /**
     * the variables in this function
     */
    protected final int[] variables;

    /**
     * the coefficients in this function
     */
    protected final double[] coefficients;

    /**
     * Constructs a new instance of CompressedLinearFunction
     * 
     * @param dependentVariables
     *            the variables in this compressed function
     * @param dependentCoefficients
     *            the corresponding coefficients in this comprssed function
     */
    public CompressedLinearFunction(int[] dependentVariables, double[] dependentCoefficients) {
	// The arrays are stored as given, not copied. Entries are paired by position, so variables[i]
	// has coefficients[i].
	variables = dependentVariables;
	coefficients = dependentCoefficients;
	// The entry count comes from the variables array alone. The two arrays are never compared in
	// length.
	numberOfEntries = dependentVariables.length;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Double valueOf(V vector) {
	return null;
    }
}
