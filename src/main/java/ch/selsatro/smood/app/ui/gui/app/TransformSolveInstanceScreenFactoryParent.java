/*
 * Builds the screen where the user picks a solving algorithm for the problem currently selected in
 * a shared drop-down list of ProblemView items. createScreen reads that selection from the
 * rendering parameters. With no selection it returns a short message screen. Otherwise it lists
 * the transformators that lead straight to a Point and adds a solve button. Subclasses only supply
 * the topic word used in the title and prompt.
 */
package ch.selsatro.smood.app.ui.gui.app;

import ch.selsatro.smood.app.ui.IntelligentProblemSolver;
import ch.selsatro.smood.app.ui.gui.app.trans.Transformator;
import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.Span;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.UiComponentRenderingParameters;
import ch.selsatro.ui.components.button.MapBasedSubmitButton;
import ch.selsatro.ui.gui.screen.DummyScreenFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TransformSolveInstanceScreenFactoryParent implements ScreenFactory {

	/**
	 * Only read here. Its current selection, looked up anew on each createScreen call, decides
	 * which problem the algorithms are offered for.
	 */
	private final DropDownList<ProblemView> dropDownList;

	private static final Logger LOGGER = LoggerFactory.getLogger(TransformSolveInstanceScreenFactoryParent.class);

	public TransformSolveInstanceScreenFactoryParent(final DropDownList<ProblemView> dropDownList) {
		this.dropDownList = dropDownList;
	}

	/**
	 * Word placed in the screen title ("<topic> selection") and in the prompt. It is called twice
	 * per screen.
	 */
	protected abstract String selectionTopic();

	@Override
	public Screen createScreen(final UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		// retrieve selected problem
		ProblemView decisionProblemView = renderingParameters.getSelectedItemOfDropDownList(this.dropDownList);
		// The drop-down has no selection, so the screen shows only a message and offers no
		// algorithms.
		if (decisionProblemView == null) {
			Screen screen = new Screen("${no.selection.made}!", null);
			Span span = new Span("", screen);
			new Text("no.selection.made!", span);
			return screen;
		}
		// do algorithm selection
		Screen screen = new Screen(selectionTopic() + " selection", null);
		screen.setCssValues("background-color: white;");
		LayoutTable layoutTable = new LayoutTable(1, "", screen);
		new Text("please select a " + selectionTopic() + ":", layoutTable);

		List<Transformator<Object, Object>> suitableTransformators = IntelligentProblemSolver
				.findSuitableTransformators(decisionProblemView.getProblem(), IntelligentProblemSolver.TRANSFORMATORS);

		// only allow direct solution
		List<Transformator<Object, Object>> algorithms = new ArrayList<Transformator<Object, Object>>();
		for (Transformator<Object, Object> transformator : suitableTransformators) {
			// Exact class equality, so a transformator whose output is a subclass of Point is not
			// offered.
			if (transformator.outputProblem().equals(Point.class)) {
				algorithms.add(transformator);
			}
		}

		// Created with layoutTable as parent, like the Text and the button. The local reference
		// itself is never read again.
		@SuppressWarnings("unused")
		DropDownList<Transformator<Object, Object>> algorithmSelectionList = new DropDownList<Transformator<Object, Object>>(
				algorithms, "", layoutTable);
		Map<String, ScreenFactory> actionMap = new LinkedHashMap<String, ScreenFactory>();

		// The LinkedHashMap maps the "success" outcome to a DummyScreenFactory. It is the only
		// entry.
		actionMap.put("success", new DummyScreenFactory());
		// The button is given this factory and the action map.
		new MapBasedSubmitButton("solve", this, actionMap, layoutTable);

		return screen;
	}
}
