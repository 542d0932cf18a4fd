/*
 * Builds the navigation tree for the application: an overview entry, an instance-generation branch
 * and an about entry. Each Menu takes its parent as the last constructor argument, so the order of
 * construction alone fixes where each entry sits, and most constructed menus are never stored in a
 * variable. The instance-generation branch groups generators by problem kind, merging built-in
 * generator lists with generators found by scanning reader classes. Each generator gets a leaf
 * that opens its own parameter screen.
 */
package ch.selsatro.smood.app.ui.gui;

import ch.selsatro.smood.app.ui.gui.app.AboutScreenFactory;
import ch.selsatro.smood.app.ui.gui.app.InstanciesOverviewScreen;
import ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator;
import ch.selsatro.smood.app.ui.gui.app.igen.InstanceGeneratorParametersScreen;
import ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerators;
import ch.selsatro.smood.app.ui.gui.app.igen.dynamic.CompressedLPGenerators;
import ch.selsatro.smood.app.ui.gui.app.igen.dynamic.MinimalColoringGenerators;
import ch.selsatro.smood.app.ui.gui.app.igen.dynamic.SatGenerators;
import ch.selsatro.smood.app.ui.gui.app.igen.io.dimacs.MinimalColoringReaderAPI;
import ch.selsatro.smood.io.dimacs.SatReader;
import ch.selsatro.smood.prop.PropertiesContainer;
import ch.selsatro.ui.components.Menu;
import ch.selsatro.ui.components.Menus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuProvider
{

	private static final Logger LOGGER = LoggerFactory.getLogger(MenuProvider.class);

	/**
	 * Top-level entries are created in this order: overview, instance generation, about.
	 */
	public static Menus createMenusForSmood()
	{
		Menus menus = new Menus("");

		Menu overviewMenu = new Menu("${overview}", null, menus);
		// Group nodes are built with a null screen factory, while leaves such as this one carry
		// the factory for their screen.
		new Menu("${overview}", new InstanciesOverviewScreen(), overviewMenu);

		createProblemsSelectionMenu(menus);

		Menu aboutMenu = new Menu("${about}", null, menus);
		new Menu("${about}", new AboutScreenFactory(), aboutMenu);

		LOGGER.debug("menus tree: {}", menus);

		return menus;
	}

	/**
	 * The returned menu is ignored by the caller, because the constructor calls have already
	 * attached the branch to menus.
	 */
	private static Menu createProblemsSelectionMenu(Menus menus)
	{
		Menu problemsSelectionMenu = new Menu("${instance.generation}", null, menus);

		Menu decisionsProblemMenu = new Menu("${decision.problems}", null, problemsSelectionMenu);

		Menu satMenu = new Menu("${k.sat}", null, decisionsProblemMenu);
		List<InstanceGenerator<Object>> satInstanceGenerators = new ArrayList<>();
		satInstanceGenerators.addAll(SatGenerators.satGenerators2);
		// The SAT reader scan is given a null properties container, while the coloring scan below
		// passes SMOOD_PROPERTIES.
		satInstanceGenerators.addAll(InstanceGenerators.scanClassesForInstanceGenerators(null, SatReader.class));
		for (InstanceGenerator<Object> igen : satInstanceGenerators)
		{
			// Each leaf is labelled with the generator's description and gets its own parameter
			// screen bound to that generator.
			new Menu(igen.getDescription(), new InstanceGeneratorParametersScreen(igen), satMenu);
		}

		Menu lpMenu = new Menu("${linear.program}", null, decisionsProblemMenu);

		// Linear programs use only the built-in generator list; no reader class is scanned for
		// them.
		for (InstanceGenerator<Object> igen : CompressedLPGenerators.clpGenerators2)
		{
			new Menu(igen.getDescription(), new InstanceGeneratorParametersScreen(igen), lpMenu);
		}

		Menu coloringMenu = new Menu("${k.coloring}", null, decisionsProblemMenu);
		List<InstanceGenerator<Object>> coloringInstanceGenerators = new ArrayList<>();
		coloringInstanceGenerators.addAll(MinimalColoringGenerators.coloringGenerators2);
		coloringInstanceGenerators.addAll(InstanceGenerators.scanClassesForInstanceGenerators(
				PropertiesContainer.SMOOD_PROPERTIES, MinimalColoringReaderAPI.class));
		for (InstanceGenerator<Object> igen : coloringInstanceGenerators)
		{
			new Menu(igen.getDescription(), new InstanceGeneratorParametersScreen(igen), coloringMenu);
		}

		return problemsSelectionMenu;
	}

}
