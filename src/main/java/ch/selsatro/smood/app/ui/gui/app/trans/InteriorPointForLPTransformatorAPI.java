/*
 * Exposes the interior-point helper transformation on linear inequality problems, taking one
 * double parameter, the slack limit, whose range annotation declares a lower bound of 0.0.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.dp.LinearInequalityProblem;
import ch.selsatro.smood.trans.InteriorPointForLPTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.DoubleRange;

public class InteriorPointForLPTransformatorAPI {

    public static final String SLACK_LIMIT = "slack limit";
    public static final String DESCRIPTION = "helps finding an interior point of an LP";

    @Description(DESCRIPTION)
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = LinearInequalityProblem.class)
    public static final <V extends Comparable<V>, N extends Number> LinearInequalityProblem<V, N> transformStaticaly(
	    @Ignore final LinearInequalityProblem<V, N> ilpProblem,

	    @Name(SLACK_LIMIT) @DoubleRange(lowerBound = 0.0)
	    final double slackLimit) {
	// The slack limit is passed on unchanged, and the result keeps the input's type parameters V
	// and N.
	return InteriorPointForLPTransformator.transformStaticaly(ilpProblem,
		slackLimit);
    }



}
