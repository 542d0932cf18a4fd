package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class DropDownListRenderer extends CachedGuiElementSwingRenderer {

    @Override
    protected JComponent renderUncached(GuiElement<?> guiElement, SwingRenderingParameters renderingParameters) {
        return renderUncached((DropDownList<?>) guiElement, renderingParameters);
    }

    protected JComboBox renderUncached(DropDownList<?> dropDownList, SwingRenderingParameters renderingParameters) {
        JComboBox renderingResult = new JComboBox(dropDownList.getElements().toArray());

        return renderingResult;
    }
}
