/*
 * Holds the mutable state that the three solve screens pass to each other. The selection screen
 * reads problemViews and writes transformators and problem; the parameter and result screens read
 * those values back. Each accessor is a plain field read or write with no checks, so a value is
 * null until its setter runs.
 */
package ch.selsatro.smood.app.ui.gui.app.solve;

import ch.selsatro.smood.app.ui.gui.app.ProblemView;
import ch.selsatro.smood.app.ui.gui.app.trans.Transformator;
import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.workflow.WorkflowBean;

import org.apache.smood.element.GenericEvaluableProblem;

public class AlgorithmWorkflowBean implements WorkflowBean
{

	/**
	 * Nothing shown sets this field, so callers must fill it through setDecisionProblemViews
	 * before the selection screen reads it.
	 */
	private DropDownList<ProblemView> problemViews;

	private DropDownList<Transformator<Object, Object>> transformators;

	/**
	 * The result screen checks whether this is a DecisionProblem or a
	 * SingleObjectiveOptimizationProblem to choose how it evaluates the solution.
	 */
	private GenericEvaluableProblem<?, ?> problem;

	public final DropDownList<ProblemView> getProblemViews()
	{
		return problemViews;
	}

	public final void setDecisionProblemViews(DropDownList<ProblemView> problemViews)
	{
		this.problemViews = problemViews;
	}

	public final DropDownList<Transformator<Object, Object>> getTransformators()
	{
		return transformators;
	}

	public final void setTransformators(DropDownList<Transformator<Object, Object>> transformators)
	{
		this.transformators = transformators;
	}

	public final GenericEvaluableProblem<?, ?> getProblem()
	{
		return problem;
	}

	public final void setProblem(GenericEvaluableProblem<?, ?> problem)
	{
		this.problem = problem;
	}

}
