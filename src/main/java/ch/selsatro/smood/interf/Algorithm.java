/*
 * Declares the problem class handled, plus abort request and query.
 */
package ch.selsatro.smood.interf;

public interface Algorithm<P> {
	Class<? extends P> solvesProblem();
	void abortMission();
	boolean isMissionAborted();
}
