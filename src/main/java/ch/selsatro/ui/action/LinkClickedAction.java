/*
 * Reacts to a link click by asking the link's screen factory for a new screen with this action's
 * rendering parameters; the link is fixed at construction and also names the action in its string
 * form.
 */
package ch.selsatro.ui.action;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.Link;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

/**
 * a click on a link: shows the screen of the link's screen factory.
 */
public class LinkClickedAction extends GenericAction {

	private final Link link;

	public LinkClickedAction(Link link, UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters) {
		super(renderingParameters);
		this.link = link;
	}

	@Override
	public Screen getScreenToRender() {
		return link.getScreenAtClick().createScreen(getRenderingParameters());
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + link.getDescription() + "]";
	}
}
