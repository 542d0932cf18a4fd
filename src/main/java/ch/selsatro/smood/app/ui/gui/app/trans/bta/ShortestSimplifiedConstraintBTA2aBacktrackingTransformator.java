/*
 * Exposes a static entry point, registered through Transformator for DecisionProblem sources, that
 * solves a decision problem with ShortestSimplifiedConstraintBTA2a.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.bta;

import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator;
import ch.selsatro.smood.da.bta.BacktrackingAlgorithm2;
import ch.selsatro.smood.da.bta.ShortestSimplifiedConstraintBTA2a;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class ShortestSimplifiedConstraintBTA2aBacktrackingTransformator {

	public static final String DESCRIPTION = "${shortest.simplified.constraint.bta}";

	@Transformator(source = DecisionProblem.class)
	@Description(ShortestSimplifiedConstraintBTA2aBacktrackingTransformator.DESCRIPTION)
	public static final Point transform(final @Ignore DecisionProblem decProblem) throws Exception {
		// Unlike the constructor-based variants, a static factory builds the algorithm, and it
		// receives only the constraints and possibilities, not the problem itself; findSolution's
		// result or exception goes straight to the caller.
		final BacktrackingAlgorithm2 decAlg = ShortestSimplifiedConstraintBTA2a.create(decProblem.getConstraints(),
				decProblem.getPossibilities());

		return decAlg.findSolution();
	}

}
