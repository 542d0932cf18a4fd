package ch.selsatro.ui.components;

import java.util.List;

/**
 * a list of items of which the user selects one; the selection is read through
 * {@link UiComponentRenderingParameters#getSelectedItemOfDropDownList(DropDownList)}.
 */
public class DropDownList<T> extends GuiElement<T> implements InputGuiElement {

	private final List<T> elements;

	public DropDownList(List<T> elements, String description, ChildedGuiElement<Object> parent) {
		super(description, parent);
		// The list is kept as given, so later changes to it show in the drop-down.
		this.elements = elements;
	}

	public final List<T> getElements() {
		return elements;
	}
}
