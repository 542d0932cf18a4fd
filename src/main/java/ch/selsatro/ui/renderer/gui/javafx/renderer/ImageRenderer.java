/*
 * Renders an Image component as a JavaFX ImageView. It encodes the component's AWT BufferedImage
 * as PNG into memory, then decodes those bytes as a JavaFX image. Both streams live in memory and
 * are closed by try-with-resources.
 */
package ch.selsatro.ui.renderer.gui.javafx.renderer;

import ch.selsatro.ui.components.Image;
import ch.selsatro.ui.renderer.gui.javafx.JavaFxRenderingParameters;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javafx.scene.Node;
import javafx.scene.image.ImageView;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageRenderer implements JavaFxRenderer<Image> {

    private static final Logger LOGGER = LoggerFactory.getLogger(ImageRenderer.class);

    @Override
    public Node render(Image guiElement, JavaFxRenderingParameters renderingParameters) throws Exception {

        // The component's image must be a BufferedImage, or this cast throws ClassCastException.
        final BufferedImage bufferedImage = (BufferedImage) guiElement.getImage().get();

        try (final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // PNG is lossless, so the pixels survive the round trip; the byte count is logged at
            // info level for every rendered image.
            ImageIO.write(bufferedImage, "png", byteArrayOutputStream);
            byteArrayOutputStream.flush();
            final byte[] rawData = byteArrayOutputStream.toByteArray();
            LOGGER.info("size of byte array from image: {}", rawData.length);

            try (final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(rawData)) {
                // The JavaFX Image reads the whole stream in its constructor, so the stream can be
                // closed once the view is built.
                final javafx.scene.image.Image imageToRender = new javafx.scene.image.Image(byteArrayInputStream);
                LOGGER.debug("loaded image has a width of {} and a height of {}", imageToRender.getWidth(),
                        imageToRender.getHeight());
                final ImageView imageView = new ImageView(imageToRender);
                return imageView;
            }
        }
    }

}
