/*
 * A radio button group over the options held by MultiValueButton, storing one selected result. The
 * result is set either directly or as the option at a given index.
 */
package ch.selsatro.ui.components.button;

import ch.selsatro.commons.Describeable;
import ch.selsatro.commons.Describeables;
import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.SingleResultGuiElement;

import java.util.Collection;
import java.util.List;

public class RadioButtons<T> extends MultiValueButton<T> implements SingleResultGuiElement<T> {

    /**
     * The current selection; null until setValue is called.
     */
    private T value;

    public RadioButtons(String description, List<T> options, ChildedGuiElement<Object> parent) {
        super(description, options, parent);
    }

    /**
     * Builds string options from the elements' descriptions, whatever the element type is.
     */
    public static final <T extends Describeable> RadioButtons<String> createFromDescribeables(String description, ChildedGuiElement<Object> parent, T... elements) {
        return new RadioButtons<String>(description, Describeables.getDescriptions(elements), parent);
    }

    public static final <T extends Describeable> RadioButtons<String> createFromDescribeables(String description, Collection<? extends T> elements, ChildedGuiElement<Object> parent) {
        return new RadioButtons<String>(description, Describeables.getDescriptions(elements), parent);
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
        // Looks up the option at the index and stores it: with options [x, y] and index 0, x is
        // selected. An index outside the list's bounds is rejected by List.get.
        this.setValue(this.getOptions().get(index));
    }

}
