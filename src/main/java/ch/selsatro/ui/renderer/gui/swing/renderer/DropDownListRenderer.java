/*
 * Renders a drop-down list element as a Swing combo box whose entries are the element's items,
 * each item's text shown through the resource-bundle lookup of the rendering parameters. The
 * generic renderUncached casts and hands over to the typed overload, which builds the box and
 * installs the translating cell renderer.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.DropDownList;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.renderer.ResourceBundleValueManager;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

public class DropDownListRenderer extends CachedGuiElementSwingRenderer {

    @Override
    protected JComponent renderUncached(GuiElement<?> guiElement, SwingRenderingParameters renderingParameters) {
        // The cast throws ClassCastException for any other element type, so this renderer must
        // only be called with DropDownList instances.
        return renderUncached((DropDownList<?>) guiElement, renderingParameters);
    }

    protected JComboBox renderUncached(DropDownList<?> dropDownList, final SwingRenderingParameters renderingParameters) {
        // The items are copied into a new array at render time, so later changes to the element's
        // list do not reach this combo box.
        JComboBox renderingResult = new JComboBox(dropDownList.getElements().toArray());
        // show the items' texts translated, as the other elements' texts
        renderingResult.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // A null value, as shown for an empty selection, stays null; any other value is
                // turned into text with toString and run through the resource-bundle manager,
                // while the item objects in the model stay unchanged.
                return super.getListCellRendererComponent(list, value == null ? null : ResourceBundleValueManager
                        .manageResourceBundleValue(value.toString(), renderingParameters.getResourceBundle()), index, isSelected, cellHasFocus);
            }
        });

        return renderingResult;
    }
}
