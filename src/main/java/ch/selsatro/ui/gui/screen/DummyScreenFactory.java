/*
 * Deprecated screen factory that ignores its rendering parameters and returns a new Screen built
 * from a fixed string and null.
 */
package ch.selsatro.ui.gui.screen;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

@Deprecated
public class DummyScreenFactory implements ScreenFactory {

	@Override
	public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		return new Screen("${test", null);
	}

}
