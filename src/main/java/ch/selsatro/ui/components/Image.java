/*
 * Holds a future image with its description, so the picture can be produced elsewhere; whoever
 * reads getImage decides whether to wait for it.
 */
package ch.selsatro.ui.components;

import java.util.concurrent.Future;

/**
 * an image, possibly still being loaded or computed.
 */
public class Image extends GuiElement<Object> {

	private final Future<? extends java.awt.Image> image;

	public Image(Future<? extends java.awt.Image> image, String description, ChildedGuiElement<Object> parent) {
		super(description, parent);
		this.image = image;
	}

	public final Future<? extends java.awt.Image> getImage() {
		return image;
	}
}
