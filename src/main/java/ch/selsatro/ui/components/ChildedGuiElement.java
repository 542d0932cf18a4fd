package ch.selsatro.ui.components;

import ch.selsatro.ui.common.Childed;

import java.util.ArrayList;
import java.util.List;

/**
 * a {@link GuiElement} holding other elements; they are rendered as its children, in the order they were created.
 */
public abstract class ChildedGuiElement<T> extends GuiElement<T> implements Childed<GuiElement<?>> {

	/**
	 * Filled by the children's own constructors, in the order they were created.
	 */
	private final List<GuiElement<?>> children = new ArrayList<>();

	public ChildedGuiElement(String description, ChildedGuiElement<Object> parent) {
		super(description, parent);
	}

	@Override
	public final List<GuiElement<?>> getChildren() {
		// The live list, not a copy: GuiElement's constructor adds each new child to it.
		return children;
	}

	@Override
	public String toString() {
		return super.toString() + children;
	}
}
