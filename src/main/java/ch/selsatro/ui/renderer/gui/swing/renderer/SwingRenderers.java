/*
 * Holds the single Swing renderer registry, in which the private constructor registers one
 * renderer per element class under that class's canonical name. The overrides put a tooltip on
 * each rendering result, apply a stylesheet through StylesheetRenderingHelper and add a rendered
 * child with a plain add. renderScreenAndDisplay renders a Screen into the frame taken from the
 * rendering parameters and shows it.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.FileChooser;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Image;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Link;
import ch.selsatro.ui.components.Menu;
import ch.selsatro.ui.components.Menus;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.Span;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.TextField;
import ch.selsatro.ui.components.button.MapBasedSubmitButton;
import ch.selsatro.ui.components.button.WorkflowBasedSubmitButton;
import ch.selsatro.ui.components.css.Stylesheet;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.UiElementRenderers;
import ch.selsatro.ui.renderer.gui.swing.JComponentToXmlSerializer;
import ch.selsatro.ui.renderer.gui.swing.SwingHelperClass;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for rendering GUI elements using Swing.
 * 
 */
public class SwingRenderers extends UiElementRenderers<GuiElement<?>, JComponent, SwingRenderingParameters> {

	/**
	 * Shared instance; the constructor is private, so all callers use this one registry.
	 */
	public static final SwingRenderers SINGLETON = new SwingRenderers();

	private static final Logger LOGGER = LoggerFactory.getLogger(SwingRenderers.class);

	private SwingRenderers() {
		// Keys are the canonical names of the concrete element classes.
		registerRenderer(Menus.class.getCanonicalName(), new MenusRenderer());
		registerRenderer(Menu.class.getCanonicalName(), new MenuRenderer());
		registerRenderer(Screen.class.getCanonicalName(), new ScreenRenderer());
		registerRenderer(LayoutTable.class.getCanonicalName(), new LayoutTableRenderer());
		registerRenderer(Span.class.getCanonicalName(), new SpanRenderer());
		registerRenderer(Image.class.getCanonicalName(), new ImageRenderer());
		registerRenderer(DropDownList.class.getCanonicalName(), new DropDownListRenderer());
		// Each submit button kind gets its own SubmitButtonRenderer instance, and the renderer
		// works on their shared SubmitButton type.
		registerRenderer(MapBasedSubmitButton.class.getCanonicalName(), new SubmitButtonRenderer());
		registerRenderer(WorkflowBasedSubmitButton.class.getCanonicalName(), new SubmitButtonRenderer());
		registerRenderer(Text.class.getCanonicalName(), new TextRenderer());
		registerRenderer(TextField.class.getCanonicalName(), new TextFieldRenderer());
		registerRenderer(FileChooser.class.getCanonicalName(), new FileChooserRenderer());
		registerRenderer(Link.class.getCanonicalName(), new LinkRenderer());

	}

	/**
	 * Puts a tooltip on the inherited rendering result naming the element's simple class and its
	 * translated description, such as Text[Welcome].
	 */
	@Override
	public JComponent renderUiElement(final GuiElement<?> uiElement, final SwingRenderingParameters renderingParameters) throws Exception {
		final JComponent renderingResult = super.renderUiElement(uiElement, renderingParameters);
		renderingResult.setToolTipText(uiElement.getClass().getSimpleName() + "[" + ResourceBundleValueManager.manageResourceBundleValue(uiElement.getDescription(), renderingParameters.getResourceBundle()) + "]");
		return renderingResult;
	}

	/**
	 * Applies the stylesheet first and the alignments after it. When display is none the component
	 * is hidden, yet the alignments are still set.
	 */
	@Override
	protected void renderStylesheetOfGuiElement(final JComponent renderingResult, final GuiElement<?> uiElement) {
		final Stylesheet stylesheet = uiElement.getStylesheet();
		LOGGER.trace("stylesheet of GUI element {}: {}", uiElement.getDescription(), stylesheet);
		StylesheetRenderingHelper.renderStylesheet(renderingResult, stylesheet);
		StylesheetRenderingHelper.organizeLayout(uiElement, renderingResult);
	}

	@Override
	protected void addTechnologySpecificChild(final JComponent renderedChild, final JComponent techSpecificParent) {
		// Placement is left entirely to the parent's layout manager.
		techSpecificParent.add(renderedChild);
	}

	/**
	 * Renders the screen, sets it as the frame's content pane wrapped in a panel, titles the frame
	 * with the translated screen description and shows it.
	 */
	public static void renderScreenAndDisplay(final Screen screenToRender, final SwingRenderingParameters renderingParameters) throws Exception {
		LOGGER.trace("screen to render: {}", screenToRender);
		final JComponent screenAsJComponent = SINGLETON.renderUiElement(screenToRender, renderingParameters);
		LOGGER.debug("screen as JComponent: {}", JComponentToXmlSerializer.serialize(screenAsJComponent));
		final JFrame frame = renderingParameters.getFrame();
		final String translatedTitle = ResourceBundleValueManager.manageResourceBundleValue(screenToRender.getDescription(), renderingParameters.getResourceBundle());
		frame.setTitle(translatedTitle);
		frame.setContentPane(SwingHelperClass.enwrapInJPanel(screenAsJComponent));
		// Closing this frame ends the whole JVM, not just the window.
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.validate();
		// pack sizes the frame to the preferred sizes of its content, including those set from
		// stylesheets, before the frame is shown.
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Picks the destination's layout from the column count and child count: one row becomes a
	 * horizontal BoxLayout, one column a vertical BoxLayout, and anything else a GridLayout. Fewer
	 * than one column is rejected with an IllegalArgumentException.
	 */
	@Deprecated
	public static void renderLayoutTable(final LayoutTable layoutTable, final JComponent destination, final SwingRenderingParameters renderingParameters) {
		final int numberOfColumns = layoutTable.getNumberOfColumns();
		if (numberOfColumns < 1) {
			throw new IllegalArgumentException("illegal number of columns: " + numberOfColumns + " !");
		}
		// Integer division: 7 children in 3 columns give 2 rows. 2 children in 3 columns give 0
		// rows, which GridLayout reads as as many rows as needed.
		final int numberOfRows = layoutTable.getChildren().size() / numberOfColumns;
		LOGGER.debug("layout table has {} rows and {} columns", numberOfRows, numberOfColumns);

		// Checked before the column test, so a 1x1 table gets the horizontal BoxLayout.
		if (numberOfRows == 1) {
			// BoxLayout must be given the same container it lays out, so destination appears
			// twice.
			final BoxLayout layout = new BoxLayout(destination, BoxLayout.X_AXIS);
			LOGGER.debug("created a BoxLayout with x-orientation and {} columns", numberOfColumns);
			destination.setLayout(layout);
		} else if (numberOfColumns == 1) {
			final BoxLayout layout = new BoxLayout(destination, BoxLayout.Y_AXIS);
			LOGGER.debug("created a BoxLayout with y-orientation and {} rows", numberOfRows);
			destination.setLayout(layout);
		} else {
			final GridLayout layout = new GridLayout(numberOfRows, numberOfColumns);
			if (layout.getRows() != numberOfRows) {
				throw new IllegalStateException(layout.getRows() + " vs. " + numberOfRows);
			}
			LOGGER.debug("created a GridLayout with {} rows and {} columns", numberOfRows, numberOfColumns);
			destination.setLayout(layout);
		}
	}

}
