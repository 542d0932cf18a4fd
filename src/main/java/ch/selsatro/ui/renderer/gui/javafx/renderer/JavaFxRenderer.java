package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.UiElementRenderer;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

/**
 * a {@link UiElementRenderer} for JavaFX
 */
public interface JavaFxRenderer<G extends GuiElement<?>> extends UiElementRenderer<G, Object, JavaFxRenderingParameters> {

}
