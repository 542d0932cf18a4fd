package ch.selsatro.ui.renderer;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.ui.common.Childed;
import ch.selsatro.ui.components.RenderingParameters;
import ch.selsatro.ui.components.css.StylesheetContainer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches each element to the renderer registered under its class's canonical name, then
 * renders its children and applies its stylesheet.
 */
public abstract class UiElementRenderers<G, R, P extends RenderingParameters> {

	/**
	 * this map has to be initialized with {@link UiElementRenderer}s for every
	 * GuiElement type the renderer can transform. The key of the map is the
	 * canonical name of the GuiElement type
	 */
	protected final Map<String, UiElementRenderer<? extends G, R, P>> renderersMap = new LinkedHashMap<>();

	private final static Logger LOGGER = LoggerFactory.getLogger(UiElementRenderers.class);

	/**
	 * adds a mapping from a GuiElement (typically from a plugin) to an existing
	 * UiElementRenderer
	 * 
	 * @param uiTypeIdentifier
	 *            canonical name of the GuiElement
	 * @param renderer
	 *            the plugin renderer
	 */
	@SuppressWarnings("unchecked")
	protected final void registerRenderer(String uiTypeIdentifier, UiElementRenderer<? extends G, R, P> renderer) {
		LOGGER.debug("registering renderer for GuiElement {}: {}", uiTypeIdentifier, renderer.getClass()
				.getCanonicalName());
		// A second registration under the same name replaces the first.
		renderersMap.put(uiTypeIdentifier, renderer);
	}

	/**
	 * @param uiElement
	 * @param renderingParameters
	 * @return
	 * @throws Exception
	 */
	public R renderUiElement(G uiElement, P renderingParameters) throws Exception {
		// precondition:
		ExceptionFactory.checkForNullInArgument(uiElement, "guiElement", LOGGER);

		// Lookup is by the exact runtime class, so a subclass without its own entry finds no
		// renderer.
		@SuppressWarnings("unchecked")
		UiElementRenderer<G, R, P> renderer = (UiElementRenderer<G, R, P>) renderersMap.get(uiElement.getClass()
				.getCanonicalName());

		// postconditions:
		ExceptionFactory.checkForNullInternaly(renderer, "no render found for GuiElement of type " + uiElement.getClass()
				.getCanonicalName()
				+ " !", LOGGER);
		LOGGER.trace("responsible renderer for GuiElement {}: {}", uiElement.getClass().getCanonicalName(), renderer.getClass()
				.getCanonicalName());

		R renderingResult = renderer.render(uiElement, renderingParameters);

		// if the GUI element has a list of children, these are now rendered and their
		//     rendering results are directly added to the rendering result, which can have children.
		if (uiElement instanceof Childed) {
			// Children are rendered only after the parent result exists, so they can be attached
			// to it. Under a renderer without the marker, the children are not rendered.
			if (renderer instanceof PostRenderingOfChildren ) {
				renderChildren((Childed<G>) uiElement, renderingResult, renderingParameters);
			} else {
				LOGGER.warn(
						"Renderer {} for GUI element {} doesn't implement interface PostRenderingOfChildren! Exceptional or fault?",
						renderer.getClass().getCanonicalName(), uiElement.getClass().getCanonicalName());
			}
		}
		// Runs after the children are attached, so the stylesheet is applied to the complete
		// result.
		if (uiElement instanceof StylesheetContainer) {
			renderStylesheetOfGuiElement(renderingResult, uiElement);
		}

		// postcondition:
		LOGGER.trace("the GuiElement of type {} was rendered to one of type {}", uiElement.getClass()
				.getCanonicalName(), renderingResult.getClass().getCanonicalName());

		return renderingResult;

	}

	protected abstract void renderStylesheetOfGuiElement(R techSpecificElement, G guiElement);

	protected abstract void addTechnologySpecificChild(R child, R parent);

	/**
	 * Recurses through renderUiElement: each child is rendered with the same parameters and
	 * attached in list order.
	 */
	public final void renderChildren(Childed<G> uiElement, R techSpecificParent, P renderingParameters)
			throws Exception {
		String guiElementClassName = null;
		// The class name is resolved only when trace logging is on; otherwise the trace lines log
		// null.
		if (LOGGER.isTraceEnabled()) {
			guiElementClassName = uiElement.getClass().getCanonicalName();
		}
		LOGGER.trace("rendering children of childed GuiElement {}", guiElementClassName);
		LOGGER.trace("GuiElement has {} children: {}", uiElement.getChildren().size(), uiElement.getChildren());
		for (G child : uiElement.getChildren()) {
			LOGGER.trace("type of child of childed GuiElement {}: {}", guiElementClassName, child.getClass()
					.getCanonicalName());
			// step: renderer child:
			R renderedChild = renderUiElement(child, renderingParameters);

			// step: add the rendered child to the technology specific parent
			// element:
			addTechnologySpecificChild(renderedChild, techSpecificParent);
		}
	}

}
