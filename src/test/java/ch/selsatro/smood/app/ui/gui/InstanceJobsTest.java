/*
 * Runs whole user scenarios against the Swing program driven by SwingProgram: generating random
 * and DIMACS-read instances through the menus, listing them, opening their details and rejecting
 * illegal input. Each test starts with an empty user data bean, so its counts of instances and
 * views cover only what that test submitted.
 */
package ch.selsatro.smood.app.ui.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.FileChooser;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.TextField;
import ch.selsatro.ui.components.button.SubmitButton;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * generates, lists and shows instances through the menus and screens, as a user of the Swing program does.
 */
class InstanceJobsTest extends SwingProgram {

	@Test
	void randomKSatInstanceIsGeneratedAndListedNewestFirst() {
		Screen parameters = select("Instance generation", "Decision problems", "k-SAT", "Random k-SAT");
		// By the error texts in the last test, the second field is the number of variables and the
		// third the number of clauses, so this asks for 10 variables and 30 clauses.
		type(parameters, "1", "10", "30", "3");
		submit(parameters);
		select("Instance generation", "Decision problems", "k-SAT", "Random k-SAT"); // left without submitting
		Screen second = select("Instance generation", "Decision problems", "k-SAT", "Random k-SAT");
		type(second, "1", "6", "8", "3");

		Screen overview = submit(second);

		// Only the two submitted screens create instances; the screen left in between adds none.
		assertEquals(2, userDataBean.getProblemInstances().size());
		DropDownList<?> list = find(overview, DropDownList.class).get(0);
		// The newest instance, with 6 variables and 8 clauses, heads the list though it was
		// created second.
		assertTrue(list.getElements().get(0).toString().startsWith("SatProblem: 6 variables 8"), list.getElements().toString());
		// The overview's buttons are compared by their untranslated descriptions, in screen order.
		assertEquals(List.of("${view.details}", "${transform}", "${solve}"),
				find(overview, SubmitButton.class).stream().map(GuiElement::getDescription).toList());
	}

	@Test
	@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void coloringWithEdgeProbabilityOneIsGeneratedThoughThePlantedSolutionForbidsSomeEdges() {
		Screen parameters = select("Instance generation", "Decision problems", "k-Coloring", "Random graph with planted solutions");
		type(parameters, "1", "10", "1.0", "3"); // three colours for ten vertices: some pair shares one

		submit(parameters);

		// Edge probability 1.0 still yields exactly one instance and one view.
		assertEquals(1, userDataBean.getProblemInstances().size());
		assertTrue(userDataBean.getViews().get(0).toString().startsWith("MinimalColoringProblem: 10 variables"),
				userDataBean.getViews().toString());
	}

	@Test
	void satAndColoringInstancesAreReadFromDimacsFiles(@TempDir Path folder) throws Exception {
		// A CNF with three variables and two clauses in DIMACS format, and a four-vertex cycle in
		// DIMACS edge format.
		File cnf = Files.writeString(folder.resolve("small.cnf"), "c small\np cnf 3 2\n1 -2 0\n2 3 -1 0\n").toFile();
		File graph = Files.writeString(folder.resolve("square.col"), "c square\np edge 4 4\ne 1 2\ne 2 3\ne 3 4\ne 4 1\n")
				.toFile();

		Screen satScreen = select("Instance generation", "Decision problems", "k-SAT", "read.sat.dimacs");
		// The file is set directly on the element, as the renderer's dialog would do after a
		// choice.
		find(satScreen, FileChooser.class).get(0).setSelectedFile(cnf);
		submit(satScreen);
		Screen coloringScreen = select("Instance generation", "Decision problems", "k-Coloring", "read.coloring.dimacs");
		find(coloringScreen, FileChooser.class).get(0).setSelectedFile(graph);
		// The coloring reader's screen has exactly one text field besides the file chooser, since
		// type checks the count.
		type(coloringScreen, "2");
		submit(coloringScreen);

		// The views list the newer coloring before the older SAT instance.
		assertEquals(List.of("MinimalColoringProblem: 4 variables 4,  constraints", "SatProblem: 3 variables 2,  constraints"),
				userDataBean.getViews().stream().map(Object::toString).toList());
	}

	@Test
	void detailsScreenShowsTheClausesOfTheInstance(@TempDir Path folder) throws Exception {
		File cnf = Files.writeString(folder.resolve("small.cnf"), "p cnf 3 2\n1 -2 0\n2 3 -1 0\n").toFile();
		Screen satScreen = select("Instance generation", "Decision problems", "k-SAT", "read.sat.dimacs");
		find(satScreen, FileChooser.class).get(0).setSelectedFile(cnf);
		Screen overview = submit(satScreen);

		// Submitting the overview presses its first button, the details view, for the first listed
		// instance.
		Screen details = submit(overview);

		assertEquals("${details}", details.getDescription());
		List<String> texts = shownTexts(details);
		// Empty strings from the rendered layout are dropped before comparing.
		texts.removeIf(String::isEmpty);
		// The expected texts show each file variable one lower and the literals in reverse order,
		// so the clause 1 -2 appears as (¬1 ∨ 0).
		assertEquals(List.of("(\u00AC1 \u2228 0)", "(\u00AC0 \u2228 2 \u2228 1)"), texts);
	}

	@Test
	void illegalValuesShowTheirErrorTextsKeepTheTextAndCreateNothing(@TempDir Path folder) throws Exception {
		Screen parameters = select("Instance generation", "Decision problems", "k-SAT", "Random k-SAT");
		// "ten" is not a number and 0 is below the lower bound of one, so both fields fail while
		// the other two pass.
		type(parameters, "1", "ten", "0", "3");

		Screen again = submit(parameters);

		// Failed input creates no instance.
		assertEquals(0, userDataBean.getProblemInstances().size());
		List<String> texts = shownTexts(again);
		// Each error text names the field and the problem, and the error texts come first on the
		// screen shown again.
		assertEquals(List.of("Number of variables: ten is not a number!", "Number of clauses: Value 0 must be at least 1 !"),
				texts.subList(0, 2));
		// The Swing fields of the returned screen still hold the typed text, including the
		// rejected values.
		assertEquals(List.of("1", "ten", "0", "3"), find(again, TextField.class).stream()
				.map(field -> ((JTextField) renderingParameters.getRenderingCacheOfInputElements().get(field)).getText())
				.toList());

		Screen satScreen = select("Instance generation", "Decision problems", "k-SAT", "read.sat.dimacs");
		// The file does not exist; the error shown must name it, and nothing is created.
		find(satScreen, FileChooser.class).get(0).setSelectedFile(folder.resolve("missing.cnf").toFile());
		Screen satAgain = submit(satScreen);
		assertTrue(shownTexts(satAgain).get(0).contains("missing.cnf"), shownTexts(satAgain).toString());
		assertEquals(0, userDataBean.getProblemInstances().size());
	}
}
