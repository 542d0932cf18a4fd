/*
 * Translates a toolkit-neutral Stylesheet into a JavaFX inline CSS string.
 * expressStylesheetAsJavaFxCss checks the properties in a fixed order. For each property that is
 * set it appends a declaration of the form " -fx-name: value;", so an empty stylesheet yields the
 * empty string. Colors are formatted by awtColorToCssValue. Four-sided padding and border values
 * go through insetsToCssString and colorsToCssString, which join the sides with spaceSeparated.
 * Those helpers return an empty string when no side or only some sides are set, and log a warning
 * in the partial case. The class holds no state.
 */
package ch.selsatro.ui.renderer.gui.javafx;

import ch.selsatro.ui.components.css.Insets;
import ch.selsatro.ui.components.css.Stylesheet;
import ch.selsatro.ui.components.css.enums.HorizontalAlignment;
import ch.selsatro.ui.components.css.enums.TextDecoration;
import ch.selsatro.ui.components.css.enums.VerticalAlignment;

import java.awt.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StylesheetToCssConverter {

    private static final Logger LOGGER = LoggerFactory.getLogger(StylesheetToCssConverter.class);

    public static String awtColorToCssValue(final Color color) {
        // The mask keeps the 24 RGB bits and drops the alpha byte, so transparency is not carried
        // into the CSS value.
        final int noAlpha = 0x00FFFFFF;
        final String rawHexString = Integer.toHexString(noAlpha & color.getRGB());
        final StringBuilder sb = new StringBuilder(7);
        sb.append("#");
        // toHexString omits leading zeros, so the digits are padded to six. For example, blue
        // gives "ff", the loop runs for i = 3 to 6 adding four zeros, and the result is "#0000ff".
        for (int i = rawHexString.length() + 1; i <= 6; i++) {
            sb.append("0");
        }
        sb.append(rawHexString);
        return sb.toString();
    }

    public static String expressStylesheetAsJavaFxCss(final Stylesheet stylesheet) {
        final StringBuilder sb = new StringBuilder();
        // Each block below emits its declaration only when the property is set. The leading space
        // separates it from the previous declaration.
        if (null != stylesheet.getTextColor()) {
            sb.append(" -fx-fill: ");
            sb.append(awtColorToCssValue(stylesheet.getTextColor()));
            sb.append(";");
        }
        if (null != stylesheet.getBackgroundColor()) {
            sb.append(" -fx-background-color: ");
            sb.append(awtColorToCssValue(stylesheet.getBackgroundColor()));
            sb.append(";");
        }
        if (null != stylesheet.getFontFamiliy()) {
            sb.append(" -fx-font-family: ");
            sb.append(stylesheet.getFontFamiliy());
            sb.append(";");
        }
        if (null != stylesheet.getFontSize()) {
            sb.append(" -fx-font-size: ");
            sb.append(stylesheet.getFontSize().toString(false));
            sb.append(";");
        }
        if (null != stylesheet.getFontStyle()) {
            sb.append(" -fx-font-style: ");
            // The enum constant's name is emitted in lower case.
            sb.append(stylesheet.getFontStyle().toString().toLowerCase());
            sb.append(";");
        }
        // Bold is a flag, so false emits nothing and the default font weight stays in effect.
        if (stylesheet.isBold()) {
            sb.append(" -fx-font-weight: ");
            sb.append("bold");
            sb.append(";");
        }
        if (null != stylesheet.getOverlay()) {
            sb.append(" -fx-overflow: ");
            sb.append(stylesheet.getOverlay().toString().toLowerCase());
            sb.append(";");
        }
        // Only UNDERLINE and LINE_THROUGH produce output; any other decoration emits nothing.
        if (TextDecoration.UNDERLINE.equals(stylesheet.getTextDecoration())) {
            sb.append(" -fx-underline: ");
            sb.append("true");
            sb.append(";");
        }
        if (TextDecoration.LINE_THROUGH.equals(stylesheet.getTextDecoration())) {
            sb.append(" -fx-strikethrough: ");
            sb.append("true");
            sb.append(";");
        }
        // A missing axis defaults to LEFT or TOP. For example, horizontal RIGHT with no vertical
        // value gives "top-right".
        if ((null != stylesheet.getHorizontalAlignment()) || (null != stylesheet.getVerticalAlignment())) {
            final HorizontalAlignment horizontalAlignment = (null != stylesheet.getHorizontalAlignment()) ? stylesheet.getHorizontalAlignment()
                    : HorizontalAlignment.LEFT;
            final VerticalAlignment verticalAlignment = (null != stylesheet.getVerticalAlignment()) ? stylesheet.getVerticalAlignment() : VerticalAlignment.TOP;
            // Centered on both axes is written as plain "center", because JavaFX alignment has no
            // "center-center" value.
            if (HorizontalAlignment.CENTER.equals(horizontalAlignment) && VerticalAlignment.CENTER.equals(verticalAlignment)) {
                sb.append(" -fx-alignment: ");
                sb.append("center");
                sb.append(";");
            } else {
                sb.append(" -fx-alignment: ");
                // The value is built as vertical-horizontal, which matches the JavaFX position
                // names such as "bottom-left" or "center-right".
                switch (verticalAlignment) {
                case BOTTOM: {
                    sb.append("bottom");
                    break;
                }
                case CENTER: {
                    sb.append("center");
                    break;
                }
                case TOP: {
                    sb.append("top");
                    break;
                }
                // An unexpected constant is only logged, which leaves that half of the value empty
                // around the hyphen.
                default: {
                    LOGGER.warn(verticalAlignment.toString());
                }
                }
                sb.append("-");
                switch (horizontalAlignment) {
                case LEFT: {
                    sb.append("left");
                    break;
                }
                case CENTER: {
                    sb.append("center");
                    break;
                }
                case RIGHT: {
                    sb.append("right");
                    break;
                }
                default: {
                    LOGGER.warn(horizontalAlignment.toString());
                }
                }
                sb.append(";");
            }
        }
        // The size values are appended through their string form, unlike font size and insets,
        // which use toString(false).
        if (null != stylesheet.getMinWidth()) {
            sb.append(" -fx-min-width: ");
            sb.append(stylesheet.getMinWidth());
            sb.append(";");
        }
        if (null != stylesheet.getMinHeight()) {
            sb.append(" -fx-min-Height: ");
            sb.append(stylesheet.getMinHeight());
            sb.append(";");
        }
        if (null != stylesheet.getWidth()) {
            sb.append(" -fx-pref-width: ");
            sb.append(stylesheet.getWidth());
            sb.append(";");
        }
        if (null != stylesheet.getHeight()) {
            sb.append(" -fx-pref-Height: ");
            sb.append(stylesheet.getHeight());
            sb.append(";");
        }
        if (null != stylesheet.getMaxWidth()) {
            sb.append(" -fx-max-width: ");
            sb.append(stylesheet.getMaxWidth());
            sb.append(";");
        }
        if (null != stylesheet.getMaxHeight()) {
            sb.append(" -fx-max-Height: ");
            sb.append(stylesheet.getMaxHeight());
            sb.append(";");
        }
        // Padding is emitted only when insetsToCssString yields text, that is when all four sides
        // are set.
        if (null != stylesheet.getPaddingInsets()) {
            final String insetsAsCssString = insetsToCssString(stylesheet.getPaddingInsets());
            if (!insetsAsCssString.isEmpty()) {
                sb.append(" -fx-padding: ");
                sb.append(insetsAsCssString);
                sb.append(";");
            }
        }
        // Border CSS is written only when all four border objects exist. Color and width are then
        // each emitted independently, and each requires all four of its sides to be set.
        if (null != stylesheet.getBorderTop() && null != stylesheet.getBorderRight() && null != stylesheet.getBorderBottom()
                && null != stylesheet.getBorderLeft()) {
            final String colorsAsCssString = colorsToCssString(stylesheet.getBorderTop().getColor(), stylesheet.getBorderRight().getColor(), stylesheet
                    .getBorderBottom().getColor(), stylesheet.getBorderLeft().getColor());
            if (!colorsAsCssString.isEmpty()) {
                sb.append(" -fx-border-color: ");
                sb.append(colorsAsCssString);
                sb.append(";");
            }
            // The widths are collected into an Insets so they share the four-side formatting, in
            // CSS shorthand order: top, right, bottom, left.
            final Insets borderWidthInsets = new Insets();
            borderWidthInsets.setTop(stylesheet.getBorderTop().getWidth());
            borderWidthInsets.setRight(stylesheet.getBorderRight().getWidth());
            borderWidthInsets.setBottom(stylesheet.getBorderBottom().getWidth());
            borderWidthInsets.setLeft(stylesheet.getBorderLeft().getWidth());
            final String borderWidthInsetsAsCssString = insetsToCssString(borderWidthInsets);
            if (!borderWidthInsetsAsCssString.isEmpty()) {
                sb.append(" -fx-border-width: ");
                sb.append(borderWidthInsetsAsCssString);
                sb.append(";");
            }
        }

        final String cssAsString = sb.toString();
        LOGGER.debug("stylesheet as CSS: {}", cssAsString);
        return cssAsString;
    }

    /**
     * Joins the arguments' string forms with single spaces. For example, (1, 2, 3) gives "1 2 3",
     * and no arguments gives the empty string.
     */
    public static String spaceSeparated(final Object... objects) {
        final StringBuilder sb = new StringBuilder();
        if (objects.length == 0) {
            return "";
        }
        sb.append(objects[0]);
        for (int i = 1; i < objects.length; i++) {
            sb.append(" ");
            sb.append(objects[i]);
        }
        return sb.toString();
    }

    static String insetsToCssString(final Insets insets) {
        final StringBuilder sb = new StringBuilder();
        if (null != insets) {
            // Sides are written in CSS shorthand order: top, right, bottom, left.
            if ((null != insets.getTop()) && (null != insets.getRight()) && (null != insets.getBottom()) && (null != insets.getLeft())) {
                sb.append(spaceSeparated(insets.getTop().toString(false), insets.getRight().toString(false), insets.getBottom().toString(false), insets
                        .getLeft().toString(false)));
            } else if (null == insets.getTop() && null == insets.getRight() && null == insets.getBottom() && null == insets.getLeft()) {
                // no insets set
            } else {
                // A partial set of sides is only logged, so the caller receives an empty string
                // and omits the declaration.
                LOGGER.warn("unsupported case {}!", insets);
            }
        }
        return sb.toString();
    }

    static String colorsToCssString(final Color topColor, final Color rightColor, final Color bottomColor, final Color leftColor) {
        final StringBuilder sb = new StringBuilder();

        // Like insetsToCssString, this handles only all four colors or none. A partial set logs a
        // warning and returns the empty string.
        if ((null != topColor) && (null != rightColor) && (null != bottomColor) && (null != leftColor)) {
            sb.append(spaceSeparated(awtColorToCssValue(topColor), awtColorToCssValue(rightColor), awtColorToCssValue(bottomColor),
                    awtColorToCssValue(leftColor)));
        } else if (null == topColor && null == rightColor && null == bottomColor && null == leftColor) {
            // no colors set
        } else {
            LOGGER.warn("unsupported case:" + " {} {} {} {}!",topColor,rightColor,bottomColor,leftColor);
        }
        return sb.toString();
    }
}
