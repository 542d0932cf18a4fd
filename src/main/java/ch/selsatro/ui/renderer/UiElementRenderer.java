package ch.selsatro.ui.renderer;

import ch.selsatro.ui.components.RenderingParameters;

/**
 * Converts one element of type G into a technology-specific result R, using parameters P.
 */
public interface UiElementRenderer<G, R, P extends RenderingParameters> {

	/**
	 * renders a GuiElement to a technology specific UI element.
	 * 
	 * The implementing class and the class of uiElement must be compatible.
	 * 
	 * @param uiElement
	 *            to render
	 * @param renderingParameters
	 * @return the new rendered UI element
	 * @throws Exception
	 */
	public R render(G uiElement, P renderingParameters) throws Exception;
	
}
