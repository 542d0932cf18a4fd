/*
 * Registers a reduction from a SAT instance over any comparable variable type to a coloring
 * problem whose vertices are Strings; the scanner creates the ColorsAsBooleanInterpreter named by
 * the annotation and attaches it.
 */
package ch.selsatro.smood.app.ui.gui.app.trans;

import ch.selsatro.smood.app.ui.gui.app.interpret.ColorsAsBooleanInterpreter;
import ch.selsatro.smood.app.ui.gui.app.trans.annotation.Interpreter;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.trans.SatToColoringTransformator2;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Ignore;
import ch.selsatro.ui.common.annotation.Name;

public class SatToColoringTransformator2API {

    public static final String DESCRIPTION = "reduce to 3-COLORING";

    @Description(DESCRIPTION)
    @ch.selsatro.smood.app.ui.gui.app.trans.annotation.Transformator(source = SatProblem.class)
    @Interpreter(ColorsAsBooleanInterpreter.class)
    public static final <V extends Comparable<V>> MinimalColoringProblem<String> transform(
	    @Ignore
	    @Name("k-SAT problem")
	    final SatProblem<V> satProblem) {
	// Whatever the input's variable type V is, the coloring problem is typed by String, so the
	// return type carries no V.
	return SatToColoringTransformator2.transform(satProblem);
    }

}
