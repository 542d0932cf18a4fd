/*
 * A single-string GUI element that also passes its string to setInputValue and works out its size
 * from the stylesheet's font. Each size getter calls computeWidthAndHeight while its cached field
 * is still null. That method turns the stylesheet's font size, style and family into an AWT Font.
 */
package ch.selsatro.ui.components;

import java.awt.Font;

public class Text extends GuiElement<String> {

    private Integer computedWidth;
    private Integer computedHeight;

    public Text(String text, ChildedGuiElement<Object> parent) {
        super(text, parent);
        this.setInputValue(text);
    }

    @Override
    protected void computeWidthAndHeight() {
        // The pixel size comes from the stylesheet and becomes the derived font's point size.
        float fontSizeInPixel = this.getFontSizeInPixel(this.getStylesheet());
        int awtFontStyle = 0; // could be Font.PLAIN, Font.ITALIC, Font.BOLD
        switch(this.getStylesheet().getFontStyle()) {
        case NORMAL:
            awtFontStyle = Font.PLAIN;
            break;
        case ITALIC:
            awtFontStyle = Font.ITALIC;
            break;
        // AWT fonts have only PLAIN, BOLD and ITALIC styles, so oblique shares the italic style.
        case OBLIQUE:
            awtFontStyle = Font.ITALIC;
            break;
        }
        // Font.decode resolves the family name, deriveFont(float) applies the size, and
        // deriveFont(int) then applies the style.
        Font font = Font.decode(this.getStylesheet().getFontFamiliy()).deriveFont(fontSizeInPixel).deriveFont(awtFontStyle);
    }

    /**
     * {@inheritDoc}
     * @see ch.selsatro.ui.components.GuiElement#getComputedWidth()
     */
    @Override
    public int getComputedWidth() {
        // The cached width being null means no size has been computed yet, so the computation runs
        // on demand.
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
