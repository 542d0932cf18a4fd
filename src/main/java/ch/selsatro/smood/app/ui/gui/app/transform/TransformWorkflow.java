/*
 * Defines the transform workflow as three screens in fixed order: transformator selection,
 * parameter entry and result. All three factories share this workflow, its user data bean and one
 * TransformWorkflowBean, which carries the choices from one screen to the next.
 */
package ch.selsatro.smood.app.ui.gui.app.transform;

import ch.selsatro.smood.app.ui.gui.AppUserDataBean;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.workflow.AbstractWorkflow;

import java.util.Arrays;
import java.util.List;

public class TransformWorkflow extends AbstractWorkflow<TransformWorkflowBean, AppUserDataBean> {

	private List<ScreenFactory> screenFactories;

	public TransformWorkflow(AppUserDataBean userDataBean) {
		super(new TransformWorkflowBean(), userDataBean);
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public List<? extends ScreenFactory> getScreenFactories() {
		// Built lazily on first call and cached, so every later call returns the same factory
		// instances and the same shared bean.
		if (screenFactories == null) {
			ScreenFactory[] screenFactoriesArray = {
					new TransformSelectionScreenFactory(this, getUserDataBean(), getWorkflowBean()),
					new TransformParameterSelectionScreenFactory(this, getUserDataBean(), getWorkflowBean()),
					new TransformResultScreenFactory(this, getUserDataBean(), getWorkflowBean())
			};
			screenFactories = Arrays.asList(screenFactoriesArray);
		}
		return screenFactories;
	}

}
