package ch.selsatro.smood.app.ui.gui;

import ch.selsatro.smood.app.ui.gui.app.ProblemView;
import ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator;
import ch.selsatro.ui.common.UserDataBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.smood.element.GenericEvaluableProblem;

/**
 * Per-user state shared across screens: the generated problems with their views, the current
 * selections, and error texts waiting to be shown.
 */
public class AppUserDataBean implements UserDataBean
{

	private final List<GenericEvaluableProblem<?, ?>> problemInstances = new ArrayList<>();

	private final List<ProblemView> views = new ArrayList<>();

	private InstanceGenerator<Object> selectedInstanceGenerator = null;

	private Object selectedDropDownListItem = null;

	private Object solution = null;

	private final Collection<String> errorTexts = new ArrayList<>(0);

	/**
	 * Puts the new problem at index 0 of both lists and keeps the rest in order. For example, [B,
	 * A] becomes [A, B], then [A, B, C], then [C, B, A].
	 */
	public void addDecisionProblem(GenericEvaluableProblem<?, ?> decProblem)
	{
		// reverse lists to have the newest problems first
		Collections.reverse(getProblemInstances());
		Collections.reverse(getViews());

		// Both lists get the new entry at the same position, so index i in each list refers to the
		// same problem.
		getProblemInstances().add(decProblem);
		getViews().add(new ProblemView(decProblem));

		// reverse to restore the lists' previous orders
		Collections.reverse(getProblemInstances());
		Collections.reverse(getViews());
	}

	/**
	 * @return the problemInstances
	 */
	public final List<GenericEvaluableProblem<?, ?>> getProblemInstances()
	{
		return this.problemInstances;
	}

	/**
	 * @return the selectedInstanceGenerator
	 */
	public final InstanceGenerator<Object> getSelectedInstanceGenerator()
	{
		return this.selectedInstanceGenerator;
	}

	/**
	 * @param selectedInstanceGenerator
	 *            the selectedInstanceGenerator to set
	 */
	public final void setSelectedInstanceGenerator(InstanceGenerator<Object> selectedInstanceGenerator)
	{
		this.selectedInstanceGenerator = selectedInstanceGenerator;
	}

	/**
	 * @return the views
	 */
	public final List<ProblemView> getViews()
	{
		return this.views;
	}

	/**
	 * @return the selectedDropDownListItem
	 */
	public final Object getSelectedDropDownListItem()
	{
		return this.selectedDropDownListItem;
	}

	/**
	 * @param selectedDropDownListItem
	 *            the selectedDropDownListItem to set
	 */
	public final void setSelectedDropDownListItem(Object selectedDropDownListItem)
	{
		this.selectedDropDownListItem = selectedDropDownListItem;
	}

	/**
	 * @return the solution
	 */
	public final Object getSolution()
	{
		return this.solution;
	}

	/**
	 * @param solution
	 *            the solution to set
	 */
	public final void setSolution(Object solution)
	{
		this.solution = solution;
	}

	/**
	 * @return the errorTexts
	 */
	@Override
	public final Collection<String> getErrorTexts()
	{
		// Returns the live collection. ParameterFactory adds to it and ErrorTextsHandler clears
		// it.
		return this.errorTexts;
	}

}
