/*
 * Checks the Swing start without a visible frame. Each test gets fresh rendering parameters and
 * menus, renders the menu bar and the empty overview to Swing components, and turns the about
 * entry into a screen. The static texts helper walks rendered component trees and is shared with
 * the other Swing tests.
 */
package ch.selsatro.smood.app.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsatro.smood.app.ResourceBundleProvider;
import ch.selsatro.smood.app.ui.gui.AppUserDataBean;
import ch.selsatro.smood.app.ui.gui.MenuProvider;
import ch.selsatro.smood.app.ui.gui.app.InstanciesOverviewScreen;
import ch.selsatro.ui.action.MenuSelectionAction;
import ch.selsatro.ui.components.Menu;
import ch.selsatro.ui.components.Menus;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;
import ch.selsatro.ui.renderer.gui.swing.renderer.SwingRenderers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * builds the objects of the Swing start as {@link SwingSmood#main(String[])} does, without showing the frame.
 */
public class SwingSmoodTest {

	private SwingRenderingParameters renderingParameters;
	private Menus menus;

	@BeforeEach
	void buildTheStart() {
		// 800 by 600 is the size handed to the Swing rendering parameters; the frame is never
		// shown.
		renderingParameters = new SwingRenderingParameters(new AppUserDataBean(), new JFrame(), new Dimension(800, 600));
		renderingParameters.setResourceBundle(ResourceBundleProvider.BUNDLE);
		menus = MenuProvider.createMenusForSmood();
	}

	public static List<String> texts(Component component) {
		List<String> texts = new ArrayList<>();
		// A JMenu is a JMenuItem, so a menu's own text is taken before the texts of its entries,
		// giving depth-first order.
		if (component instanceof JLabel) {
			texts.add(((JLabel) component).getText());
		} else if (component instanceof JMenuItem) {
			texts.add(((JMenuItem) component).getText());
		}
		// A JMenu's entries live in its popup and are reached only through getMenuComponents.
		// Other components are treated as Containers, which every Swing JComponent is.
		Component[] children = component instanceof JMenu ? ((JMenu) component).getMenuComponents()
				: ((Container) component).getComponents();
		for (Component child : children) {
			texts.addAll(texts(child));
		}
		return texts;
	}

	@Test
	void startShowsTheTranslatedMenusAndTheEmptyOverview() throws Exception {
		JMenuBar menuBar = (JMenuBar) SwingRenderers.SINGLETON.renderUiElement(menus, renderingParameters);
		Component overview = SwingRenderers.SINGLETON
				.renderUiElement(new InstanciesOverviewScreen().createScreen(renderingParameters), renderingParameters);

		assertEquals(List.of("Overview", "Instance generation", "About"),
				List.of(menuBar.getMenu(0).getText(), menuBar.getMenu(1).getText(), menuBar.getMenu(2).getText()));
		List<String> generation = texts(menuBar.getMenu(1));
		// Depth-first order puts the menu, its first sub menu and that sub menu's first entry at
		// the head of the list.
		assertEquals(List.of("Instance generation", "Decision problems", "k-SAT"), generation.subList(0, 3));
		assertEquals(true, generation.containsAll(List.of("Random k-SAT", "Linear program", "k-Coloring")), generation.toString());
		// No unresolved ${ placeholder may remain in any rendered menu text.
		assertEquals(false, String.join("", generation).contains("${"), generation.toString());
		assertEquals(List.of("There are no instances yet: create one in the menu Instance generation."), texts(overview));
	}

	@Test
	void aboutMenuShowsTheAboutScreen() throws Exception {
		Menu about = (Menu) ((Menu) menus.getChildren().get(2)).getChildren().get(0);

		Screen screen = new MenuSelectionAction(about, renderingParameters).getScreenToRender();

		// The screen's description keeps its placeholder; translation happens only when it is
		// rendered.
		assertEquals("${about} SMOOD", screen.getDescription());
		assertEquals(List.of("SMOOD (Single and Multiple Objective Optimisation and Decideability)", "Version 1.0",
				"\u00A9 by Jana Novak"), texts(SwingRenderers.SINGLETON.renderUiElement(screen, renderingParameters)));
	}
}
