/*
 * Runs a backtracking search as a task and reports the outcome to a PointReceiver. A found point
 * is passed with the flag true, while an unsatisfiable instance triggers markUnsatisfiable. An
 * abort is only logged, and the receiver gets no call.
 */
package ch.selsatro.smood.da.bta;

import ch.selsatro.smood.lang.UnsatisfiableInstanceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BacktrackingAlgorithmRunnable<V extends Comparable<V>, T> implements Runnable {
	
	private final BacktrackingAlgorithm2<V, T, ?> algorithm;
	private final PointReceiver<V, T> pointReveicer;

	private final static Logger LOGGER = LoggerFactory.getLogger(BacktrackingAlgorithmRunnable.class);

	public BacktrackingAlgorithmRunnable(final BacktrackingAlgorithm2<V, T, ?> algorithm, final PointReceiver<V, T> pointReveicer) {
		super();
		this.algorithm = algorithm;
		this.pointReveicer = pointReveicer;
	}


	@Override
	public void run() {
		try {
			// The receiver gets the point before the log line, so a logging failure cannot
			// withhold the result.
			pointReveicer.receivePoint(algorithm.findSolution(), true);
			LOGGER.warn("Algorithm of type {} found the solution and is aborting the mission!", algorithm.getClass().getSimpleName());
		} catch (UnsatisfiableInstanceException e) {
			LOGGER.warn("Algorithm of type {} detected the unsatisfiability of the decision problem and is aborting the mission!", algorithm.getClass().getSimpleName());
			pointReveicer.markUnsatisfiable();
		} catch (MissionAbortedException e) {
			LOGGER.warn("algorithm has received 'abort mission' signal");
		}
		
		
	}


	
	
}
