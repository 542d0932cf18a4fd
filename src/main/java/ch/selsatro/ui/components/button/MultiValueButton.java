/*
 * An input element offering a fixed list of options, built from a list or from varargs.
 */
package ch.selsatro.ui.components.button;

import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.InputGuiElement;

import java.util.Arrays;
import java.util.List;

public class MultiValueButton<T> extends GuiElement<T> implements InputGuiElement {

    private final List<T> options;

    public MultiValueButton(String description, List<T> options, ChildedGuiElement<Object> parent) {
        super(description, parent);
        // Stores the caller's list itself, without copying it.
        this.options = options;
    }

    public MultiValueButton(String description, ChildedGuiElement<Object> parent, T ... options) {
        // Arrays.asList wraps the varargs array in a fixed-size list backed by that array.
        this(description, Arrays.asList(options), parent);
    }

    public List<T> getOptions() {
        return options;
    }

}
