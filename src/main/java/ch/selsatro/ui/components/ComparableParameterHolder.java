package ch.selsatro.ui.components;

import ch.selsatro.ui.common.ComparableParameter;

/**
 * an element through which the user enters the value of a {@link ComparableParameter}.
 */
public interface ComparableParameterHolder<T> {

	ComparableParameter<? extends T> getComparableParameter();
}
