/*
 * Binds the cached renderer base to JavaFX: it handles any GuiElement, yields untyped results and
 * takes JavaFxRenderingParameters, and subclasses implement renderUncached.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.CachedUiElementRenderer;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

public abstract class CachedGuiElementJavaFxRenderer
        extends CachedUiElementRenderer<GuiElement<?>, Object, JavaFxRenderingParameters>
        implements JavaFxRenderer<GuiElement<?>> {

}
