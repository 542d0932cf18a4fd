/*
 * Checks the JavaFX start on a live toolkit. It builds the application's menus and rendering
 * parameters, renders the menu bar and the empty instance overview, and triggers the about entry
 * through the JavaFX action handler. All JavaFX work goes through onFxThread, which runs it on the
 * application thread and blocks the test thread for the result. The texts helper then reads the
 * rendered node trees.
 */
package ch.selsatro.smood.app.javafx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import ch.selsatro.smood.app.ResourceBundleProvider;
import ch.selsatro.smood.app.ui.gui.AppUserDataBean;
import ch.selsatro.smood.app.ui.gui.MenuProvider;
import ch.selsatro.smood.app.ui.gui.app.InstanciesOverviewScreen;
import ch.selsatro.ui.action.MenuSelectionAction;
import ch.selsatro.ui.components.Menu;
import ch.selsatro.ui.components.Menus;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;
import ch.selsatro.ui.renderer.gui.javafx.SmoodToJavaFxActionEventHandlerWrapper;
import ch.selsatro.ui.renderer.gui.javafx.renderer.JavaFxRenderers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.MenuBar;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * builds the objects of the JavaFX start as {@link JavaFxSmood#start(Stage)} does and renders them on the JavaFX
 * thread.
 */
class JavaFxSmoodTest {

	@BeforeAll
	static void startToolkit() {
		// Starts the JavaFX toolkit once for the class, with an empty first task, so that
		// Platform.runLater and new Stage objects work in the tests.
		Platform.startup(() -> {
		});
	}

	private static <T> T onFxThread(Callable<T> callable) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		// Stages and controls must be created on the JavaFX application thread, so the callable
		// runs there and hands its value or throwable to the future.
		Platform.runLater(() -> {
			try {
				result.complete(callable.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		// Waits at most 30 seconds. A throwable from the callable comes back wrapped in an
		// ExecutionException, and a hang ends in a TimeoutException instead of blocking the test
		// run.
		return result.get(30, TimeUnit.SECONDS);
	}

	private static List<String> texts(Node node) {
		List<String> texts = new ArrayList<>();
		// Collects the strings of Text nodes in depth-first order; other leaf nodes add nothing.
		if (node instanceof Text) {
			texts.add(((Text) node).getText());
		} else if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				texts.addAll(texts(child));
			}
		}
		return texts;
	}

	private static JavaFxRenderingParameters startParameters(Stage stage, Menus menus) {
		// Each call gets a fresh user data bean, so no instance from another test is listed.
		JavaFxRenderingParameters renderingParameters = new JavaFxRenderingParameters(stage, new AppUserDataBean(), menus);
		renderingParameters.setResourceBundle(ResourceBundleProvider.BUNDLE);
		return renderingParameters;
	}

	@Test
	void rendersTheMenusAndTheEmptyOverview() throws Exception {
		Menus menus = MenuProvider.createMenusForSmood();
		List<Object> rendered = onFxThread(() -> {
			JavaFxRenderingParameters renderingParameters = startParameters(new Stage(), menus);
			return List.of(JavaFxRenderers.SINGLETON.renderUiElement(menus, renderingParameters),
					JavaFxRenderers.SINGLETON.renderUiElement(
							new InstanciesOverviewScreen().createScreen(renderingParameters), renderingParameters));
		});

		MenuBar menuBar = assertInstanceOf(MenuBar.class, rendered.get(0));
		assertEquals(List.of("Overview", "Instance generation", "About"),
				menuBar.getMenus().stream().map(javafx.scene.control.MenuItem::getText).toList());
		// The second top menu's first item is itself a menu holding the three problem kinds.
		javafx.scene.control.Menu decisionProblems = (javafx.scene.control.Menu) menuBar.getMenus().get(1).getItems().get(0);
		assertEquals(List.of("k-SAT", "Linear program", "k-Coloring"),
				decisionProblems.getItems().stream().map(javafx.scene.control.MenuItem::getText).toList());
		Pane overview = assertInstanceOf(Pane.class, rendered.get(1));
		assertEquals(List.of("There are no instances yet: create one in the menu Instance generation."), texts(overview));
	}

	@Test
	void aboutMenuRendersTheAboutScreenInTheStage() throws Exception {
		Menus menus = MenuProvider.createMenusForSmood();
		// The about entry is the first child of the third top menu, as the menu provider builds
		// them.
		Menu about = (Menu) ((Menu) menus.getChildren().get(2)).getChildren().get(0);

		Stage stage = onFxThread(() -> {
			Stage newStage = new Stage();
			// The wrapper runs the menu selection as a JavaFX action, which renders the chosen
			// screen into the given stage.
			new SmoodToJavaFxActionEventHandlerWrapper(new MenuSelectionAction(about, startParameters(newStage, menus)))
					.handle(new ActionEvent());
			return newStage;
		});

		// Here the stage title is the translated description, while the Swing test reads the
		// screen's untranslated one.
		assertEquals("About SMOOD", stage.getTitle());
		Parent root = stage.getScene().getRoot();
		// The scene root holds the menu bar first and the screen's content second.
		assertInstanceOf(MenuBar.class, root.getChildrenUnmodifiable().get(0));
		assertEquals(List.of("SMOOD (Single and Multiple Objective Optimisation and Decideability)", "Version 1.0",
				"\u00A9 by Jana Novak"), texts(root.getChildrenUnmodifiable().get(1)));
		// The stage is closed on the JavaFX thread, as it was created there.
		onFxThread(() -> {
			stage.close();
			return null;
		});
	}
}
