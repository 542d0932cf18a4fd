/*
 * Holds the parameter display name shared by the differentiable optimization transformators.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.sooa;

public abstract class AbstractDifferentiableTransformatorAPI {
	public static final String NUMBER_OF_TRIALS = "number of trials";
}
