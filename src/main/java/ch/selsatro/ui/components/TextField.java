/*
 * Builds text input fields, each bound to one ComparableParameter whose name serves as the
 * element's description. Factories create a single field or one field per parameter. Each field
 * also carries an optional initial string, kept apart from the typed parameter.
 */
package ch.selsatro.ui.components;

import ch.selsatro.ui.common.ComparableParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TextField<T> extends GuiElement<T> implements InputGuiElement, ComparableParameterHolder<T> {

    /**
     * Ties this field to the typed value it edits; it is fixed at construction and returned
     * through ComparableParameterHolder.
     */
    private final ComparableParameter<? extends T> comparableParameter;
    /**
     * The initial text stays null until setInitialValue is called.
     */
    private String initialValue;

    public TextField(ComparableParameter<? extends T> comparableParameter, ChildedGuiElement<Object> parent) {
        super(comparableParameter.getName(), parent);
        this.comparableParameter = comparableParameter;
    }

    public static final <T> TextField<T> createFromComparableParameter(ComparableParameter<T> comparableParameter, ChildedGuiElement<Object> parent) {
        return new TextField<T>(comparableParameter, parent);
    }

    /**
     * Builds one field per parameter in iteration order, all attached to the same parent; an empty
     * iterable yields an empty list.
     */
    public static final <T> Collection<TextField<T>> createFromComparableParameters(
            Iterable<ComparableParameter<? extends T>> comparableParameters, ChildedGuiElement<Object> parent) {
        List<TextField<T>> textFields = new ArrayList<>();
        for(ComparableParameter<? extends T> comparableParameter : comparableParameters) {
            textFields.add(new TextField(comparableParameter, parent));
        }
        return textFields;
    }

    @Override
    public ComparableParameter<? extends T> getComparableParameter() {
        return this.comparableParameter;
    }

    public final String getInitialValue() {
        return initialValue;
    }

    public final void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    @Override
    public String toString() {
        // Yields the simple class name with the parameter name in angle brackets, e.g.
        // "TextField<age>" for a parameter named age.
        return new StringBuilder(this.getClass().getSimpleName()).append("<").append(this.getComparableParameter().getName()).append(">").toString();
    }

}
