/*
 * Measures how large a piece of text renders. It builds an AWT font from the stylesheet's font
 * family, pixel size and style, then takes the string's bounds. Width and height are computed
 * together on the first request for either one and stored.
 */
package ch.selsatro.ui.components;

import ch.selsatro.ui.components.css.enums.FontStyle;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class Text extends GuiElement<String> {

    /**
     * Null until the first measurement; a single computation fills both fields.
     */
    private Integer computedWidth;
    private Integer computedHeight;

    public Text(String text, ChildedGuiElement<Object> parent) {
        super(text, parent);
        this.setInputValue(text);
    }

    @Override
    protected void computeWidthAndHeight() {
        float fontSizeInPixel = this.getFontSizeInPixel(this.getStylesheet());
        int awtFontStyle = 0; // could be Font.PLAIN, Font.ITALIC, Font.BOLD
        // A missing font style falls back to NORMAL.
        FontStyle fontStyle = this.getStylesheet().getFontStyle() != null ? this.getStylesheet().getFontStyle() : FontStyle.NORMAL;
        switch(fontStyle) {
        case NORMAL:
            awtFontStyle = Font.PLAIN;
            break;
        case ITALIC:
            awtFontStyle = Font.ITALIC;
            break;
        // AWT has no oblique style, so OBLIQUE is drawn as ITALIC.
        case OBLIQUE:
            awtFontStyle = Font.ITALIC;
            break;
        }
        // deriveFont(float) sets the size and deriveFont(int) sets the style.
        Font font = Font.decode(this.getStylesheet().getFontFamiliy()).deriveFont(fontSizeInPixel).deriveFont(awtFontStyle);
        // The render context uses an identity transform, with anti-aliasing and fractional metrics
        // on, so the bounds can be fractional.
        Rectangle2D bounds = font.getStringBounds(this.getInputValue(), new FontRenderContext(null, true, true));
        // Rounds up, so a width of 41.2 pixels becomes 42.
        computedWidth = (int) Math.ceil(bounds.getWidth());
        computedHeight = (int) Math.ceil(bounds.getHeight());
    }

    /**
     * {@inheritDoc}
     * @see ch.selsatro.ui.components.GuiElement#getComputedWidth()
     */
    @Override
    public int getComputedWidth() {
        // Measures on the first call only; later calls return the stored value.
        if(computedWidth == null) { this.computeWidthAndHeight(); }
        return computedWidth;
    }

    /**
     * {@inheritDoc}
     * @see ch.selsatro.ui.components.GuiElement#getComputedHeight()
     */
    @Override
    public int getComputedHeight() {
        if(computedHeight == null) { this.computeWidthAndHeight(); }
        return computedHeight;
    }

}
