/*
 * Renders each GUI element through a cache map held by the rendering parameters. render looks the
 * element up, calls the subclass's renderUncached only on a miss and stores the result, so later
 * calls for the same element return the same rendered object. CachedUiElementRenderer is the code
 * that fills the cache SwingRenderingParameters reads input from.
 */
package ch.selsatro.ui.renderer;

import ch.selsatro.ui.components.ComparableParameterHolder;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

import java.util.Map;

public abstract class CachedUiElementRenderer<G, R, P extends UiComponentRenderingParameters<G, R>> implements
		UiElementRenderer<G, R, P> {

	@Override
	public final R render(G guiElement, P renderingParameters) throws Exception {
		Map<G, R> renderingCache = renderingParameters.getRenderingCacheOfInputElements();
		R renderingResult;
		if (!renderingCache.containsKey(guiElement)) {
			// The removal compares parameters by identity (==), so it evicts only holders of the
			// very same parameter instance. It runs before the new entry is put, so it never
			// removes the element being rendered.
			if (guiElement instanceof ComparableParameterHolder) {
				// a field rendered for the same parameter on an earlier screen must not be read instead of this one
				renderingCache.keySet().removeIf(cached -> cached instanceof ComparableParameterHolder
						&& ((ComparableParameterHolder<?>) cached).getComparableParameter() == ((ComparableParameterHolder<?>) guiElement).getComparableParameter());
			}
			renderingResult = renderUncached(guiElement, renderingParameters);
			// Later value lookups in the rendering parameters read the user's input from this
			// cached component.
			renderingCache.put(guiElement, renderingResult);
		} else {
			renderingResult = renderingCache.get(guiElement);
		}
		return renderingResult;
	}

	protected abstract R renderUncached(G guiElement, P renderingParameters);

}
