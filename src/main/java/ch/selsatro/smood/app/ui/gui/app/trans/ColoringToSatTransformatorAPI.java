/*
 * Exposes one coloring-to-SAT reduction as an annotated static method, so that the reflective
 * scanner in Transformators can wrap it in a DynamicTransformator that passes the source problem
 * as the first argument.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.trans.ColoringToSatTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class ColoringToSatTransformatorAPI {

    public static final String DESCRIPTION = "reduce to k-SAT";

    @Description(DESCRIPTION)
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = MinimalColoringProblem.class)
    public static final SatProblem<Integer> transformSimply(
	    @Ignore final MinimalColoringProblem<Integer> colProblem) {
	// The color bound is read from the problem itself, so the method takes no further argument;
	// the effect of the trailing true is decided inside ColoringToSatTransformator.
	return ColoringToSatTransformator.transform(colProblem, colProblem.maximalyAllowedColors(), true);
    }

}
