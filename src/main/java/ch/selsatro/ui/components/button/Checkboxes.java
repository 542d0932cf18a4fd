/*
 * A checkbox group whose options are held by MultiValueButton, with one stored result. A result
 * can be set directly or by the index of an option.
 */
package ch.selsatro.ui.components.button;

import ch.selsatro.commons.Describeable;
import ch.selsatro.commons.Describeables;
import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.SingleResultGuiElement;

import java.util.Collection;
import java.util.List;

public class Checkboxes<T> extends MultiValueButton<T> implements SingleResultGuiElement<T> {

    /**
     * Holds a single result; it stays null until a setValue call.
     */
    private T value;

    public Checkboxes(String description, List<T> options, ChildedGuiElement<Object> parent) {
        super(description, options, parent);
    }

    /**
     * Turns the elements into their descriptions, so the options and the result are strings
     * whatever the element type.
     */
    public static final <T extends Describeable> Checkboxes<String> createFromDescribeables(String description, ChildedGuiElement<Object> parent, T... elements) {
        return new Checkboxes<String>(description, Describeables.getDescriptions(elements), parent);
    }

    public static final <T extends Describeable> Checkboxes<String> createFromDescribeables(String description, Collection<? extends T> elements, ChildedGuiElement<Object> parent) {
        return new Checkboxes<String>(description, Describeables.getDescriptions(elements), parent);
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public void setValue(int index) {
        // Resolves the index against the option list and stores that option, e.g. options [a, b,
        // c] with index 1 stores b; the index must be within the list's bounds.
        this.setValue(this.getOptions().get(index));
    }

}
