/*
 * Builds a shared registry of transformators once, when the class is initialised, and offers a
 * filter that picks the transformators able to take a given problem. The static block passes the
 * fixed class array to Transformators.scanClassesForTransformators and appends all it returns to
 * TRANSFORMATORS, so the list is filled before any caller can read it. findSuitableTransformators
 * walks whatever list it is given, usually that registry. It keeps each transformator whose input
 * problem class accepts the problem object, using a runtime instance check.
 */
package ch.selsatro.smood.app.ui;

import ch.selsatro.smood.app.ui.gui.app.trans.DecisionToSoopTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.Transformator;
import ch.selsatro.smood.app.ui.gui.app.trans.Transformators;
import ch.selsatro.smood.app.ui.gui.app.trans.bta.ConstraintBacktrackingTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.bta.MetaBTATransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.bta.ShortestSimplifiedConstraintBTA2aBacktrackingTransformator;
import ch.selsatro.smood.app.ui.gui.app.trans.soop.MaximalGravityValueTransformator;
import ch.selsatro.smood.app.ui.gui.app.trans.soop.MaximalNormalizedValueTransformator;
import ch.selsatro.smood.app.ui.gui.app.trans.soop.MinimalNormalizedValueTransformator;
import ch.selsatro.smood.app.ui.gui.app.trans.soop.SumOfExponentialBarriersTransformator;
import ch.selsatro.smood.app.ui.gui.app.trans.soop.SumOfGravityValuesTransformator;
import ch.selsatro.smood.app.ui.gui.app.trans.soop.SumOfSquaredGravityValuesTransformator;
import ch.selsatro.smood.app.ui.gui.app.trans.ColoringToSatTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.ILPToLPTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.IndependetSetToILPTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.InteriorPointForLPTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.LineqToLPTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.SatCrackerAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.SatToColoringTransformator2API;
import ch.selsatro.smood.app.ui.gui.app.trans.SatToGraphTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.SatToLPTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.SatToSignedLPTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.sooa.FletcherReevesTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.sooa.HestenesStiefelTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.sooa.NewtonTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.sooa.PolakRibiereTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.sooa.SteepestDecentTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.soop.CopToAdvancedSooaTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.soop.CopToSchoeningTransformatorAPI;
import ch.selsatro.smood.app.ui.gui.app.trans.soop.CopToSimulatedAnnlealingTransformatorAPI;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TRANSFORMATORS is public and mutable, so anything other code adds to it after initialisation
 * stays there for the rest of the run.
 */
public class IntelligentProblemSolver {

	private static final Logger LOGGER = LoggerFactory.getLogger(IntelligentProblemSolver.class);

	/**
	 * List of all registered transformators.
	 */
	public static final List<Transformator<Object, Object>> TRANSFORMATORS = new ArrayList<>();

	/**
	 * Java cannot create an array of a generic Class type directly, so a raw Class array is
	 * created and cast, which needs the unchecked suppression. The scan reads this array once,
	 * during class initialisation, so replacing elements later does not change TRANSFORMATORS.
	 */
	@SuppressWarnings("unchecked")
	public static final Class<Transformator<Object, Object>>[] transformatorClasses = new Class[] {
			MetaBTATransformatorAPI.class, ShortestSimplifiedConstraintBTA2aBacktrackingTransformator.class,
			ConstraintBacktrackingTransformatorAPI.class, DecisionToSoopTransformatorAPI.class,
			SatCrackerAPI.class, SatToColoringTransformator2API.class,

			SatToLPTransformatorAPI.class, SatToSignedLPTransformatorAPI.class, SatToGraphTransformatorAPI.class,
			IndependetSetToILPTransformatorAPI.class, LineqToLPTransformatorAPI.class, ILPToLPTransformatorAPI.class,
			InteriorPointForLPTransformatorAPI.class, ColoringToSatTransformatorAPI.class,
			MaximalGravityValueTransformator.class, MaximalNormalizedValueTransformator.class,
			MinimalNormalizedValueTransformator.class, SumOfGravityValuesTransformator.class,
			SumOfSquaredGravityValuesTransformator.class, SumOfExponentialBarriersTransformator.class,
			CopToSchoeningTransformatorAPI.class, CopToAdvancedSooaTransformatorAPI.class,
			CopToSimulatedAnnlealingTransformatorAPI.class, SteepestDecentTransformatorAPI.class,
			HestenesStiefelTransformatorAPI.class, FletcherReevesTransformatorAPI.class, PolakRibiereTransformatorAPI.class,
			NewtonTransformatorAPI.class };

	static {
		// Runs once, when the class is first initialised. The list starts empty, so afterwards it
		// holds exactly the elements the scan returned, in the scan's order.
		TRANSFORMATORS.addAll(Transformators.scanClassesForTransformators(transformatorClasses));
		// The list's toString calls each transformator's own toString, so the log shows whatever
		// those print.
		LOGGER.info("list of transformators: {}", TRANSFORMATORS);
	}

	/**
	 * Returns those transformators whose input problem type accepts the given problem.
	 */
	public static final List<Transformator<Object, Object>> findSuitableTransformators(Object problem,
			List<Transformator<Object, Object>> transformators) {
		// A new list is built, so the caller's list is never modified, and matches keep their
		// input order.
		List<Transformator<Object, Object>> suitableTransformators = new ArrayList<>();
		for (Transformator<Object, Object> transformator : transformators) {
			// isInstance also accepts subclasses, so a transformator declaring a general input
			// class matches every more specific problem. A null problem matches nothing.
			if (transformator.inputProblem().isInstance(problem)) {
				suitableTransformators.add(transformator);
			}
		}
		// Never null: when nothing matches, or the input list is empty, the result is an empty
		// list.
		return suitableTransformators;
	}

}
