package ch.selsatro.smood.app.swing;

import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Helper for containers laid out by a {@link SpringLayout}.
 */
public final class SpringUtilities {

	private SpringUtilities() {
	}

	/**
	 * Lays the children of the container out in a grid of the given rows and columns, in the order they were added:
	 * every cell gets the preferred width and height of the largest child, the first cell starts at (initialX,
	 * initialY), and the cells are xPad and yPad apart. The container's layout must be a {@link SpringLayout}.
	 */
	public static void makeGrid(final Container parent, final int rows, final int cols, final int initialX,
			final int initialY, final int xPad, final int yPad) {
		// Throws ClassCastException if the container's layout is not a SpringLayout.
		final SpringLayout layout = (SpringLayout) parent.getLayout();
		// Children beyond rows * cols are left unplaced; with fewer children, the trailing cells
		// stay empty.
		final int numberOfCells = Math.min(rows * cols, parent.getComponentCount());
		int cellWidth = 0;
		int cellHeight = 0;
		for (int i = 0; i < numberOfCells; i++) {
			cellWidth = Math.max(cellWidth, parent.getComponent(i).getPreferredSize().width);
			cellHeight = Math.max(cellHeight, parent.getComponent(i).getPreferredSize().height);
		}
		for (int i = 0; i < numberOfCells; i++) {
			final SpringLayout.Constraints constraints = layout.getConstraints(parent.getComponent(i));
			// Cells are filled row by row: with cols = 3, child 4 goes to column 4 % 3 = 1, row 4
			// / 3 = 1.
			constraints.setX(Spring.constant(initialX + (i % cols) * (cellWidth + xPad)));
			constraints.setY(Spring.constant(initialY + (i / cols) * (cellHeight + yPad)));
			constraints.setWidth(Spring.constant(cellWidth));
			constraints.setHeight(Spring.constant(cellHeight));
		}
		final SpringLayout.Constraints parentConstraints = layout.getConstraints(parent);
		// The container always spans all rows and cols, empty cells included, plus one trailing
		// xPad and yPad.
		parentConstraints.setConstraint(SpringLayout.EAST, Spring.constant(initialX + cols * (cellWidth + xPad)));
		parentConstraints.setConstraint(SpringLayout.SOUTH, Spring.constant(initialY + rows * (cellHeight + yPad)));
	}
}
