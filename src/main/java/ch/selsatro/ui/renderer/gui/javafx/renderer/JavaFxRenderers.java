/*
 * Holds the one registry that maps each component class's canonical name to its JavaFX renderer.
 * It also supplies the JavaFX-specific steps the generic base needs: applying a component's
 * stylesheet as inline CSS and attaching a rendered child to its rendered parent.
 * createSceneFromRootGuiElement drives a full render: it renders the menus and the optional
 * screen, stacks them in a VBox, registers the key handlers that submit buttons collected during
 * rendering, and shows the result on the primary stage. LayoutTableRenderer and MenuRenderer call
 * back into SINGLETON for nested components.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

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
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;
import ch.selsatro.ui.renderer.gui.javafx.StylesheetToCssConverter;

import java.util.List;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * a collection of {@link JavaFxRenderer} s
 *
 * @see UiElementRenderers
 *
 */
public class JavaFxRenderers extends UiElementRenderers<GuiElement<?>, Object, JavaFxRenderingParameters> {

    /**
     * The only instance; the private constructor fills its registry, and renderers reach it
     * statically.
     */
    public static final JavaFxRenderers SINGLETON = new JavaFxRenderers();

    private static final Logger LOGGER = LoggerFactory.getLogger(JavaFxRenderers.class);

    /**
     * Keys are canonical class names; both submit button classes use the same renderer type but
     * get separate instances.
     */
    private JavaFxRenderers() {
        super();

        registerRenderer(Menus.class.getCanonicalName(), new MenusRenderer());
        registerRenderer(Menu.class.getCanonicalName(), new MenuRenderer());
        registerRenderer(Screen.class.getCanonicalName(), new ScreenRenderer());
        registerRenderer(LayoutTable.class.getCanonicalName(), new LayoutTableRenderer());
        registerRenderer(Span.class.getCanonicalName(), new SpanRenderer());
        registerRenderer(Image.class.getCanonicalName(), new ImageRenderer());
        registerRenderer(DropDownList.class.getCanonicalName(), new DropDownListRenderer());
        registerRenderer(MapBasedSubmitButton.class.getCanonicalName(), new SubmitButtonRenderer());
        registerRenderer(WorkflowBasedSubmitButton.class.getCanonicalName(), new SubmitButtonRenderer());
        registerRenderer(Text.class.getCanonicalName(), new TextRenderer());
        registerRenderer(TextField.class.getCanonicalName(), new TextFieldRenderer());
        registerRenderer(FileChooser.class.getCanonicalName(), new FileChooserRenderer());
        registerRenderer(Link.class.getCanonicalName(), new LinkRenderer());

    }

    public static Color toJavaFxColor(final java.awt.Color color) {
        // the scale used to convert colour values into JavaFX colours
        final double SCALE = 1d / 255d;
        // Scales 0–255 AWT channels to 0.0–1.0, e.g. red 128 becomes 128/255 ≈ 0.502; the
        // three-argument Color.color gives full opacity, so AWT alpha is not carried over.
        return Color.color(SCALE * color.getRed(), SCALE * color.getGreen(), SCALE * color.getBlue());
    }

    /**
     * Appends the stylesheet's JavaFX CSS to the inline style already on the result. A MenuItem is
     * not a Node, so at most one branch runs; results of any other type get no styling.
     */
    @Override
    protected void renderStylesheetOfGuiElement(Object renderingResult, GuiElement<?> guiElement) {
        final Stylesheet stylesheet = guiElement.getStylesheet();
        if (renderingResult instanceof Node) {
            final Node node = (Node) renderingResult;
            final String oldCssValue = node.getStyle();
            LOGGER.trace("old CSS value: {}", oldCssValue);

            final String deltaCssValue = StylesheetToCssConverter.expressStylesheetAsJavaFxCss(stylesheet);
            LOGGER.debug("delta CSS value: {}", deltaCssValue);

            // Old and new strings are joined directly, e.g. "-fx-a: 1;" plus "-fx-b: 2;" gives
            // "-fx-a: 1;-fx-b: 2;"; a null old style takes the delta alone.
            final String newCssValue = (oldCssValue == null ? deltaCssValue : (oldCssValue + deltaCssValue));
            LOGGER.debug("new CSS value: {}", newCssValue);
            node.setStyle(newCssValue);
        }

        if (renderingResult instanceof MenuItem) {
            final MenuItem menuItem = (MenuItem) renderingResult;
            final String oldCssValue = menuItem.getStyle();
            LOGGER.trace("old CSS value: {}", oldCssValue);

            final String deltaCssValue = StylesheetToCssConverter.expressStylesheetAsJavaFxCss(stylesheet);
            LOGGER.debug("delta CSS value: {}", deltaCssValue);

            final String newCssValue = (oldCssValue == null ? deltaCssValue : (oldCssValue + deltaCssValue));
            LOGGER.debug("new CSS value: {}", newCssValue);
            menuItem.setStyle(newCssValue);
        }
    }

