/*
 * Renders an image element as a label showing the element's image as an icon.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.Image;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ImageRenderer implements SwingRenderer<Image> {

    @Override
    public JComponent render(Image image, SwingRenderingParameters renderingParameters) {
        BufferedImage bufferedImage;
        try {
            // get() is called on whatever getImage returns, and the result must be a BufferedImage
            // or the cast fails.
            bufferedImage = (BufferedImage) image.getImage().get();
            if (bufferedImage == null) {
                throw new IllegalArgumentException();
            }
        }
        catch (Exception e) {
            // Every failure here, whether a failing get, a wrong type or a null image turned into
            // IllegalArgumentException by the check above, is rethrown wrapped in an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }
        JLabel picLabel = new JLabel(new ImageIcon(bufferedImage));
        return picLabel;
    }

}
