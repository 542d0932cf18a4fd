/*
 * Exposes one static entry point, registered through Transformator for DecisionProblem sources,
 * that solves a decision problem by constraint backtracking and returns the resulting point.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.bta;

import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator;
import ch.selsatro.smood.da.bta.BacktrackingAlgorithm;
import ch.selsatro.smood.da.bta.ConstraintBacktrackingAlgorithm;
import ch.selsatro.smood.dp.DecisionProblem;
import ch.selsatro.smood.point.Point;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class ConstraintBacktrackingTransformatorAPI {

	public static final String DESCRIPTION = "${constraint.after.constraint.bta}";

	@Transformator(source = DecisionProblem.class)
	@Description(ConstraintBacktrackingTransformatorAPI.DESCRIPTION)
	public static final Point transform(final @Ignore DecisionProblem decProblem) throws Exception {
		// The problem is passed both whole and as the source of its possibilities; whatever
		// findSolution returns or throws reaches the caller unchanged.
		final BacktrackingAlgorithm decAlg = new ConstraintBacktrackingAlgorithm<>(decProblem,
				decProblem.getPossibilities());

		return decAlg.findSolution();
	}

}
