/*
 * Turns a mouse click on a rendered link into navigation: the link's clicked action builds the
 * screen, which is then rendered and displayed with the same Swing rendering parameters.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer.listener;

import ch.selsatro.ui.action.LinkClickedAction;
import ch.selsatro.ui.components.Link;
import ch.selsatro.ui.renderer.gui.swing.SwingRenderingParameters;
import ch.selsatro.ui.renderer.gui.swing.renderer.SwingRenderers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * shows a link's screen when the rendered link is clicked.
 */
public class MouseListenerForLink extends MouseAdapter {

	private final Link link;
	private final SwingRenderingParameters renderingParameters;

	public MouseListenerForLink(Link link, JComponent component, SwingRenderingParameters renderingParameters) {
		this.link = link;
		this.renderingParameters = renderingParameters;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		try {
			SwingRenderers.renderScreenAndDisplay(new LinkClickedAction(link, renderingParameters).getScreenToRender(),
					renderingParameters);
		} catch (Exception e) {
			// mouseClicked cannot throw checked exceptions, so any failure is rethrown unchecked
			// on the event thread.
			throw new RuntimeException(e);
		}
	}
}
