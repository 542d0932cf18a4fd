/*
 * Applies a GuiElement's Stylesheet to a Swing component that is already rendered: display mode,
 * font family, size, style and weight, FlowLayout gaps, background, sizes, borders, margins,
 * paddings and X and Y alignment. renderStylesheet runs the font steps before the size, border and
 * spacing steps, because em values are resolved against the component's current font size. It also
 * sets the line border before margins and paddings, which wrap that border. getValueInPixel is the
 * shared converter that turns each unit into whole pixels from the screen resolution, the font
 * size or a parent dimension.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.css.Stylesheet;
import ch.selsatro.ui.components.css.enums.BorderStyle;
import ch.selsatro.ui.components.css.enums.DisplayMode;
import ch.selsatro.ui.components.units.Em;
import ch.selsatro.ui.components.units.Milimeter;
import ch.selsatro.ui.components.units.Percentage;
import ch.selsatro.ui.components.units.Pixel;
import ch.selsatro.ui.components.units.Point;
import ch.selsatro.ui.components.units.StylesheetUnit;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StylesheetRenderingHelper {

	static final EmptyBorder NO_BORDER = new EmptyBorder(0, 0, 0, 0);
	static final Logger LOGGER = LoggerFactory.getLogger(StylesheetRenderingHelper.class);

	/**
	 * Maps the stylesheet's alignments onto the component's alignmentX and alignmentY. These are
	 * the 0.0 to 1.0 fractions that layout managers such as BoxLayout read when placing a child;
	 * the component's own layout is not changed.
	 */
	public static void organizeLayout(final GuiElement<?> guiElement, final JComponent destination) {
		final Stylesheet stylesheet = guiElement.getStylesheet();
		// explicitly setting the alignement of a certain component for horizontal and vertical alignment
		final float horizontalAlignmentValue;
		switch (stylesheet.getHorizontalAlignment()) {
		case LEFT:
			horizontalAlignmentValue = JComponent.LEFT_ALIGNMENT; // 0.0f
			break;
		case CENTER:
			horizontalAlignmentValue = JComponent.CENTER_ALIGNMENT; // 0.5f;
			break;
		case RIGHT:
			horizontalAlignmentValue = JComponent.RIGHT_ALIGNMENT; // 1.0f
			break;
		// Any other horizontal value is logged and treated as left.
		default:
			LOGGER.warn("unsupported horizontal alignment {} !", guiElement.getStylesheet().getHorizontalAlignment());
			horizontalAlignmentValue = JComponent.LEFT_ALIGNMENT; // 0.0f
			break;
		}

		destination.setAlignmentX(horizontalAlignmentValue);
		final float verticalAlignmentValue;
		switch (stylesheet.getVerticalAlignment()) {
		case BOTTOM:
			verticalAlignmentValue = JComponent.BOTTOM_ALIGNMENT; // 1.0f;
			break;
		case CENTER:
			verticalAlignmentValue = JComponent.CENTER_ALIGNMENT;
			break;
		case TOP:
			verticalAlignmentValue = JComponent.TOP_ALIGNMENT; // 0.0f;
			break;
		// Unlisted vertical values fall back to centre, 0.5, unlike the horizontal fallback, which
		// is left.
		default:
			LOGGER.warn("unsupported vertical alignment {} !", guiElement.getStylesheet().getVerticalAlignment());
			verticalAlignmentValue = JComponent.CENTER_ALIGNMENT;
			break;
		}
		destination.setAlignmentY(verticalAlignmentValue);
	}

	/**
	 * Order matters: font changes come first, so the size, border and spacing steps, which read
	 * the font size for em units, see the final font. processBorder must run before
	 * processMarginsAndPaddings, which wraps whatever border is set by then.
	 */
	public static void renderStylesheet(final JComponent jComponent, final Stylesheet stylesheet) {
		// Display none hides the component and skips every other step, so its fonts, sizes,
		// background and borders stay as they were.
		if (DisplayMode.NONE.equals(stylesheet.getDisplayMode())) {
			jComponent.setVisible(false);
			return;
		}
		// -------------------------------------------------------------------------------------------------------------
		// handling widths and heights
		// -------------------------------------------------------------------------------------------------------------
		final JComponent parent = (JComponent) jComponent.getParent();
		// A percent font size is taken from the parent's current height, or from the screen height
		// when there is no parent yet. The parent must be a JComponent or null, or the cast above
		// fails with a ClassCastException.
		final Integer parentsHeight = parent != null ? parent.getHeight() : (Integer) Toolkit.getDefaultToolkit().getScreenSize().height;

		// -------------------------------------------------------------------------------------------------------------
		// handling font families, sizes, and styles
		// -------------------------------------------------------------------------------------------------------------
		if (stylesheet.getFontFamiliy() != null) {
			final Font oldFont = jComponent.getFont();
			// Keeps the current style and size and swaps only the family, so the component must
			// already have a font.
			jComponent.setFont(new Font(stylesheet.getFontFamiliy(), oldFont.getStyle(), oldFont.getSize()));
		}
		if (stylesheet.getFontSize() != null) {
			final int oldFontSize = jComponent.getFont().getSize();
			// The float overload of deriveFont changes the size, so the converted value becomes
			// the new size. Em is relative to the old size: 1.5em on a size-12 font gives 18, and
			// 50% with a parent 40 high gives 20.
			jComponent.setFont(jComponent.getFont().deriveFont(getValueInPixel(stylesheet.getFontSize(), parentsHeight, oldFontSize)));
		}

		if (stylesheet.getFontStyle() != null) {
			final Font oldFont = jComponent.getFont();
			final int oldStyle = oldFont.getStyle();
			final int newStyle;
			switch (stylesheet.getFontStyle()) {
			case ITALIC:
			case OBLIQUE:
				// Italic and oblique both add the italic bit and keep any bold bit.
				newStyle = oldStyle | Font.ITALIC;
				break;
			case NORMAL:
				// Normal resets to plain, which also clears bold: BOLD|ITALIC (3) becomes 0. A
				// bold flag is added again in the next step.
				newStyle = Font.PLAIN;
				break;
			default:
				newStyle = oldStyle;
				break;
			}
			updateFontLazy(jComponent, oldStyle, newStyle);
		}

		// Runs after the style step so that a normal font style cannot undo bold.
		if (stylesheet.isBold()) {
			final Font oldFont = jComponent.getFont();
			final int oldStyle = oldFont.getStyle();
			final int newStyle = oldStyle | Font.BOLD;
			updateFontLazy(jComponent, oldStyle, newStyle);
			// Checks that the derived font really reports bold, and otherwise stops rendering with
			// an IllegalStateException.
			if (!jComponent.getFont().isBold()) {
				throw new IllegalStateException();
			}
		}
		// -------------------------------------------------------------------------------------------------------------
		// prevent flow layouts to waste too much space by using much less spacing between items
		// -------------------------------------------------------------------------------------------------------------
		final LayoutManager layoutManager = jComponent.getLayout();
		// Only an existing FlowLayout is replaced, by a left-aligned one with zero horizontal and
		// vertical gaps, whatever alignment and gaps it had before. Other layout managers are left
		// untouched.
		if (layoutManager instanceof FlowLayout) {
			jComponent.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		}

		// -------------------------------------------------------------------------------------------------------------
		// miscelaneous
		// -------------------------------------------------------------------------------------------------------------
		jComponent.setBackground(stylesheet.getBackgroundColor());
		processWidthsAndHeights(jComponent, stylesheet);
		processBorder(jComponent, stylesheet);
		processMarginsAndPaddings(jComponent, stylesheet);

	}

	/**
	 * Derives a new font only when the style bits differ, so an unchanged style keeps the same
	 * Font object. The int overload of deriveFont sets the style and keeps the family and size.
	 */
	private static void updateFontLazy(final JComponent jComponent, final int oldStyle, final int newStyle) {
		if (newStyle != oldStyle) {
			jComponent.setFont(jComponent.getFont().deriveFont(newStyle));
		}
	}

	/**
	 * Converts each min, preferred and max value separately. For percentages, widths use the
	 * parent width and heights the parent height, with the screen size when there is no parent; em
	 * uses the current font size. Setting only a width keeps the existing height of that size:
	 * width 50% in a 600-wide parent turns a preferred 80x20 into 300x20.
	 */
	private static void processWidthsAndHeights(final JComponent jComponent, final Stylesheet stylesheet) {
		final JComponent parent = (JComponent) jComponent.getParent();
		final Integer parentsWidth = parent != null ? parent.getWidth() : (Integer) Toolkit.getDefaultToolkit().getScreenSize().width;
		final Integer parentsHeight = parent != null ? parent.getHeight() : (Integer) Toolkit.getDefaultToolkit().getScreenSize().height;
		// Em conversion needs the font size, so a component without a font stops here with an
		// InternalError naming its class.
		if (jComponent.getFont() == null) {
			throw new InternalError(jComponent.getClass().getCanonicalName());
		}
		final int fontSize = jComponent.getFont().getSize();
		if (stylesheet.getMinWidth() != null) {
			final int width = (int) getValueInPixel(stylesheet.getMinWidth(), parentsWidth, fontSize);
			jComponent.setMinimumSize(new Dimension(width, jComponent.getMinimumSize().height));
			LOGGER.trace("minimum size: {}", jComponent.getMinimumSize());
		}
		if (stylesheet.getMinHeight() != null) {
			final int height = (int) getValueInPixel(stylesheet.getMinHeight(), parentsHeight, fontSize);
			jComponent.setMinimumSize(new Dimension(jComponent.getMinimumSize().width, height));
			LOGGER.trace("minimum size: {}", jComponent.getMinimumSize());
		}
		if (stylesheet.getWidth() != null) {
			final int width = (int) getValueInPixel(stylesheet.getWidth(), parentsWidth, fontSize);
			jComponent.setPreferredSize(new Dimension(width, jComponent.getPreferredSize().height));
			LOGGER.trace("preferred size: {}", jComponent.getPreferredSize());
		}
		if (stylesheet.getHeight() != null) {
			final int height = (int) getValueInPixel(stylesheet.getHeight(), parentsHeight, fontSize);
			jComponent.setPreferredSize(new Dimension(jComponent.getPreferredSize().width, height));
			LOGGER.trace("preferred size: {}", jComponent.getPreferredSize());
		}

		if (stylesheet.getMaxWidth() != null) {
			final int width = (int) getValueInPixel(stylesheet.getMaxWidth(), parentsWidth, fontSize);
			jComponent.setMaximumSize(new Dimension(width, jComponent.getMaximumSize().height));
			LOGGER.trace("maximum size: {}", jComponent.getMaximumSize());
		}
		if (stylesheet.getMaxHeight() != null) {
			final int height = (int) getValueInPixel(stylesheet.getMaxHeight(), parentsHeight, fontSize);
			jComponent.setMaximumSize(new Dimension(jComponent.getMaximumSize().width, height));
			LOGGER.trace("maximum size: {}", jComponent.getMaximumSize());
		}
	}

	/**
	 * Builds one MatteBorder from the four side widths. No parent value is passed, so a percent
	 * width throws UnsupportedOperationException, while a null width counts as 0.
	 */
	private static void processBorder(final JComponent jComponent, final Stylesheet stylesheet) {
		final int fontSize = jComponent.getFont().getSize();
		int top = (int) getValueInPixel(stylesheet.getBorderTop().getWidth(), null, fontSize);
		int left = (int) getValueInPixel(stylesheet.getBorderLeft().getWidth(), null, fontSize);
		int bottom = (int) getValueInPixel(stylesheet.getBorderBottom().getWidth(), null, fontSize);
		int right = (int) getValueInPixel(stylesheet.getBorderRight().getWidth(), null, fontSize);

		// A side whose style is none gets width 0, whatever width was set.
		if (BorderStyle.NONE.equals(stylesheet.getBorderTop().getStyle())) {
			top = 0;
		}
		if (BorderStyle.NONE.equals(stylesheet.getBorderLeft().getStyle())) {
			left = 0;
		}
		if (BorderStyle.NONE.equals(stylesheet.getBorderBottom().getStyle())) {
			bottom = 0;
		}
		if (BorderStyle.NONE.equals(stylesheet.getBorderRight().getStyle())) {
			right = 0;
		}

		// When every side is 0, the component keeps its current border.
		if ((top == 0) && (bottom == 0) && (left == 0) && (right == 0)) {
			return; // avoid setting an empty border
		}
		// The colour of the bottom border is used for all four sides.
		final Border border = new MatteBorder(top, left, bottom, right, stylesheet.getBorderBottom().getColor());
		jComponent.setBorder(border);
	}

	/**
	 * Wraps the component's current border, usually the one processBorder just set, between an
	 * outer margin and an inner padding, both EmptyBorders. As with borders, every unit but
	 * percent is accepted, and a null side counts as 0.
	 */
	private static void processMarginsAndPaddings(final JComponent jComponent, final Stylesheet stylesheet) {
		final int fontSize = jComponent.getFont().getSize();
		final int marginTop = (int) getValueInPixel(stylesheet.getMarginInsets().getTop(), null, fontSize);
		final int marginBottom = (int) getValueInPixel(stylesheet.getMarginInsets().getBottom(), null, fontSize);
		final int marginLeft = (int) getValueInPixel(stylesheet.getMarginInsets().getLeft(), null, fontSize);
		final int marginRight = (int) getValueInPixel(stylesheet.getMarginInsets().getRight(), null, fontSize);
		final boolean withMargin = (marginTop != 0) || (marginBottom != 0) || (marginLeft != 0) || (marginRight != 0);

		final int paddingTop = (int) getValueInPixel(stylesheet.getPaddingInsets().getTop(), null, fontSize);
		final int paddingLeft = (int) getValueInPixel(stylesheet.getPaddingInsets().getLeft(), null, fontSize);
		final int paddingBottom = (int) getValueInPixel(stylesheet.getPaddingInsets().getBottom(), null, fontSize);
		final int paddingRight = (int) getValueInPixel(stylesheet.getPaddingInsets().getRight(), null, fontSize);
		final boolean withPadding = (paddingTop != 0) || (paddingBottom != 0) || (paddingLeft != 0) || (paddingRight != 0);

		final Border marginBorder = new EmptyBorder(marginTop, marginLeft, marginBottom, marginRight);
		final Border paddingBorder = new EmptyBorder(paddingTop, paddingLeft, paddingBottom, paddingRight);

		final Border oldBorder = jComponent.getBorder();

		// combining all possible borders
		final List<Border> borders = new ArrayList<>(3);
		// List order is outermost first: margin, existing border, padding. A margin or padding
		// whose sides are all 0 is left out.
		if (withMargin) {
			borders.add(marginBorder);
		}
		if (oldBorder != null) {
			borders.add(oldBorder);
		}
		if (withPadding) {
			borders.add(paddingBorder);
		}

		Border newBorder;
		switch (borders.size()) {
		case 0:
			// nothing to set, keep the former/old border
			return;
		case 1:
			newBorder = borders.get(0);
			break;
		case 2:
			// CompoundBorder takes the outside border first, so the earlier list entry ends up
			// outermost.
			newBorder = new CompoundBorder(borders.get(0), borders.get(1));
			break;
		case 3:
			// Three layers nest as margin around (border around padding).
			final Border tempBorder = new CompoundBorder(borders.get(1), borders.get(2));
			newBorder = new CompoundBorder(borders.get(0), tempBorder);
			break;
		default:
			// Not reached while the list holds at most three entries.
			throw new InternalError();
		}
		jComponent.setBorder(newBorder);
	}

	/**
	 * Converts one stylesheet length to pixels; the result is always whole despite the float type,
	 * and null gives 0. Points and millimetres use the screen resolution in dots per inch: at 96
	 * dpi, 12pt gives 12*96/72 = 16 and 10mm gives round(37.8) = 38. Em multiplies by fontSize,
	 * and percent takes a hundredth of parentsValue, so 25% of 400 is 100. Either of these with a
	 * null reference, or any other unit, throws UnsupportedOperationException.
	 */
	public static float getValueInPixel(final StylesheetUnit unit, final Integer parentsValue, final Integer fontSize) {
		if (unit == null) {
			return 0;
		}
		if (unit instanceof Pixel) {
			// Pixel values are truncated, not rounded, so 2.7px gives 2.
			return unit.getValue().intValue();
		} else if (unit instanceof Point) {
			return (int) Math.round(unit.getValue().doubleValue() * Toolkit.getDefaultToolkit().getScreenResolution() / 72.0);
		} else if (unit instanceof Milimeter) {
			return (int) Math.round(unit.getValue().doubleValue() * Toolkit.getDefaultToolkit().getScreenResolution() / 25.4);
		} else if ((unit instanceof Em) && (fontSize != null)) {
			return (int) Math.round(unit.getValue().doubleValue() * fontSize);
		} else if ((unit instanceof Percentage) && (parentsValue != null)) {
			return (int) Math.round((0.01) * unit.getValue().doubleValue() * parentsValue);
		}
		throw new UnsupportedOperationException("unsupported unit class " + unit);
	}

}
