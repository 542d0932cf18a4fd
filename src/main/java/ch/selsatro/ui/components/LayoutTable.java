package ch.selsatro.ui.components;

/**
 * lays its children out in rows of the given number of columns.
 */
public class LayoutTable extends ChildedGuiElement<Object> {

	private final int numberOfColumns;

	/**
	 * The column count is stored as given; this constructor does not reject zero or negative
	 * values.
	 */
	public LayoutTable(int numberOfColumns, String description, ChildedGuiElement<Object> parent) {
		super(description, parent);
		this.numberOfColumns = numberOfColumns;
	}

	public final int getNumberOfColumns() {
		return numberOfColumns;
	}
}
