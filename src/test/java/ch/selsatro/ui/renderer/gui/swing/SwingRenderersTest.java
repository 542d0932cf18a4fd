/*
 * Renders a small screen (label, integer text field, drop-down, submit button) with SwingRenderers
 * and checks the Swing components, the texts translated through a resource bundle, and how typed
 * input is read back. Other tests cover parameter bounds, links, text sizing, CSS inheritance and
 * the error path of submit actions. createScreen builds a fresh screen and rendering parameters
 * before each test. The input getters only work after renderUiElement has filled the rendering
 * cache.
 */
package ch.selsatro.ui.renderer.gui.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsatro.ui.action.SubmitButtonAction;
import ch.selsatro.ui.common.ComparableParameter;
import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.ActionExecutionException;
import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Link;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.TextField;
import ch.selsatro.ui.components.button.MapBasedSubmitButton;
import ch.selsatro.ui.renderer.IllegalTextFieldInputException;
import ch.selsatro.ui.renderer.gui.swing.renderer.SwingRenderers;
import ch.selsatro.ui.renderer.gui.swing.renderer.listener.MouseListenerForLink;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Map;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SwingRenderersTest {

	/**
	 * Integer parameter with bounds 1 and 100, which boundsOfAComparableParameterAreInclusive
	 * shows to be inclusive.
	 */
	private final ComparableParameter<Integer> numberOfVariables = new ComparableParameter<>("${variables}",
			Integer.class, 1, 100);

	private SwingRenderingParameters renderingParameters;
	private Screen screen;
	private TextField<Integer> textField;
	private DropDownList<String> dropDownList;

	@BeforeEach
	void createScreen() {
		List<String> errorTexts = new ArrayList<>();
		// The lambda supplies the list of error texts that failing actions append to;
		// failingSubmitActionRendersTheErrorScreenWithItsErrorText reads it back through
		// getErrorTexts.
		UserDataBean userDataBean = () -> errorTexts;
		renderingParameters = new SwingRenderingParameters(userDataBean, new JFrame(), new Dimension(800, 600));
		// Bundle keys have no "${…}" wrapper: "${variables}" in a component translates to
		// "Variables".
		renderingParameters.setResourceBundle(new ListResourceBundle() {
			@Override
			protected Object[][] getContents() {
				return new Object[][] { { "variables", "Variables" }, { "next", "Next" }, { "title", "Title" } };
			}
		});
		screen = new Screen("${title}", null);
		LayoutTable layoutTable = new LayoutTable(2, "", screen);
		new Text("${variables}:", layoutTable);
		textField = new TextField<>(numberOfVariables, layoutTable);
		dropDownList = new DropDownList<>(List.of("first", "second"), "", layoutTable);
		// The button's screen function always returns this same screen, and its map of further
		// screens is empty.
		new MapBasedSubmitButton("${next}", parameters -> screen, Map.of(), layoutTable);
	}

	@Test
	void rendersTheElementsToSwingComponentsWithTranslatedTexts() throws Exception {
		JComponent rendered = SwingRenderers.SINGLETON.renderUiElement(screen, renderingParameters);

		assertInstanceOf(JPanel.class, rendered);
		// The panel's first child is the layout table. Its four cells follow the order in which
		// the elements were added.
		Container table = (Container) rendered.getComponent(0);
		Component[] cells = table.getComponents();
		assertEquals(4, cells.length);
		// Only the placeholder is translated, so the trailing colon is kept.
		assertEquals("Variables:", ((JLabel) cells[0]).getText());
		assertInstanceOf(JTextField.class, cells[1]);
		assertEquals(2, ((JComboBox<?>) cells[2]).getItemCount());
		assertEquals("Next", ((JButton) cells[3]).getText());
	}

	@Test
	void typedTextComesBackAsValueOfTheParametersType() throws Exception {
		SwingRenderers.SINGLETON.renderUiElement(screen, renderingParameters);
		// The rendering cache maps each input element to the Swing component made for it, which
		// lets the test type into the real widgets.
		JTextField jTextField = (JTextField) renderingParameters.getRenderingCacheOfInputElements().get(textField);
		JComboBox<?> jComboBox = (JComboBox<?>) renderingParameters.getRenderingCacheOfInputElements().get(dropDownList);

		jTextField.setText("42");
		jComboBox.setSelectedIndex(1);

		// The typed text is converted to the parameter's Integer class, and the drop-down returns
		// the selected list item rather than its index.
		assertEquals(Integer.valueOf(42), renderingParameters.getValueOfComparableParameter(numberOfVariables));
		assertEquals("second", renderingParameters.getSelectedItemOfDropDownList(dropDownList));
	}

	@Test
	void textThatIsNoNumberIsRefused() throws Exception {
		SwingRenderers.SINGLETON.renderUiElement(screen, renderingParameters);
		((JTextField) renderingParameters.getRenderingCacheOfInputElements().get(textField)).setText("many");

		// Text that cannot be converted throws, and the exception keeps the raw text.
		IllegalTextFieldInputException e = assertThrows(IllegalTextFieldInputException.class,
				() -> renderingParameters.getValueOfComparableParameter(numberOfVariables));
		assertEquals("many", e.getIllegalValue());
	}

	@Test
	void boundsOfAComparableParameterAreInclusive() {
		// Both bounds are inclusive: 1 and 100 pass, 0 and 101 fail. Null bounds leave a parameter
		// unbounded on that side.
		assertTrue(numberOfVariables.isLowerBoundSatisfied(1));
		assertFalse(numberOfVariables.isLowerBoundSatisfied(0));
		assertTrue(numberOfVariables.isUpperBoundSatisfied(100));
		assertFalse(numberOfVariables.isUpperBoundSatisfied(101));
		ComparableParameter<String> unbounded = new ComparableParameter<>("name", String.class, null, null);
		assertTrue(unbounded.isLowerBoundSatisfied("") && unbounded.isUpperBoundSatisfied("z"));
	}

	@Test
	void linkShowsItsTextInTheLinkColorAndItsScreenWhenClicked() throws Exception {
		Screen linkedScreen = new Screen("${title}", null);
		new Text("${variables}", linkedScreen);
		Link link = new Link("", parameters -> linkedScreen, null);
		new Text("${next}", link);

		// The link renders its Text child as the first component: a label in the stylesheet's link
		// color.
		JLabel label = (JLabel) SwingRenderers.SINGLETON.renderUiElement(link, renderingParameters).getComponent(0);
		assertEquals("Next", label.getText());
		assertEquals(link.getStylesheet().getLinkColor(), label.getForeground());
		MouseListener listener = Stream.of(label.getMouseListeners()).filter(MouseListenerForLink.class::isInstance)
				.findFirst().orElseThrow();

		// A click runs the link's screen function and renders linkedScreen into the frame, whose
		// title becomes the translated "${title}".
		listener.mouseClicked(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		assertEquals("Title", renderingParameters.getFrame().getTitle());
	}

	@Test
	void textComputesItsSizeFromItsFont() {
		Text shortText = new Text("ab", screen);
		Text longText = new Text("abcdef", screen);

		// Width and height are derived from the font, so six characters must be wider than two.
		assertTrue(shortText.getComputedWidth() > 0);
		assertTrue(longText.getComputedWidth() > shortText.getComputedWidth());
		assertTrue(shortText.getComputedHeight() > 0);
	}

	@Test
	void cssValuesReachTheStylesheetAndChildrenInheritTheTextColor() {
		LayoutTable table = new LayoutTable(1, "", screen);
		// The CSS string sets the text color, bold and overflow; overflow: scroll appears in the
		// stylesheet as the SCROLL overlay.
		table.setCssValues("color: red; font-weight: bold; overflow: scroll;");
		Text text = new Text("child", table);

		assertEquals(Color.RED, table.getStylesheet().getTextColor());
		assertTrue(table.getStylesheet().isBold());
		assertEquals("SCROLL", table.getStylesheet().getOverlay().name());
		// The child is created after the table's CSS is set and picks up the red text color from
		// its parent.
		assertEquals(Color.RED, text.getStylesheet().getTextColor());
		assertSame(table, text.getParent());
	}

	@Test
	void failingSubmitActionRendersTheErrorScreenWithItsErrorText() {
		Screen errorScreen = new Screen("error", null);
		// The first function gives the error screen, and the "success" entry gives the normal
		// screen.
		MapBasedSubmitButton button = new MapBasedSubmitButton("${next}", parameters -> errorScreen,
				Map.of("success", parameters -> screen), null);
		button.setActionAtClick(parameters -> {
			throw new ActionExecutionException(new FileNotFoundException("missing.cnf"));
		});

		// An ActionExecutionException leads to the error screen, and the message of its cause is
		// added to the user's error texts.
		assertSame(errorScreen, new SubmitButtonAction(button, renderingParameters).getScreenToRender());
		assertEquals(List.of("missing.cnf"), renderingParameters.getUserDataBean().getErrorTexts());

		// With no action set, the "success" screen is chosen.
		button.setActionAtClick(null);
		assertSame(screen, new SubmitButtonAction(button, renderingParameters).getScreenToRender());
	}
}
