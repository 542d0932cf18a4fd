package ch.selsatro.ui.components;

import ch.selsatro.ui.components.css.CssValueInterpreter;
import ch.selsatro.ui.components.css.Stylesheet;
import ch.selsatro.ui.components.css.StylesheetContainer;
import ch.selsatro.ui.components.units.Em;
import ch.selsatro.ui.components.units.Pixel;
import ch.selsatro.ui.components.units.Point;
import ch.selsatro.ui.components.units.StylesheetUnit;

/**
 * Base of every element of a screen: a description, a parent (which receives this element as its last child), a
 * stylesheet (inherited from the parent's), an input value and a disabled flag.
 *
 * @param <T>
 *            type of the input value
 */
public abstract class GuiElement<T> implements StylesheetContainer {

	/** font size of the body element, if no stylesheet defines one */
	static final float DEFAULT_FONT_SIZE_IN_PIXEL = 16f;

	private final String description;
	private final ChildedGuiElement<Object> parent;
	private final Stylesheet stylesheet;
	private T inputValue;
	private boolean disabled = false;

	public GuiElement(String description, ChildedGuiElement<Object> parent) {
		this.description = description;
		this.parent = parent;
		if (parent != null) {
			// Built on the parent's stylesheet; getFontSizeInPixel falls back along its parent
			// chain.
			this.stylesheet = new Stylesheet(parent.getStylesheet());
			// Runs in the superclass constructor, so the parent receives this element before
			// subclass fields are set.
			parent.getChildren().add(this);
		} else {
			this.stylesheet = new Stylesheet();
		}
	}

	public final String getDescription() {
		return description;
	}

	public final ChildedGuiElement<Object> getParent() {
		return parent;
	}

	@Override
	public final Stylesheet getStylesheet() {
		return stylesheet;
	}

	/**
	 * sets CSS values given as in a style attribute, e.g. "color: red; font-weight: bold;"
	 */
	public final void setCssValues(String cssValues) {
		CssValueInterpreter.interpreteStyleValue(cssValues, stylesheet);
	}

	public final T getInputValue() {
		return inputValue;
	}

	public final void setInputValue(T inputValue) {
		this.inputValue = inputValue;
	}

	public final boolean isDisabled() {
		return disabled;
	}

	public final void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * Defaults for elements without a size of their own: nothing is computed and width and height
	 * stay 0.
	 */
	protected void computeWidthAndHeight() {
	}

	public int getComputedWidth() {
		return 0;
	}

	public int getComputedHeight() {
		return 0;
	}

	/**
	 * @return the font size of the stylesheet (or of its nearest parent defining one) in pixels
	 */
	protected final float getFontSizeInPixel(Stylesheet stylesheet) {
		StylesheetUnit fontSize = stylesheet.getFontSize();
		if (fontSize == null) {
			// Without a font size here the nearest ancestor that defines one decides, else 16 px.
			return stylesheet.getParent() != null ? getFontSizeInPixel(stylesheet.getParent()) : DEFAULT_FONT_SIZE_IN_PIXEL;
		}
		float value = fontSize.getValue().floatValue();
		if (fontSize instanceof Em) {
			// Em is taken relative to the 16 px default, not the parent's size: 1.5em gives 24 px
			// at any depth.
			return value * DEFAULT_FONT_SIZE_IN_PIXEL;
		} else if (fontSize instanceof Point) {
			// Converts at 96 px and 72 pt per inch: 12 pt gives 16 px.
			return value * 96f / 72f;
		} else if (fontSize instanceof Pixel) {
			return value;
		}
		// Any other unit falls back to the default 16 px.
		return DEFAULT_FONT_SIZE_IN_PIXEL;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + description + "]";
	}
}
