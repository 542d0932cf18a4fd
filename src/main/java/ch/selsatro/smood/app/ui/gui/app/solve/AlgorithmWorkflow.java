/*
 * Defines the three-step solve workflow of algorithm selection, parameter entry and result. All
 * three screens share one AlgorithmWorkflowBean created here and the caller's user data bean.
 */
package ch.selsatro.smood.app.ui.gui.app.solve;

import ch.selsatro.smood.app.ui.gui.AppUserDataBean;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.workflow.AbstractWorkflow;

import java.util.Arrays;
import java.util.List;

public class AlgorithmWorkflow extends AbstractWorkflow<AlgorithmWorkflowBean, AppUserDataBean>
{

	private List<ScreenFactory> screenFactories;

	public AlgorithmWorkflow(AppUserDataBean userDataBean, ScreenFactory callingScreen)
	{
		super(new AlgorithmWorkflowBean(), userDataBean);
	}

	@Override
	public List<? extends ScreenFactory> getScreenFactories()
	{
		// The list is built on the first call and cached, so later calls return the same factory
		// instances. Its order sets the order of the screens.
		if (screenFactories == null)
		{
			ScreenFactory[] screenFactoriesArray = new ScreenFactory[] {
					new AlgorithmSelectionScreenFactory(this, getUserDataBean(), getWorkflowBean()),
					new AlgorithmParameterSelectionScreenFactory(this, getUserDataBean(), getWorkflowBean()),
					new AlgorithmResultScreenFactory(this, getUserDataBean(), getWorkflowBean()) };
			// Arrays.asList returns a fixed-size list, so factories cannot be added to or removed
			// from it.
			screenFactories = Arrays.asList(screenFactoriesArray);
		}
		return screenFactories;
	}

}
