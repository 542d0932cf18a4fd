package ch.selsatro.smood.element;

import ch.selsatro.smood.interf.Problem;
import ch.selsatro.smood.interf.math.Evaluable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * the generalization of a decision problem
 * 
 * @param <V>
 *            the variable type
 * @param <T>
 *            the value type of the variables
 * @param <A>
 *            the array result type
 */
public abstract class GenericEvaluableProblem<V, T, A extends Class<?>> implements Problem<A>, Evaluable<T>,
        org.apache.smood.element.GenericEvaluableProblem<V, T> {

    /**
     * the variables used in this problem
     */
    private final Set<V> variables;

    /**
     * the variables of this problem as list
     */
    private final List<V> variablesAsList;

    /**
     * the total number of variables in this problem
     */
    private final int numberOfVariables;

    @Deprecated
    public static final int MINIMAL_VARIABLE_NUMBER = 0;

    /**
     * an array of variable names
     */
    protected String[] variableNames;

    /**
     * constant to denote that a value was not yet assigned
     */
    public static final Object UNASSIGNED = null;

    /**
     * Constructs a new instance of {@link GenericEvaluableProblem}
     * 
     * @param variables
     *            the variables used in this problem
     */
    public GenericEvaluableProblem(Set<V> variables) {
	// The set is kept as given, but the list and the count are taken now. Later changes to the set
	// show in getVariables() but not in getVariablesAsList() or getNumberOfVariables().
	this.variables = variables;
	variablesAsList = new ArrayList<V>(variables);
	numberOfVariables = variables.size();
	// There is one name slot per variable. Slots stay null until setVariableName fills them, and
	// an index outside 0..numberOfVariables-1 throws ArrayIndexOutOfBoundsException.
	variableNames = new String[numberOfVariables];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Set<V> getVariables() {
	return variables;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<V> getVariablesAsList() {
	return variablesAsList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getNumberOfVariables() {
	return numberOfVariables;
    }

    /**
     * determines if a value is assigned...
     * 
     * @param value
     *            the value to check
     * @return is defined <=> (<tt>value != {@link #UNASSIGNED}</tt>)
     */
    public static final boolean isValueAssigned(Object value) {
	// UNASSIGNED is null, so any non-null value counts as assigned, including false or zero.
	if (value != UNASSIGNED) {
	    return true;
	}
	return false;
    }

    /**
     * @param index
     *            the index of the variable
     * @return the name of the variables
     */
    public final String getVariableName(int index) {
	return variableNames[index];
    }

    /**
     * sets the name for a variable
     * 
     * @param index
     *            the index of the variable
     * @param name
     */
    public final void setVariableName(int index, String name) {
	variableNames[index] = name;
    }

    /**
     * @param numberOfVariables
     *            the number of variables to create
     * @return a String array with he default names
     */
    public final String[] createDefaultNames(int numberOfVariables) {
	// The names are built from the argument alone and are not stored in variableNames. For
	// example, 3 gives x_0, x_1, x_2, 0 gives an empty array, and a negative count throws
	// NegativeArraySizeException.
	String[] names = new String[numberOfVariables];
	for (int i = 0; i < numberOfVariables; i++) {
	    names[i] = new StringBuilder().append("x_").append(String.valueOf(i)).toString();
	}
	return names;
    }
}
