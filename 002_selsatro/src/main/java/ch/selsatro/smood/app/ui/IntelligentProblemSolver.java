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
import ch.selsatro.smood.trans.ColoringToSatTransformator;
import ch.selsatro.smood.trans.ILPToLPTransformator;
import ch.selsatro.smood.trans.IndependetSetToILPTransformator;
import ch.selsatro.smood.trans.InteriorPointForLPTransformator;
import ch.selsatro.smood.trans.LineqToLPTransformator;
import ch.selsatro.smood.trans.SatCracker;
import ch.selsatro.smood.trans.SatToColoringTransformator2;
import ch.selsatro.smood.trans.SatToGraphTransformator;
import ch.selsatro.smood.trans.SatToLPTransformator;
import ch.selsatro.smood.trans.SatToSignedLPTransformator;
import ch.selsatro.smood.trans.sooa.FletcherReevesTransformator;
import ch.selsatro.smood.trans.sooa.HestenesStiefelTransformator;
import ch.selsatro.smood.trans.sooa.NewtonTransformator;
import ch.selsatro.smood.trans.sooa.PolakRibiereTransformator;
import ch.selsatro.smood.trans.sooa.SteepestDecentTransformator;
import ch.selsatro.smood.trans.soop.CopToAdvancedSooaTransformator;
import ch.selsatro.smood.trans.soop.CopToSchoeningTransformator;
import ch.selsatro.smood.trans.soop.CopToSimulatedAnnlealingTransformator;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntelligentProblemSolver {

	private static final Logger LOGGER = LoggerFactory.getLogger(IntelligentProblemSolver.class);

	/**
	 * List of all registered transformators.
	 */
	public static final List<Transformator<Object, Object>> TRANSFORMATORS = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public static final Class<Transformator<Object, Object>>[] transformatorClasses = new Class[] {
			MetaBTATransformatorAPI.class, ShortestSimplifiedConstraintBTA2aBacktrackingTransformator.class,
			ConstraintBacktrackingTransformatorAPI.class, DecisionToSoopTransformatorAPI.class,
			SatCracker.class, SatToColoringTransformator2.class,

			SatToLPTransformator.class, SatToSignedLPTransformator.class, SatToGraphTransformator.class,
			IndependetSetToILPTransformator.class, LineqToLPTransformator.class, ILPToLPTransformator.class,
			InteriorPointForLPTransformator.class, ColoringToSatTransformator.class,
			MaximalGravityValueTransformator.class, MaximalNormalizedValueTransformator.class,
			MinimalNormalizedValueTransformator.class, SumOfGravityValuesTransformator.class,
			SumOfSquaredGravityValuesTransformator.class, SumOfExponentialBarriersTransformator.class,
			CopToSchoeningTransformator.class, CopToAdvancedSooaTransformator.class,
			CopToSimulatedAnnlealingTransformator.class, SteepestDecentTransformator.class,
			HestenesStiefelTransformator.class, FletcherReevesTransformator.class, PolakRibiereTransformator.class,
			NewtonTransformator.class };

	static {
		TRANSFORMATORS.addAll(Transformators.scanClassesForTransformators(transformatorClasses));
		LOGGER.info("list of transformators: {}", TRANSFORMATORS);
	}

	/**
	 * Returns those transformators whose input problem type accepts the given problem.
	 */
	public static final List<Transformator<Object, Object>> findSuitableTransformators(Object problem,
			List<Transformator<Object, Object>> transformators) {
		List<Transformator<Object, Object>> suitableTransformators = new ArrayList<>();
		for (Transformator<Object, Object> transformator : transformators) {
			if (transformator.inputProblem().isInstance(problem)) {
				suitableTransformators.add(transformator);
			}
		}
		return suitableTransformators;
	}

}
