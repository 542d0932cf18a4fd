package ch.selsatro.smood.app.ui.gui.app.igen;

import ch.selsatro.commons.Describeable;
import ch.selsatro.ui.common.ComparableParameter;

import java.util.Map;
import java.util.Set;

/**
 * Produces problem instances from named parameter values; getComparableParameters lists the names
 * and types it expects.
 */
public interface InstanceGenerator<P> extends Describeable {

	/**
	 * Shared parameter names in the ${key} form.
	 */
	public final static String NUMBER_OF_SOLUTIONS = "${number.of} ${guaranteed.solutions}";
	public final static String CONSTRAINT_LENGTH = "${constraint.length}";
	public final static String DIMACS_FILE_NAME = "${name.of.the.dimacs.file}";

	public final static String LOWER_BOUND = "${lower.bound}";
	public final static String UPPER_BOUND = "${upper.bound}";
	public final static String EPSILON = "${epsilon}";

	/**
	 * InstanceGeneratorFactory matches generators to a requested type with this class.
	 */
	public Class<? extends P> outputProblem();

	/**
	 * <p>
	 * Creates an instance of a problem for the given parameters.
	 * </p>
	 */
	P createInstance(Map<String, ?> parameters) throws Exception;

	/**
	 * <p>
	 * This method is in near analogy with {@link #createInstance(Map)} but expects that the parameters are string. Its
	 * implementation should be done if the instance generator is directly called, for example by a servlet's
	 * {@code ServletRequest#getParameterMap()}.
	 * </p>
	 */
	P createInstanceFromStringParameters(Map<String, String[]> parameters) throws Exception;

	/**
	 * An empty set makes InstanceGeneratorParametersScreen skip the parameter form.
	 */
	Set<ComparableParameter<?>> getComparableParameters();

}
