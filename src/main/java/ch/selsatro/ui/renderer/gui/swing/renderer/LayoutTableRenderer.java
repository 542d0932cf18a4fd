/*
 * Lays out a layout table's children in a GridBagLayout panel, filling the grid row by row up to
 * the table's column count. Each child is rendered through the shared SwingRenderers singleton,
 * which can come back into this renderer for nested tables, and gets one cell with horizontal
 * fill. Percentage widths and heights of a child's stylesheet become its horizontal and vertical
 * grid weights.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.css.enums.VerticalAlignment;
import ch.selsatro.ui.components.units.Percentage;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LayoutTableRenderer implements SwingRenderer<LayoutTable> {

    private static final Logger LOGGER = LoggerFactory.getLogger(LayoutTableRenderer.class);

    @Override
    public JComponent render(LayoutTable layoutTable, SwingRenderingParameters renderingParameters) throws Exception {
        LOGGER.debug("rendering layout table {}", layoutTable.getDescription());
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        // x is the column and y the row of the next cell; both start at the top-left cell.
        int x = 0;
        int y = 0;

        for (GuiElement<?> child : layoutTable.getChildren()) {
            // The child is rendered before its constraints are built, so a failing child aborts
            // the whole table with the exception declared by render.
            JComponent renderedChild = SwingRenderers.SINGLETON.renderUiElement(child, renderingParameters);

            GridBagConstraints constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.HORIZONTAL; // stretch the component in the cell
            // each child takes one cell, placed at column x of row y
            constraints.gridx = x;
            constraints.gridy = y;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            if (VerticalAlignment.CENTER.equals(child.getStylesheet().getVerticalAlignment())) {
            }
            if (child.getStylesheet().getWidth() instanceof Percentage) {
                // The percentage value is used directly as the weight, so widths of 30% and 70%
                // give weights 30 and 70; GridBagLayout shares extra space by the relative size of
                // the weights.
                constraints.weightx = child.getStylesheet().getWidth().getValue().doubleValue();
                LOGGER.debug("weightx: {}", constraints.weightx);
            }
            if (child.getStylesheet().getHeight() instanceof Percentage) {
                // Heights work the same way for rows; a child without a percentage height keeps
                // the default weight 0.
                constraints.weighty = child.getStylesheet().getHeight().getValue().doubleValue();
                LOGGER.debug("weighty: {}", constraints.weighty);
            }

            panel.add(renderedChild, constraints);

            x++;
            // Wraps after the last column: with 3 columns, children 0 to 2 fill row 0 and child 3
            // starts row 1 at x 0. Since x is at least 1 here, a column count of 0 or less never
            // matches and all children stay in row 0.
            if (x == layoutTable.getNumberOfColumns()) {
                x = 0;
                y++;
            }
        }

        return panel;
    }


}
