/*
 * Builds a details screen for the problem currently chosen in a drop-down list and shows its
 * constraints or objective terms as text cells in a layout table. createScreen creates a white
 * screen holding a scrollable green span, reads the selected ProblemView from the rendering
 * parameters and passes its problem to displayGenericEvaluableProblem. That method picks a layout
 * from the problem's runtime type: decision problems get a two-column table of constraint and
 * limit, single-objective problems get a one-column table of terms, and any other type is
 * rejected.
 */
package ch.selsatro.smood.app.ui.gui.app.viewdetails;

import ch.selsatro.smood.app.ui.gui.app.ProblemView;
import ch.selsatro.smood.constraint.ConvexConstraint;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.term.math.MathTerm;
import ch.selsatro.smood.term.math.multi.Sum;
import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.ScreenCreationException;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.Span;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

import org.apache.smood.constraint.Constraint;
import org.apache.smood.dp.DecisionProblem;
import org.apache.smood.element.GenericEvaluableProblem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewDetailsScreenFactory implements ScreenFactory {
	/**
	 * The list itself is kept rather than a selection, so each createScreen call reads whatever
	 * item is selected at that moment.
	 */
	private final DropDownList<ProblemView> problemViews;
	private static final Logger LOGGER = LoggerFactory.getLogger(ViewDetailsScreenFactory.class);


	public ViewDetailsScreenFactory(DropDownList<ProblemView> problemViews) {
		super();
		this.problemViews = problemViews;
	}


	@Override
	public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		final Screen screen = new Screen("${details}", null);
		screen.setCssValues("background-color: white;");
		final Span span = new Span("long list", screen);
		span.setCssValues("background-color: #80ff80; overflow: scroll; min-width: 300px;");
		// With nothing selected, ScreenCreationException with the key "no.problem.selected" is
		// thrown; the screen and span built above are then never returned.
		final ProblemView problemView = renderingParameters.getSelectedItemOfDropDownList(problemViews);
		if (problemView == null) {
			throw new ScreenCreationException("no.problem.selected");
		}
		final GenericEvaluableProblem<?, ?> problem = problemView.getProblem();
		displayGenericEvaluableProblem(problem, span);
		return screen;
	}


	/**
	 * Returns the table it attached to parent. Decision problems are tested first, so a problem
	 * that is also a SingleObjectiveOptimizationProblem gets the constraint view.
	 */
	public static LayoutTable displayGenericEvaluableProblem(GenericEvaluableProblem<?, ?> problem, ChildedGuiElement<Object> parent) {
		new Text("", null);
		LOGGER.debug("class of problem: {}", problem.getClass().getSimpleName());
		if (problem instanceof DecisionProblem<?, ?, ?>) {
			final DecisionProblem<?, ?, ?> decProblem = (DecisionProblem<?, ?, ?>) problem;
			// Two columns means every constraint must add exactly two Text cells to keep one
			// constraint per row.
			final LayoutTable layoutTable = new LayoutTable(2, "", parent);
			layoutTable.setCssValues("height: 400px; max-height: 500px;");
			for (Constraint<?, ?> constraint : decProblem.getConstraints()) {
				LOGGER.debug("class of the constraint: {}", constraint.getClass().getSimpleName());
				if (constraint instanceof ConvexConstraint<?, ?>) {
					final ConvexConstraint<?, ?> convexConstraint = (ConvexConstraint<?, ?>) constraint;
					new Text(convexConstraint.getFunction().toString(), layoutTable);
					// The second cell shows the limit after a less-or-equal sign, so a function
					// printed as "x+y" with limit 3 gives the row "x+y" | "≤3".
					new Text("\u2264" + convexConstraint.getLimit().toString(), layoutTable);
				} else {
					new Text(constraint.toString(), layoutTable);
					// An empty second cell keeps the two-cells-per-row pairing for constraints
					// without a separate limit.
					new Text("", layoutTable);
				}
			}
			return layoutTable;
		} else if (problem instanceof SingleObjectiveOptimizationProblem<?, ?>) {
			final LayoutTable layoutTable = new LayoutTable(1, "", parent);
			layoutTable.setCssValues("height: 400px; max-height: 500px;");
			final SingleObjectiveOptimizationProblem<?, ?> sop = (SingleObjectiveOptimizationProblem<?, ?>) problem;
			final MathTerm<?> sopAsMathTerm = sop.toTerm();
			// When the objective's term is a Sum at the top, each summand gets its own row; any
			// other term is shown whole in one row.
			if (sopAsMathTerm instanceof Sum) {
				final Sum<?> sum = (Sum<?>) sopAsMathTerm;
				for (org.apache.smood.term.math.MathTerm<?> partialTerm : sum.getTerms()) {
					new Text(partialTerm.toString(), layoutTable);
				}
			} else {
				new Text(sopAsMathTerm.toString(), layoutTable);
			}
			return layoutTable;
		} else {
			// Unknown problem types fail with IllegalArgumentException naming the problem's class.
			throw new IllegalArgumentException("unsupported problem type " + problem.getClass().getCanonicalName() + " !");
		}
	}

}
