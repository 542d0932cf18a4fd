package ch.selsatro.smood.app.ui.gui.app;

import ch.selsatro.ui.components.GuiElement;
import ch.selsatro.ui.components.LayoutTable;
import ch.selsatro.ui.components.Screen;
import ch.selsatro.ui.components.ScreenFactory;
import ch.selsatro.ui.components.Text;
import ch.selsatro.ui.components.UiComponentRenderingParameters;

public class AboutScreenFactory implements ScreenFactory
{

	@Override
	public Screen createScreen(UiComponentRenderingParameters<GuiElement<?>, ?> renderingParameters)
	{
		Screen screen = new Screen("${about} SMOOD", null);

		LayoutTable layoutTable = new LayoutTable(1, "bla", screen);

		Text text = new Text("SMOOD (Single and Multiple Objective Optimisation and Decideability)", layoutTable);
		text.setCssValues("font-style: italic");

		// Both tokens use the same ${...} placeholder form as the menu labels, so no version value
		// is computed in this class.
		Text versionText = new Text("${version} ${app.version}", layoutTable);
		versionText.setCssValues("color: #808080");

		Text copyrightText = new Text("\u00A9 by Jana Novak", layoutTable);
		copyrightText.setCssValues("color: red");

		return screen;
	}

}
