/*
 * Holds the parameter display names shared by the trial-based transformator classes that extend
 * it.
 */
package ch.selsatro.smood.app.ui.gui.app.trans.soop;

public class TrialBasedTransformator {

	public static final String NUMBER_OF_TRIALS = "number of trials";

	public static final String TIME_PER_TRIAL = "time per trial";

}
