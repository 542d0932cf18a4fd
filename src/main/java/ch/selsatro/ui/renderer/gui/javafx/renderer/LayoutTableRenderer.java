/*
 * Lays out a LayoutTable's children row by row in a GridPane with a fixed column count, rendering
 * each child through the shared registry.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

import javafx.scene.Node;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LayoutTableRenderer implements JavaFxRenderer<LayoutTable> {

    private static final Logger LOGGER = LoggerFactory.getLogger(LayoutTableRenderer.class);

    @Override
    public Node render(LayoutTable layoutTable, JavaFxRenderingParameters renderingParameters) throws Exception {
        final GridPane gridPane = new GridPane();
        final int numberOfColumns = layoutTable.getNumberOfColumns();
        // Ceiling division: 7 children in 3 columns give (7 + 3 - 1) / 3 = 3 rows, and the last
        // row holds one cell; a column count of zero throws ArithmeticException.
        final int numberOfRows = (layoutTable.getChildren().size() + numberOfColumns - 1) / numberOfColumns;
        LOGGER.debug("layout table has {} rows and {} columns", numberOfRows, numberOfColumns);
        int position = 0;
        for (int row = 0; row < numberOfRows; row++) {
            // The position check stops the last row early when the children run out.
            for (int column = 0; column < numberOfColumns && position < layoutTable.getChildren().size(); column++) {
                final GuiElement<?> cell = (GuiElement<?>) layoutTable.getChildren().get(position++);
                final Object renderingResult = JavaFxRenderers.SINGLETON.renderUiElement(cell, renderingParameters);
                // Every child must render to a Node, or this cast throws.
                final Node node = (Node) renderingResult;
                gridPane.add(node, column, row);
            }
        }

        return (gridPane);
    }
}
