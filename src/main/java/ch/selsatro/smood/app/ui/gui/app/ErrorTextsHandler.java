package ch.selsatro.smood.app.ui.gui.app;

import ch.selsatro.ui.common.UserDataBean;
import ch.selsatro.ui.components.ChildedGuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Text;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows pending error texts once and then discards them.
 */
public class ErrorTextsHandler
{

	private static final Logger LOGGER = LoggerFactory.getLogger(InstanciesOverviewScreen.class);

	/**
	 * If any error texts are in the collection of error texts from the UserDataBean, displays the texts and clears the
	 * list.
	 */
	public static void handleErrorTexts(UserDataBean userDataBean, ChildedGuiElement<Object> parent)
	{
		LOGGER.debug("error texts: {}", userDataBean.getErrorTexts());

		if (!userDataBean.getErrorTexts().isEmpty())
		{
			LOGGER.info("there are error texts to display: {}", userDataBean.getErrorTexts());

			// The error table is added to parent at the time of the call, so the call order
			// decides where errors appear.
			LayoutTable errorsLayoutTable = new LayoutTable(1, "", parent);
			errorsLayoutTable.setCssValues("color: red; font-weight: bold;");

			for (String errorText : userDataBean.getErrorTexts())
			{
				new Text(errorText, errorsLayoutTable);
			}

		}

		// Clears even when nothing was shown, so each error text is displayed at most once.
		userDataBean.getErrorTexts().clear();
	}

}
