package ch.selsatro.smood.oa.sooa;

import ch.selsatro.smood.op.soop.MaxCliqueProblem;

/**
 * Base of algorithms for the maximum clique problem.
 * 
 * 
 */
public class MaxCliqueAlgorithm {

	protected MaxCliqueProblem optProblem = null;

	/**
	 * You should of course submit an optimization problem to this class.
	 * 
	 * @param optProblem
	 *            the maximum clique problem
	 */
	public MaxCliqueAlgorithm(MaxCliqueProblem optProblem) {
		this.optProblem = optProblem;
	}
}
