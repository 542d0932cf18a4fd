/*
 * Wraps an evaluable problem so it can be listed in the GUI, with toString supplying the label.
 * create turns any iterable of problems into views in iteration order.
 */
package ch.selsatro.smood.app.ui.gui.app;

import ch.selsatro.smood.dp.DecisionProblem;

import java.util.ArrayList;
import java.util.List;

import org.apache.smood.element.GenericEvaluableProblem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProblemView {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProblemView.class);

	private final GenericEvaluableProblem<?, ?> problem;

	public ProblemView(final GenericEvaluableProblem<?, ?> problem) {
		super();
		this.problem = problem;
	}

	public static List<ProblemView> create(final Iterable<? extends GenericEvaluableProblem<?, ?>> problems) {
		List<ProblemView> views = new ArrayList<ProblemView>();
		ProblemView view;
		for (GenericEvaluableProblem<?, ?> problem: problems) {
			view = new ProblemView(problem);
			LOGGER.debug("adding decison problem view {}", view);
			views.add(view);
		}
		return views;
	}

	public final GenericEvaluableProblem<?, ?> getProblem() {
		return problem;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(getProblem().getClass().getSimpleName());
		sb.append(": ");
		sb.append(this.problem.getNumberOfVariables());
		sb.append(" variables ");
		// Only DecisionProblem instances get a constraint count. For example, one with 3 variables
		// and 2 constraints yields "<SimpleName>: 3 variables 2,  constraints", while any other
		// problem stops after "3 variables ".
		if (getProblem() instanceof DecisionProblem<?, ?, ?>) {
			DecisionProblem<?, ?, ?> decProblem = (DecisionProblem<?, ?, ?>) getProblem();
			sb.append(decProblem.getNumberOfConstraints());
			sb.append(",  constraints");
		}
		return sb.toString();
	}
}
