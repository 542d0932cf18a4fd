/*
 * Marker interface for renderers of childed elements whose children are rendered and attached
 * after the parent itself.
 */
package ch.selsatro.ui.renderer;

import ch.selsatro.ui.components.ChildedGuiElement;

public interface PostRenderingOfChildren<G extends ChildedGuiElement<?>> {

}