    /**
     * Chooses how to attach by the parent's JavaFX type: menus into a MenuBar, items into a Menu,
     * nodes into a Group or Pane, and content into a ScrollPane. A parent of any other type throws
     * IllegalArgumentException.
     */
    @Override
    protected void addTechnologySpecificChild(Object renderedChild, Object techSpecificParent) {
        if (techSpecificParent instanceof MenuBar) {
            MenuBar menuBar = (MenuBar) techSpecificParent;
            ObservableList<javafx.scene.control.Menu> children = menuBar.getMenus();
            // A child that is not a javafx Menu fails this cast with ClassCastException, as do
            // mismatched children in the Menu, Group and ScrollPane branches.
            javafx.scene.control.Menu child = (javafx.scene.control.Menu) renderedChild;
            children.add(child);
        } else if (techSpecificParent instanceof javafx.scene.control.Menu) {
            javafx.scene.control.Menu menu = (javafx.scene.control.Menu) techSpecificParent;
            ObservableList<MenuItem> children = menu.getItems();
            MenuItem child = (MenuItem) renderedChild;
            children.add(child);
        } else if (techSpecificParent instanceof Group) {
            Group node = (Group) techSpecificParent;
            ObservableList<Node> children = node.getChildren();
            Node child = (Node) renderedChild;
            children.add(child);
        } else if (techSpecificParent instanceof Pane) {
            Pane node = (Pane) techSpecificParent;
            ObservableList<Node> children = node.getChildren();

            // Only the Pane branch tolerates a child that is not a Node: it logs a warning and
            // skips that child.
            if (renderedChild instanceof Node) {
                Node child = (Node) renderedChild;
                children.add(child);
            } else {
                LOGGER.warn("unsupported class {} !", renderedChild.getClass().getCanonicalName());
            }
        } else if (techSpecificParent instanceof ScrollPane) {
            ScrollPane node = (ScrollPane) techSpecificParent;
            Node child = (Node) renderedChild;
            // setContent replaces any earlier content, so a ScrollPane keeps only the last child
            // passed in.
            node.setContent(child);
        } else {
            throw new IllegalArgumentException("unsupported class of tech specific parent: "
                    + techSpecificParent.getClass().getCanonicalName());
        }

    }

    /**
     * A null screen yields a scene holding only the menu bar and leaves the stage title unchanged.
     */
    public static void createSceneFromRootGuiElement(Screen screenToRender, final JavaFxRenderingParameters renderingParameters)
            throws Exception {
        // Rendering must come before the key handlers are read below, because submit buttons add
        // their handlers to the shared list while they render.
        MenuBar renderedMenus = (MenuBar) JavaFxRenderers.SINGLETON.renderUiElement(renderingParameters.getMenus(), renderingParameters);
        Node renderedScreen = screenToRender != null ? (Node) JavaFxRenderers.SINGLETON.renderUiElement(screenToRender, renderingParameters)
                : null;
        final Pane root = new VBox();
        root.getChildren().add(renderedMenus);
        if (renderedScreen != null) {
            root.getChildren().add(renderedScreen);
        }

        final Scene scene = new Scene(root);

        final List<EventHandler<KeyEvent>> keyEventHandlers = renderingParameters.getKeyEventHandlers();
        for (EventHandler<KeyEvent> keyEventHandler : keyEventHandlers) {
            // Handlers fire on key release; null entries are skipped.
            if (keyEventHandler != null) {
                scene.addEventHandler(KeyEvent.KEY_RELEASED, keyEventHandler);
            }
        }
        // Clearing the shared list after registration stops handlers from one render from being
        // added again to the next scene.
        keyEventHandlers.clear();

        final Stage primaryStage = renderingParameters.getPrimaryStage();
        if (screenToRender != null) {
            // The screen description is translated through the resource bundle and becomes the
            // window title.
            final String translatedTitle = ResourceBundleValueManager.manageResourceBundleValue(screenToRender.getDescription(),
                    renderingParameters.getResourceBundle());
            primaryStage.setTitle(translatedTitle);
        }
        primaryStage.setScene(scene);
        primaryStage.show();
    }

}
