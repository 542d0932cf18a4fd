/*
 * Base of the Swing scenario tests: it drives the program through its model as a user would,
 * selecting menu entries, typing into the Swing fields behind text fields, pressing submit buttons
 * and choosing drop-down items. Each step renders the resulting screen with the shared rendering
 * parameters, and typing and choosing read the Swing components from their cache of input
 * elements. So those two work on screens returned by select, submit or press. Per test, the state
 * is a fresh user data bean and the parameters built on it.
 */
package ch.selsatro.smood.app.ui.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsatro.smood.app.ResourceBundleProvider;
import ch.selsatro.smood.app.swing.SwingSmoodTest;
import ch.selsatro.ui.action.MenuSelectionAction;
import ch.selsatro.ui.action.SubmitButtonAction;
import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Menu;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.TextField;
import ch.selsatro.ui.components.button.SubmitButton;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;
import ch.selsatro.ui.renderer.gui.swing.renderer.SwingRenderers;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;

/**
 * drives the Swing program as its user does: menus, typed fields, buttons, drop-down selections.
 */
abstract class SwingProgram {

	AppUserDataBean userDataBean;
	SwingRenderingParameters renderingParameters;

	@BeforeEach
	void start() {
		userDataBean = new AppUserDataBean();
		renderingParameters = new SwingRenderingParameters(userDataBean, new JFrame(), new Dimension(800, 600));
		renderingParameters.setResourceBundle(ResourceBundleProvider.BUNDLE);
	}

	/**
	 * Searches depth first, parent before children, so the list follows the order in which
	 * elements were added to their parents.
	 */
	static <G extends GuiElement<?>> List<G> find(GuiElement<?> element, Class<G> type) {
		List<G> found = new ArrayList<>();
		if (type.isInstance(element)) {
			found.add(type.cast(element));
		}
		if (element instanceof ChildedGuiElement) {
			for (GuiElement<?> child : ((ChildedGuiElement<?>) element).getChildren()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	/**
	 * Resolves placeholders and keys with the application's bundle, so menus and items are matched
	 * by the text a user sees.
	 */
	private String translated(String text) {
		return ResourceBundleValueManager.manageResourceBundleValue(text, ResourceBundleProvider.BUNDLE);
	}

	/** selects the entry of the menu path, by the texts shown */
	Screen select(String... path) {
		// Fresh menus are built for every selection; an entry that is not found makes orElseThrow
		// throw NoSuchElementException.
		GuiElement<?> menu = MenuProvider.createMenusForSmood();
		for (String entry : path) {
			menu = ((ChildedGuiElement<?>) menu).getChildren().stream()
					.filter(child -> translated(child.getDescription()).equals(entry)).findFirst().orElseThrow();
		}
		// The path must end at a Menu, or the cast fails; that menu's selection action creates the
		// screen.
		return render(new MenuSelectionAction((Menu) menu, renderingParameters).getScreenToRender());
	}

	Screen render(Screen screen) {
		try {
			SwingRenderers.SINGLETON.renderUiElement(screen, renderingParameters);
		} catch (Exception e) {
			// Checked rendering failures become AssertionErrors, so the helpers need no throws
			// clause.
			throw new AssertionError(e);
		}
		return screen;
	}

	/** types the texts into the text fields of the screen, in their order */
	void type(Screen screen, String... texts) {
		List<TextField> fields = find(screen, TextField.class);
		// There must be exactly one text per text field, or the test fails.
		assertEquals(texts.length, fields.size());
		// Sets the text of the Swing field that rendering cached for each text field, as a user's
		// typing would.
		for (int i = 0; i < texts.length; i++) {
			((JTextField) renderingParameters.getRenderingCacheOfInputElements().get(fields.get(i))).setText(texts[i]);
		}
	}

	Screen submit(Screen screen) {
		// Always presses the screen's first submit button.
		return render(new SubmitButtonAction(find(screen, SubmitButton.class).get(0), renderingParameters)
				.getScreenToRender());
	}

	/**
	 * Renders the screen again and reads its label and menu texts in depth-first order.
	 */
	List<String> shownTexts(Screen screen) throws Exception {
		return SwingSmoodTest.texts(SwingRenderers.SINGLETON.renderUiElement(screen, renderingParameters));
	}

	/** presses the button of the screen with the given description */
	Screen press(Screen screen, String buttonDescription) {
		// Matches the untranslated description, such as a ${solve} placeholder.
		SubmitButton button = find(screen, SubmitButton.class).stream()
				.filter(candidate -> candidate.getDescription().equals(buttonDescription)).findFirst().orElseThrow();
		return render(new SubmitButtonAction(button, renderingParameters).getScreenToRender());
	}

	/** selects the item with the given text in the (first) drop-down list of the screen */
	void choose(Screen screen, String itemText) {
		DropDownList<?> list = find(screen, DropDownList.class).get(0);
		JComboBox<?> comboBox = (JComboBox<?>) renderingParameters.getRenderingCacheOfInputElements().get(list);
		for (int i = 0; i < list.getElements().size(); i++) {
			// Items are compared by their translated toString, and the first match is selected in
			// the combo box at the same index.
			if (translated(list.getElements().get(i).toString()).equals(itemText)) {
				comboBox.setSelectedIndex(i);
				return;
			}
		}
		// No item matched, so the message lists all items.
		throw new AssertionError(itemText + " not in " + list.getElements());
	}
}
