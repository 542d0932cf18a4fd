/*
 * Turns CSS declarations into updates on a Stylesheet. Declarations arrive either as an inline
 * style string, which is split into name/value pairs, or as CssAttribute objects, and each one
 * goes through interpreteCssAttribute, which switches on the property name and calls a setter or a
 * helper. Shorthands for margin, padding and border style, color and width are first expanded by
 * decomposeClockwise into top, right, bottom and left, parsed side by side into a
 * ClockwisePropertyContainer, then copied onto the stylesheet. Keyword values become enum
 * constants by upper-casing them and turning hyphens into underscores. Each declaration overwrites
 * what was there, so later declarations win over earlier ones.
 */
package ch.selsatro.ui.components.css;

import static ch.selsatro.ui.components.units.UnitInterpreter.interpreteString;

import ch.selsatro.ui.components.Overlay;
import ch.selsatro.ui.components.css.enums.BorderStyle;
import ch.selsatro.ui.components.css.enums.DisplayMode;
import ch.selsatro.ui.components.css.enums.FontStyle;
import ch.selsatro.ui.components.css.enums.HorizontalAlignment;
import ch.selsatro.ui.components.css.enums.TextDecoration;
import ch.selsatro.ui.components.css.enums.VerticalAlignment;
import ch.selsatro.ui.components.units.StylesheetUnit;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CssValueInterpreter {

    public static final Set<String> UNSUPPORTED_ATTRIBUTES = new LinkedHashSet<>();
    /**
     * Collects each property name that interpreteCssAttribute has no case for. A LinkedHashSet
     * keeps names in first-seen order and stores each name once, and the set is shared by every
     * call, since nothing in this class clears it.
     */
    public static final Set<String> UNSUPPORTED_STYLE_ATTRIBUTE_NAME = new LinkedHashSet<>();

    private static final Logger LOGGER = LoggerFactory.getLogger(CssValueInterpreter.class);

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private CssValueInterpreter() {
    }

    /**
     * Splits on a literal semicolon, then at the first colon only, so "color: red; margin:0 4px"
     * yields color=red and margin=0 4px, while a value that contains a colon keeps it. Empty
     * segments, such as the one after a trailing semicolon, and segments without a colon are
     * skipped.
     */
    @Deprecated
    public static void interpreteStyleValue(String attributeValue, Stylesheet stylesheetToUpdate) {
        LOGGER.info("value of style: {}", attributeValue);
        for (String styleValuePair : attributeValue.split(Pattern.quote(";"))) {
            if (!styleValuePair.isEmpty()) {
                int positionOfCollon = styleValuePair.indexOf(":");
                if (positionOfCollon >= 0) {
                    String styleAttributeName = styleValuePair.substring(0, positionOfCollon).trim();
                    String styleAttributeValue = styleValuePair.substring(positionOfCollon + 1).trim();
                    LOGGER.info("extracted style attribute: {}={}", styleAttributeName, styleAttributeValue);
                    CssAttribute cssAttribute = new CssAttribute(styleAttributeName, styleAttributeValue);
                    interpreteCssAttribute(cssAttribute, stylesheetToUpdate);
                }
            }
        }
    }

    /**
     * Applies attributes in iteration order, so when a property repeats, the last one wins.
     */
    public static void interpreteCssAttributes(Iterable<CssAttribute> cssAttributes, Stylesheet stylesheetToUpdate) {
        for (CssAttribute cssAttribute : cssAttributes) {
            interpreteCssAttribute(cssAttribute, stylesheetToUpdate);
        }
    }

    /**
     * Dispatches one declaration by its exact, case-sensitive property name. Values the helpers
     * cannot parse are mostly logged and leave the stylesheet unchanged. However, display,
     * font-family, font-style and the per-side border style and color write null in that case.
     */
    public static void interpreteCssAttribute(CssAttribute cssAttribute, Stylesheet stylesheetToUpdate) {
        String styleAttributeName = cssAttribute.getAttributeName();
        String styleAttributeValue = cssAttribute.getAttributeValue();
        // Any value starting with a hyphen is dropped before dispatch, so margin-left: -4px leaves
        // the stylesheet unchanged.
        if (styleAttributeValue.startsWith("-")) {
            return;
        }
        switch (styleAttributeName) {
        // For color and background-color, an unrecognized value is logged and the previous color
        // stays in place.
        case "color":
            Color color = interpreteColor(styleAttributeValue);
            if (color != null) {
                LOGGER.debug("color is {}", color);
                stylesheetToUpdate.setTextColor(color);
            } else {
                LOGGER.warn("unsupported color {}", styleAttributeValue);
            }
            return;
        case "background-color":
            Color backgroundColor = interpreteColor(styleAttributeValue);
            if (backgroundColor != null) {
                stylesheetToUpdate.setBackgroundColor(backgroundColor);
            } else {
                LOGGER.warn("unsupported color {}", styleAttributeValue);
            }
            return;
        case "font-family":
            stylesheetToUpdate.setFontFamiliy(interpreteFontFamily(styleAttributeValue));
            return;
        // Only the keyword bold, in any case, sets bold. The values normal, bolder and 700, and
        // every other value, clear it.
        case "font-weight":
            stylesheetToUpdate.setBold("bold".equalsIgnoreCase(styleAttributeValue));
            return;
        case "vertical-align":
            VerticalAlignment verticalAlignment = interpreteVerticalAlign(styleAttributeValue);
            if (verticalAlignment != null) {
                stylesheetToUpdate.setVerticalAlignment(verticalAlignment);
            }
            return;
        // interpreteDisplay returns null for an unknown keyword, and that null is stored as the
        // display mode.
        case "display":
            DisplayMode displayMode = interpreteDisplay(styleAttributeValue);
            stylesheetToUpdate.setDisplayMode(displayMode);
            return;
        case "border-style":
            interpreteBorderStyle(styleAttributeValue, stylesheetToUpdate);
            return;
        case "border-color":
            interpreteBorderColor(styleAttributeValue, stylesheetToUpdate);
            return;
        case "border-width":
            interpreteBorderWidth(styleAttributeValue, stylesheetToUpdate);
            return;
        case "overflow":
            interpreteOverflow(styleAttributeValue, stylesheetToUpdate);
            return;
        // Sizes and lengths are handed to UnitInterpreter.interpreteString exactly as written, and
        // each call replaces the stored value.
        case "font-size":
            stylesheetToUpdate.setFontSize(interpreteString(styleAttributeValue));
            return;
        case "height":
            stylesheetToUpdate.setHeight(interpreteString(styleAttributeValue));
            return;
        case "min-height":
            stylesheetToUpdate.setMinHeight(interpreteString(styleAttributeValue));
            return;
        case "max-height":
            stylesheetToUpdate.setMaxHeight(interpreteString(styleAttributeValue));
            return;
        case "width":
            stylesheetToUpdate.setWidth(interpreteString(styleAttributeValue));
            return;
        case "min-width":
            stylesheetToUpdate.setMinWidth(interpreteString(styleAttributeValue));
            return;
        case "max-width":
            stylesheetToUpdate.setMaxWidth(interpreteString(styleAttributeValue));
            return;
        // The shorthand replaces all four padding sides, overwriting an earlier padding-top or
        // similar declaration. A padding-top that comes later still overrides its one side.
        case "padding":
            interpretePadding(styleAttributeValue, stylesheetToUpdate);
            return;
        case "padding-top":
            stylesheetToUpdate.getPaddingInsets().setTop(interpreteString(styleAttributeValue));
            return;
        case "padding-right":
            stylesheetToUpdate.getPaddingInsets().setRight(interpreteString(styleAttributeValue));
            return;
        case "padding-bottom":
            stylesheetToUpdate.getPaddingInsets().setBottom(interpreteString(styleAttributeValue));
            return;
        case "padding-left":
            stylesheetToUpdate.getPaddingInsets().setLeft(interpreteString(styleAttributeValue));
            return;
        // Works like padding: the shorthand resets every margin side, and later single-side
        // declarations refine it.
        case "margin":
            interpreteMargin(styleAttributeValue, stylesheetToUpdate);
            return;
        case "margin-top":
            stylesheetToUpdate.getMarginInsets().setTop(interpreteString(styleAttributeValue));
            return;
        case "margin-right":
            stylesheetToUpdate.getMarginInsets().setRight(interpreteString(styleAttributeValue));
            return;
        case "margin-bottom":
            stylesheetToUpdate.getMarginInsets().setBottom(interpreteString(styleAttributeValue));
            return;
        case "margin-left":
            stylesheetToUpdate.getMarginInsets().setLeft(interpreteString(styleAttributeValue));
            return;
        case "text-align":
            HorizontalAlignment horizontalAlignment = interpreteHorizontalAlign(styleAttributeValue);
            if (horizontalAlignment != null) {
                stylesheetToUpdate.setHorizontalAlignment(horizontalAlignment);
            }
            return;
        case "text-decoration":
            interpreteTextDecoration(styleAttributeValue, stylesheetToUpdate);
            return;
        case "font-style":
            stylesheetToUpdate.setFontStyle(interpreteFontStyle(styleAttributeValue));
            return;
        // Unknown property names are recorded instead of failing. Shorthands without a case, such
        // as border or background, also land here.
        default:
            UNSUPPORTED_STYLE_ATTRIBUTE_NAME.add(styleAttributeName);
        }
    }

    /**
     * Maps a CSS keyword to an enum constant name, e.g. flex-start becomes FLEX_START. Lookups
     * through it succeed only when a constant with exactly that name exists.
     */
    public static String suggestEnumValue(String cssValue) {
        return cssValue.toUpperCase().replace("-", "_");
    }

    /**
     * Returns null for a null or unknown keyword, and the text-align case then keeps the previous
     * alignment.
     */
    static HorizontalAlignment interpreteHorizontalAlign(String cssValue) {
        if (cssValue == null) {
            return null;
        }
        try {
            return HorizontalAlignment.valueOf(suggestEnumValue(cssValue));
        } catch(IllegalArgumentException e) {
            LOGGER.warn("unsupported value {} !", cssValue);
            return null;
        }
    }

    /**
     * Returns null for a null or unknown keyword, and the vertical-align case then keeps the
     * previous alignment.
     */
    static VerticalAlignment interpreteVerticalAlign(String cssValue) {
        if (cssValue == null) {
            return null;
        }
        try {
            return VerticalAlignment.valueOf(suggestEnumValue(cssValue));
        } catch(IllegalArgumentException e) {
            LOGGER.warn("unsupported value {} !", cssValue);
            return null;
        }
    }

    /**
     * Accepts either # followed by six hex digits or one of a fixed list of lowercase names,
     * matched case-sensitively. Anything else, including the three-digit form #fff, returns null.
     * A null value throws at startsWith.
     */
    static Color interpreteColor(String cssValue) {
        if (cssValue.startsWith("#") && cssValue.length() == 7) {
            String rgbValueAsString = cssValue.substring(1);
            LOGGER.debug("rgb values color: {}", rgbValueAsString);
            // The six digits become one int whose low 24 bits are red, green and blue, with alpha
            // opaque. For example, #ff8000 gives 0xFF8000, which is red 255, green 128, blue 0.
            // Non-hex characters make parseInt throw NumberFormatException, which is not caught
            // here.
            return new Color(Integer.parseInt(rgbValueAsString, 16));
        } else {
            LOGGER.debug("(possibly) a named color: {}", cssValue);
            switch (cssValue) {
            case "orange":
                return Color.orange;
            case "black":
                return Color.black;
            case "white":
                return Color.white;
            case "red":
                return Color.red;
            case "green":
                return Color.green;
            case "gray":
                return Color.gray;
            case "blue":
                return Color.blue;
            case "cyan":
                return Color.cyan;
            case "yellow":
                return Color.yellow;
            // Some CSS names reuse the matching AWT constant: lime is Color.green (0, 255, 0),
            // aqua is cyan and fuchsia is magenta.
            case "lime":
                return Color.green;
            case "aqua":
                return Color.cyan;
            case "fuchsia":
                return Color.magenta;
            case "silver":
                return new Color(192, 192, 192);
            case "olive":
                return new Color(128, 128, 0);
            case "maroon":
                return new Color(128, 0, 0);
            case "purple":
                return new Color(128, 0, 128);
            case "navy":
                return new Color(0, 0, 128);
            case "teal":
                return new Color(0, 128, 128);
            }
            LOGGER.warn("unsupported color {} !", cssValue);
            return null;
        }
    }

    // expands a CSS shorthand value into the order top, right, bottom, left
    public static String[] decomposeClockwise(String styleAttributeValue) {
        String top;
        String right;
        String bottom;
        String left;
        // Splitting on runs of whitespace after trimming means "1px   2px" gives two tokens. An
        // empty value gives one empty token, which is then used for all four sides.
        String[] values = styleAttributeValue.trim().split("\\s+");
        switch (values.length) {
        case 1:
            top = right = bottom = left = values[0];
            break;
        case 2:
            // With two tokens, the first covers top and bottom and the second covers right and
            // left, e.g. "0 8px".
            top = bottom = values[0];
            right = left = values[1];
            break;
        // With three tokens, the middle one serves both left and right, e.g. "1px 2px 3px" gives
        // top 1px, right 2px, bottom 3px, left 2px.
        case 3:
            top = values[0];
            left = right = values[1];
            bottom = values[2];
            break;
        case 4:
            // Four tokens are already in top, right, bottom, left order, so the split array itself
            // is returned.
            return values;
        // Five or more tokens produce a warning and a null result.
        default:
            LOGGER.warn("unprocessible input {} !", styleAttributeValue);
            return null;
        }
        return new String[] { top, right, bottom, left };
    }

    /**
     * Tries each comma-separated candidate in order and returns the first one that matches an
     * installed font family, ignoring case. It returns the cleaned CSS name rather than the font's
     * own spelling. When nothing matches it returns null, and the font-family case stores that
     * null.
     */
    static String interpreteFontFamily(String cssValue) {
        LOGGER.debug("font family name(s): {}", cssValue);
        // The installed fonts are read from the local graphics environment on every call.
        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        List<Font> fonts = Arrays.asList(environment.getAllFonts());

        for (String value : cssValue.trim().split(Pattern.quote(","))) {
            String cleanedValue = value.trim();
            // One pair of double quotes and then one pair of single quotes is stripped, so "Times
            // New Roman" is compared without its quotes. The length check keeps a lone quote
            // character from reaching substring with an end index before its start.
            if (cleanedValue.length() >= 2 && cleanedValue.startsWith("\"") && cleanedValue.endsWith("\"")) {
                cleanedValue = cleanedValue.substring(1, cleanedValue.length() - 1);
            }
            if (cleanedValue.length() >= 2 && cleanedValue.startsWith("'") && cleanedValue.endsWith("'")) {
                cleanedValue = cleanedValue.substring(1, cleanedValue.length() - 1);
            }
            // The CSS generic name sans-serif is rewritten to Java's logical family name
            // SansSerif. Other generic names are matched as written.
            if ("sans-serif".equalsIgnoreCase(cleanedValue)) {
                cleanedValue = "SansSerif";
            }
            LOGGER.trace("cleaned font familiy name: {}", cleanedValue);
            for (Font font : fonts) {
                if (font.getFamily().equalsIgnoreCase(cleanedValue)) {
                    LOGGER.debug("found font familiy name: {}", cleanedValue);
                    return cleanedValue;
                }
            }
        }

        LOGGER.warn("unsupported font families: {}", cssValue);
        return null;
    }

    /**
     * Numeric weights such as 700 fall to the default case and count as not bold.
     */
    static boolean interpreteFontWeight(String cssValue) {
        switch (cssValue) {
        case "normal":
            return false;
        case "bold":
            return true;
        case "bolder":
            return true;
        default:
            return false;
        }
    }

    /**
     * Returns null for a null or unknown keyword, and interpreteCssAttribute stores that null.
     */
    static DisplayMode interpreteDisplay(String cssValue) {
        if (cssValue == null) {
            return null;
        }
        try {
            return DisplayMode.valueOf(suggestEnumValue(cssValue));
        } catch(IllegalArgumentException e) {
            LOGGER.warn("unsupported value {} !", cssValue);
            return null;
        }
    }

    /**
     * Builds all four sides in a fresh container and copies them in one step, so the shorthand
     * replaces every side. For example, "0 8px" sets top and bottom to 0 and right and left to
     * 8px.
     */
    static void interpreteMargin(String styleAttributeValue, Stylesheet stylesheetToUpdate) {
        String[] values = decomposeClockwise(styleAttributeValue);
        ClockwisePropertyContainer<StylesheetUnit> insets = new ClockwisePropertyContainer<>();
        insets.setTop(interpreteString(values[0]));
        insets.setRight(interpreteString(values[1]));
        insets.setBottom(interpreteString(values[2]));
        insets.setLeft(interpreteString(values[3]));
        stylesheetToUpdate.getMarginInsets().copyFrom(insets);
    }

    /**
     * Uses the same expansion as interpreteMargin, but writes to the padding insets.
     */
    static void interpretePadding(String styleAttributeValue, Stylesheet stylesheetToUpdate) {
        String[] values = decomposeClockwise(styleAttributeValue);
        ClockwisePropertyContainer<StylesheetUnit> propertyContainer = new ClockwisePropertyContainer<>();
        propertyContainer.setTop(interpreteString(values[0]));
        propertyContainer.setRight(interpreteString(values[1]));
        propertyContainer.setBottom(interpreteString(values[2]));
        propertyContainer.setLeft(interpreteString(values[3]));
        stylesheetToUpdate.getPaddingInsets().copyFrom(propertyContainer);
    }

    /**
     * Returns null for a null or unknown keyword, and that null is stored as the font style.
     */
    static FontStyle interpreteFontStyle(String cssValue) {
        if (cssValue == null) {
            return null;
        }
        try {
            return FontStyle.valueOf(suggestEnumValue(cssValue));
        } catch(IllegalArgumentException e) {
            LOGGER.warn("unsupported value {} !", cssValue);
            return null;
        }
    }

    /**
     * Parses one side's keyword, e.g. dashed is looked up as DASHED. An unknown keyword yields
     * null.
     */
    static BorderStyle interpreteSingleBorderStyle(String cssValue) {
        if (cssValue == null) {
            return null;
        }
        try {
            return BorderStyle.valueOf(suggestEnumValue(cssValue));
        } catch(IllegalArgumentException e) {
            LOGGER.warn("unsupported value {} !", cssValue);
            return null;
        }
    }

    /**
     * Unlike the single-value properties, an unknown keyword here does not keep the old value:
     * that side's style is set to null.
     */
    static void interpreteBorderStyle(String styleAttributeValue, Stylesheet stylesheetToUpdate) {
        String[] values = decomposeClockwise(styleAttributeValue);
        ClockwisePropertyContainer<BorderStyle> propertyContainer = new ClockwisePropertyContainer<>();
        propertyContainer.setTop(interpreteSingleBorderStyle(values[0]));
        propertyContainer.setRight(interpreteSingleBorderStyle(values[1]));
        propertyContainer.setBottom(interpreteSingleBorderStyle(values[2]));
        propertyContainer.setLeft(interpreteSingleBorderStyle(values[3]));
        interpreteBorderStyles(propertyContainer, stylesheetToUpdate);
    }

    /**
     * Changes only the style of each of the four border objects, so color and width set by other
     * declarations stay.
     */
    static void interpreteBorderStyles(ClockwisePropertyContainer<BorderStyle> propertyContainer,
            Stylesheet stylesheetToUpdate) {
        stylesheetToUpdate.getBorderTop().setStyle(propertyContainer.getTop());
        stylesheetToUpdate.getBorderRight().setStyle(propertyContainer.getRight());
        stylesheetToUpdate.getBorderBottom().setStyle(propertyContainer.getBottom());
        stylesheetToUpdate.getBorderLeft().setStyle(propertyContainer.getLeft());
    }

    /**
     * Parses each side on its own, so "red #00ff00" gives red top and bottom and green right and
     * left. An unrecognized side becomes null and clears that side's color.
     */
    static void interpreteBorderColor(String styleAttributeValue, Stylesheet stylesheetToUpdate) {
        String[] values = decomposeClockwise(styleAttributeValue);
        ClockwisePropertyContainer<Color> propertyContainer = new ClockwisePropertyContainer<>();
        propertyContainer.setTop(interpreteColor(values[0]));
        propertyContainer.setRight(interpreteColor(values[1]));
        propertyContainer.setBottom(interpreteColor(values[2]));
        propertyContainer.setLeft(interpreteColor(values[3]));
        interpreteBorderColors(propertyContainer, stylesheetToUpdate);
    }

    static void interpreteBorderColors(ClockwisePropertyContainer<Color> propertyContainer,
            Stylesheet stylesheetToUpdate) {
        stylesheetToUpdate.getBorderTop().setColor(propertyContainer.getTop());
        stylesheetToUpdate.getBorderRight().setColor(propertyContainer.getRight());
        stylesheetToUpdate.getBorderBottom().setColor(propertyContainer.getBottom());
        stylesheetToUpdate.getBorderLeft().setColor(propertyContainer.getLeft());
    }

    /**
     * Per-side widths go through the same unit parser as margin and padding.
     */
    static void interpreteBorderWidth(String styleAttributeValue, Stylesheet stylesheetToUpdate) {
        String[] values = decomposeClockwise(styleAttributeValue);
        ClockwisePropertyContainer<StylesheetUnit> propertyContainer = new ClockwisePropertyContainer<>();
        propertyContainer.setTop(interpreteString(values[0]));
        propertyContainer.setRight(interpreteString(values[1]));
        propertyContainer.setBottom(interpreteString(values[2]));
        propertyContainer.setLeft(interpreteString(values[3]));
        interpreteBorderWidths(propertyContainer, stylesheetToUpdate);
    }

    /**
     * Sets only the width of each side, leaving style and color as they were.
     */
    static void interpreteBorderWidths(ClockwisePropertyContainer<StylesheetUnit> propertyContainer,
            Stylesheet stylesheetToUpdate) {
        stylesheetToUpdate.getBorderTop().setWidth(propertyContainer.getTop());
        stylesheetToUpdate.getBorderRight().setWidth(propertyContainer.getRight());
        stylesheetToUpdate.getBorderBottom().setWidth(propertyContainer.getBottom());
        stylesheetToUpdate.getBorderLeft().setWidth(propertyContainer.getLeft());
    }

    /**
     * Uses plain upper-casing without the hyphen-to-underscore step, so a value such as hidden is
     * looked up as HIDDEN in Overlay. An unknown value logs a warning and keeps the current
     * overlay.
     */
    static void interpreteOverflow(String styleAttributeValue, Stylesheet stylesheetToUpdate) {
        if (styleAttributeValue == null) {
            return;
        }
        try {
            Overlay value = Overlay.valueOf(styleAttributeValue.toUpperCase());
            stylesheetToUpdate.setOverlay(value);
        } catch(IllegalArgumentException e) {
            LOGGER.warn("unsupported value {} !", styleAttributeValue);
        }
    }

    static void interpreteTextDecoration(String styleAttributeValue, Stylesheet stylesheetToUpdate) {
        if (styleAttributeValue == null) {
            return;
        }
        try {
            // A value such as line-through is looked up as LINE_THROUGH. An unknown value logs a
            // warning and keeps the current decoration.
            TextDecoration value = TextDecoration.valueOf(suggestEnumValue(styleAttributeValue.toUpperCase()));
            stylesheetToUpdate.setTextDecoration(value);
        } catch(IllegalArgumentException e) {
            LOGGER.warn("unsupported value {} !", styleAttributeValue);
        }
    }
}
