/*
 * Holds the style settings for one styled element: text colour, alignment, display mode, font,
 * size limits, margins, padding, borders, overlay and link colours. Stylesheets can form a chain
 * through a parent reference. The parent constructor copies four text properties down from the
 * parent when they are set, and getFontSizeOfParent walks the chain upward. Unset values are null,
 * and the rest start from fixed defaults. Instances change through plain setters and can be
 * shallow-copied with clone.
 */
package ch.selsatro.ui.components.css;

import ch.selsatro.ui.components.Overlay;
import ch.selsatro.ui.components.css.enums.DisplayMode;
import ch.selsatro.ui.components.css.enums.FontStyle;
import ch.selsatro.ui.components.css.enums.HorizontalAlignment;
import ch.selsatro.ui.components.css.enums.TextDecoration;
import ch.selsatro.ui.components.css.enums.VerticalAlignment;
import ch.selsatro.ui.components.units.StylesheetUnit;

import java.awt.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Stylesheet implements Cloneable {

	/**
	 * Null for a stylesheet made with the no-argument constructor; only the parent constructor
	 * sets it and no setter changes it, so the chain is fixed at creation.
	 */
	private Stylesheet parent = null;

	// text
	private boolean bold = false;
	/**
	 * Null until set; a null text colour is not copied to a child by the parent constructor.
	 */
	private Color textColor;
	private Color backgroundColor;

	/**
	 * Starts as LEFT and BOTTOM; these are not copied from a parent, so a child begins with the
	 * same defaults.
	 */
	private HorizontalAlignment horizontalAlignment = HorizontalAlignment.LEFT;
	private VerticalAlignment verticalAlignment = VerticalAlignment.BOTTOM;

	private DisplayMode displayMode = DisplayMode.INLINE;

	/**
	 * Null until set, as is fontFamiliy below; both are copied to a child only when non-null.
	 */
	private FontStyle fontStyle;

	private String fontFamiliy;

	private TextDecoration textDecoration = TextDecoration.NONE;

	// dims
	private StylesheetUnit width;
	/**
	 * Like width above, these limits and the heights below stay null until set and are never
	 * copied from a parent.
	 */
	private StylesheetUnit minWidth;
	private StylesheetUnit maxWidth;

	private StylesheetUnit height;
	private StylesheetUnit minHeight;
	private StylesheetUnit maxHeight;

	// margin, padding and border
	private Insets marginInsets = new Insets();

	/**
	 * Each new stylesheet builds its own Insets and BorderProperties objects; the getters hand out
	 * these same objects, so edits through them change this stylesheet directly.
	 */
	private Insets paddingInsets = new Insets();

	private BorderProperties borderTop = new BorderProperties();

	private BorderProperties borderBottom = new BorderProperties();

	private BorderProperties borderLeft = new BorderProperties();

	private BorderProperties borderRight = new BorderProperties();

	// visible
	private Overlay overlay = Overlay.VISIBLE;

	// links
	private Color linkColor = Color.blue;
	/**
	 * Link colours start as fixed AWT colours and are not copied from a parent.
	 */
	private Color linkVisitedColor = Color.magenta;
	private Color linkHoverColor = Color.green;
	private Color linkActiveColor = Color.red;

	/**
	 * Null until set; copied to a child when non-null and searched for along the chain by
	 * getFontSizeOfParent.
	 */
	private StylesheetUnit fontSize;

	private static final Logger LOGGER = LoggerFactory.getLogger(Stylesheet.class);

	public Stylesheet() {
		super();
	}

	/**
	 * Links to the given parent and copies its text colour, font family, font size and font style,
	 * skipping any that are null so this stylesheet keeps null there. The parent must not be null,
	 * since its getters are called at once. Every other property keeps this class's defaults, and
	 * copied values are the same objects the parent holds.
	 */
	public Stylesheet(Stylesheet parent) {
		super();

		this.parent = parent;

		if (parent.getTextColor() != null) {
			this.setTextColor(parent.getTextColor());
		}

		if (parent.getFontFamiliy() != null) {
			this.setFontFamiliy(parent.getFontFamiliy());
		}

		if (parent.getFontSize() != null) {
			this.setFontSize(parent.getFontSize());
		}

		if (parent.getFontStyle() != null) {
			this.setFontStyle(parent.getFontStyle());
		}

	}

	/**
	 * Shallow copy via Object.clone: the clone shares the parent, the Insets and the
	 * BorderProperties objects with the original, so changing one of those through a getter
	 * affects both.
	 */
	@Override
	protected Stylesheet clone() {
		Stylesheet newInstance = null;

		try {
			newInstance = (Stylesheet) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable; wrapped as an unchecked error so
			// callers need no catch.
			throw new InternalError(e.getMessage());
		}

		return newInstance;
	}

	/**
	 * walk up the tree till we find a parent that has a font size defined
	 */
	public StylesheetUnit getFontSizeOfParent() {
		// The search starts at the parent, so this stylesheet's own font size is ignored; if no
		// ancestor has one, recursion reaches a stylesheet without a parent and this throws.
		// Example: C's parent B has its size set to null, B's parent A holds 12px, so B's call
		// checks A and returns 12px.
		if (this.parent == null) {
			throw new NullPointerException("styleheet has no parent!");
		}

		if (parent.getFontSize() != null) {
			return parent.getFontSize();
		} else {
			return parent.getFontSizeOfParent();
		}
	}

	public final Stylesheet getParent() {
		return parent;
	}

	public final boolean isBold() {
		return bold;
	}

	public final void setBold(boolean bold) {
		this.bold = bold;
	}

	public final String getFontFamiliy() {
		return fontFamiliy;
	}

	public final void setFontFamiliy(String fontFamiliy) {
		this.fontFamiliy = fontFamiliy;
	}

	public final Color getTextColor() {
		return textColor;
	}

	public final FontStyle getFontStyle() {
		return fontStyle;
	}

	public final void setFontStyle(FontStyle fontStyle) {
		this.fontStyle = fontStyle;
	}

	public final void setTextColor(Color textColor) {
		this.textColor = textColor;
	}

	public final StylesheetUnit getFontSize() {
		return fontSize;
	}

	public final void setFontSize(StylesheetUnit fontSize) {
		this.fontSize = fontSize;
	}

	public final Color getBackgroundColor() {
		return backgroundColor;
	}

	public final void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public final HorizontalAlignment getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public final void setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public final VerticalAlignment getVerticalAlignment() {
		return verticalAlignment;
	}

	public final void setVerticalAlignment(VerticalAlignment verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	public final DisplayMode getDisplayMode() {
		return displayMode;
	}

	public final void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
	}

	public final StylesheetUnit getWidth() {
		return width;
	}

	public final void setWidth(StylesheetUnit width) {
		this.width = width;
	}

	public final StylesheetUnit getMinWidth() {
		return minWidth;
	}

	public final void setMinWidth(StylesheetUnit minWidth) {
		this.minWidth = minWidth;
	}

	public final StylesheetUnit getMaxWidth() {
		return maxWidth;
	}

	public final void setMaxWidth(StylesheetUnit maxWidth) {
		this.maxWidth = maxWidth;
	}

	public final StylesheetUnit getHeight() {
		return height;
	}

	public final void setHeight(StylesheetUnit height) {
		this.height = height;
	}

	public final StylesheetUnit getMinHeight() {
		return minHeight;
	}

	public final void setMinHeight(StylesheetUnit minHeight) {
		this.minHeight = minHeight;
	}

	public final StylesheetUnit getMaxHeight() {
		return maxHeight;
	}

	public final void setMaxHeight(StylesheetUnit maxHeight) {
		this.maxHeight = maxHeight;
	}

	public final Insets getMarginInsets() {
		return marginInsets;
	}

	public final void setMarginInsets(Insets marginInsets) {
		this.marginInsets = marginInsets;
	}

	public final Insets getPaddingInsets() {
		return paddingInsets;
	}

	public final void setPaddingInsets(Insets paddingInsets) {
		this.paddingInsets = paddingInsets;
	}

	public final BorderProperties getBorderTop() {
		return borderTop;
	}

	public final void setBorderTop(BorderProperties borderTop) {
		this.borderTop = borderTop;
	}

	public final BorderProperties getBorderBottom() {
		return borderBottom;
	}

	public final void setBorderBottom(BorderProperties borderBottom) {
		this.borderBottom = borderBottom;
	}

	public final BorderProperties getBorderLeft() {
		return borderLeft;
	}

	public final void setBorderLeft(BorderProperties borderLeft) {
		this.borderLeft = borderLeft;
	}

	public final BorderProperties getBorderRight() {
		return borderRight;
	}

	public final void setBorderRight(BorderProperties borderRight) {
		this.borderRight = borderRight;
	}

	public final Overlay getOverlay() {
		return overlay;
	}

	public final void setOverlay(Overlay overlay) {
		this.overlay = overlay;
	}

	public final Color getLinkColor() {
		return linkColor;
	}

	public final void setLinkColor(Color linkColor) {
		this.linkColor = linkColor;
	}

	public final Color getLinkVisitedColor() {
		return linkVisitedColor;
	}

	public final void setLinkVisitedColor(Color linkVisitedColor) {
		this.linkVisitedColor = linkVisitedColor;
	}

	public final Color getLinkHoverColor() {
		return linkHoverColor;
	}

	public final void setLinkHoverColor(Color linkHoverColor) {
		this.linkHoverColor = linkHoverColor;
	}

	public final Color getLinkActiveColor() {
		return linkActiveColor;
	}

	public final void setLinkActiveColor(Color linkActiveColor) {
		this.linkActiveColor = linkActiveColor;
	}

	public final TextDecoration getTextDecoration() {
		return textDecoration;
	}

	public final void setTextDecoration(TextDecoration textDecoration) {
		this.textDecoration = textDecoration;
	}

	@Override
	public String toString() {

		// Lists the text, alignment, display, font, size, spacing and border fields; parent,
		// overlay, text decoration and link colours are left out, so the output never walks the
		// parent chain.
		StringBuilder b = new StringBuilder();
		b.append("Stylesheet [bold=");
		b.append(bold);
		b.append(", textColor=");
		b.append(textColor);
		b.append(", backgroundColor=");
		b.append(backgroundColor);
		b.append(", horizontalAlignment=");
		b.append(horizontalAlignment);
		b.append(", verticalAlignment=");
		b.append(verticalAlignment);
		b.append(", displayMode=");
		b.append(displayMode);
		b.append(", fontStyle=");
		b.append(fontStyle);
		b.append(", fontFamiliy=");
		b.append(fontFamiliy);
		b.append(", width=");
		b.append(width);
		b.append(", minWidth=");
		b.append(minWidth);
		b.append(", maxWidth=");
		b.append(maxWidth);
		b.append(", height=");
		b.append(height);
		b.append(", minHeight=");
		b.append(minHeight);
		b.append(", maxHeight=");
		b.append(maxHeight);
		b.append(", marginInsets=");
		b.append(marginInsets);
		b.append(", paddingInsets=");
		b.append(paddingInsets);
		b.append(", borderTop=");
		b.append(borderTop);
		b.append(", borderBottom=");
		b.append(borderBottom);
		b.append(", borderLeft=");
		b.append(borderLeft);
		b.append(", borderRight=");
		b.append(borderRight);
		b.append(", fontSize=");
		b.append(fontSize);
		b.append("]");
		return b.toString();

	}
}
