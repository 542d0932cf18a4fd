/*
 * Adapts a GenericAction to a Swing Action. When the action fires, it asks the GenericAction for
 * the screen and the rendering parameters and has SwingRenderers render and display that screen.
 */
package ch.selsatro.ui.renderer.gui.swing;

import ch.selsatro.ui.action.GenericAction;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.renderer.gui.swing.renderer.SwingRenderers;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmoodToSwingActionWrapper extends AbstractAction {

	private final GenericAction smoodGenericAction;

	private static final Logger LOGGER = LoggerFactory.getLogger(SmoodToSwingActionWrapper.class);

	public SmoodToSwingActionWrapper(String name, GenericAction smoodGenericAction) {
		super(name);
		this.smoodGenericAction = smoodGenericAction;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		Object eventSource = event.getSource();
		LOGGER.trace("source of the event: {}", eventSource != null ? eventSource.getClass().getCanonicalName() : null);
		Screen screenToRender = smoodGenericAction.getScreenToRender();

		try {
			// The rendering parameters are cast to SwingRenderingParameters. Checked exceptions
			// from rendering are rethrown unchecked because actionPerformed cannot declare them.
			SwingRenderers.renderScreenAndDisplay(screenToRender,
					(SwingRenderingParameters) smoodGenericAction.getRenderingParameters());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
