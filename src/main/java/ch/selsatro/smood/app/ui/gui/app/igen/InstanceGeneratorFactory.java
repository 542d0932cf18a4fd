/*
 * Holds the application-wide list of instance generators, filled once when the class loads. The
 * predefined SAT, compressed LP and coloring lists come first, then generators found by scanning
 * annotated methods of three classes. getInstanceGeneratorForType filters the list by output type.
 */
package ch.selsatro.smood.app.ui.gui.app.igen;

import ch.selsatro.smood.app.ui.gui.app.igen.dynamic.CompressedLPGenerators;
import ch.selsatro.smood.app.ui.gui.app.igen.dynamic.MinimalColoringGenerators;
import ch.selsatro.smood.app.ui.gui.app.igen.dynamic.SatGenerators;
import ch.selsatro.smood.app.ui.gui.app.igen.random.RandomIndependetSetGeneratorAPI;
import ch.selsatro.smood.app.ui.gui.app.igen.structured.StructuredIndependetSetGeneratorAPI;
import ch.selsatro.smood.igen.random.RandomLinearEqualityGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class InstanceGeneratorFactory {

	/**
	 * Its order follows the static block below, and getInstanceGeneratorForType returns matches in
	 * that order.
	 */
	public final static List<InstanceGenerator<?>> instanceGenerators = new ArrayList<>();

	static {
		// With null properties, scanned parameter names are used exactly as written in their @Name
		// annotations.
		Properties properties = null;

		// add predefined sat, compressed LP and coloring generators
		instanceGenerators.addAll(SatGenerators.satGenerators2);
		instanceGenerators.addAll(CompressedLPGenerators.clpGenerators2);
		instanceGenerators.addAll(MinimalColoringGenerators.coloringGenerators2);

		// scan for dynamic instance generators
		instanceGenerators.addAll(InstanceGenerators.scanClassesForInstanceGenerators(properties,
				RandomLinearEqualityGenerator.class));
		instanceGenerators
				.addAll(InstanceGenerators
						.scanClassesForInstanceGenerators(properties, RandomIndependetSetGeneratorAPI.class,
								StructuredIndependetSetGeneratorAPI.class));
	}

	public final static List<InstanceGenerator<?>> getInstanceGeneratorForType(Class<?> type) {
		List<InstanceGenerator<?>> suitableInstanceGenerators = new ArrayList<>();

		for (InstanceGenerator<?> igen : instanceGenerators) {
			// The generator's output class must be the given type or a supertype of it. A
			// generator declaring DecisionProblem matches a request for one of its subclasses, but
			// not the other way round.
			if (igen.outputProblem().isAssignableFrom(type)) {
				suitableInstanceGenerators.add(igen);
			}
		}

		return suitableInstanceGenerators;
	}
}
