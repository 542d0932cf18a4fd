package ch.selsatro.ui.components;

/**
 * marks a {@link GuiElement} whose value the user enters.
 */
public interface InputGuiElement {
}
