/*
 * Holds the style, color and width of one border side as plain mutable fields. All three start
 * null and are set independently, so a border may carry a style with no color or width until
 * further declarations fill them.
 */
package ch.selsatro.ui.components.css;

import ch.selsatro.ui.components.css.enums.BorderStyle;
import ch.selsatro.ui.components.units.StylesheetUnit;

import java.awt.Color;

public class BorderProperties {
    private Color color;
    private BorderStyle style;
    private StylesheetUnit width;

    public final Color getColor() {
        return color;
    }

    public final void setColor(Color color) {
        this.color = color;
    }

    public final BorderStyle getStyle() {
        return style;
    }

    public final void setStyle(BorderStyle style) {
        this.style = style;
    }

    public final StylesheetUnit getWidth() {
        return width;
    }

    public final void setWidth(StylesheetUnit width) {
        this.width = width;
    }

    /**
     * Prints all three fields, showing null for any unset one, e.g. BorderProperties [color=null,
     * style=..., width=null].
     */
    @Override
    public String toString() {
        return new StringBuilder("BorderProperties [color=").append(color).append(", style=").append(style)
                .append(", width=").append(width).append("]").toString();
    }

}
