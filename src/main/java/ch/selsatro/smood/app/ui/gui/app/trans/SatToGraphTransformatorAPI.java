/*
 * Publishes the SAT-to-independent-set reduction for reflective scanning, using raw types for both
 * input and output and taking no extra parameters.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.cop.csoop.MaximalIndependentSetProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.trans.SatToGraphTransformator;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;

public class SatToGraphTransformatorAPI {

    @Description("to independet set")
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = SatProblem.class)
    public static final MaximalIndependentSetProblem toIndependentSet(
	    @Ignore
	    final SatProblem satProblem) {
	// No interpreter annotation is present, so the scanned transformator reports a null
	// interpreter.
	return SatToGraphTransformator.toIndependentSet(satProblem);
    }

}
