/*
 * Builds a fixed test screen: a Screen styled through CSS values holding a LayoutTable filled with
 * ten texts numbered 1 to 10.
 */
package ch.selsatro.smood.app.swing;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

public class TestScreen1 implements ScreenFactory {

    @SuppressWarnings("unchecked")
    @Override
    public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
        Screen screen = new Screen("${overview.of.the.instancies", null);
        screen.setCssValues("background-color: blue; width: 600px; height: 400px; max-width: 1000px; max-height: 600px;");
        LayoutTable layoutTable = new LayoutTable(2, "", screen);
        for (int i = 1; i <= 10; i++) {
            // The new Text is not stored; it is reachable only through the layoutTable passed as
            // its parent.
            new Text("" + i, layoutTable);
        }
        return screen;
    }

}
