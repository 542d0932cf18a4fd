package ch.selsatro.ui.components;

/**
 * an input element with one chosen value among its options.
 */
public interface SingleResultGuiElement<T> {

	T getValue();

	/**
	 * With T as Integer, an int argument picks setValue(int index); box it explicitly to set a
	 * value instead of an index.
	 */
	void setValue(T value);

	/** chooses the option at the index */
	void setValue(int index);
}
