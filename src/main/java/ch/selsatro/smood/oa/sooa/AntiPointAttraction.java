/*
 * Embeds the vertices of a coloring problem as random unit vectors in maximalyAllowedColors - 1
 * dimensions. For 30 rounds it moves both endpoints of each constraint away from their summed
 * vector and renormalizes, pushing connected vertices toward opposite directions. Constraint
 * vertices serve directly as row indices, so they must lie in 0 to numberOfVariables - 1.
 */
package ch.selsatro.smood.oa.sooa;

import ch.selsatro.smood.constraint.ColoringConstraint;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.math.linalg.BasicAlgebra;

import java.util.Collection;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is an implementation of an anti point attraction algorithm.
 * 
 * 
 */
public class AntiPointAttraction {
	private static final Logger LOGGER = LoggerFactory.getLogger(AntiPointAttraction.class);

	protected final MinimalColoringProblem<Integer> coloringProblem;
	final int numberOfVertices;
	final int numberOfEdges;

	protected int numberOfTrials = 1;

	/**
	 * You need to submit the graph coloring problem.
	 * 
	 * @param coloringProblem
	 *            the graph coloring problem to solve
	 */
	public AntiPointAttraction(MinimalColoringProblem<Integer> coloringProblem) {
		this.coloringProblem = coloringProblem;
		this.numberOfVertices = coloringProblem.getNumberOfVariables();
		this.numberOfEdges = coloringProblem.getNumberOfConstraints();
	}

	/**
	 * Sets the number of trials.
	 * 
	 * @param numberOfTrials
	 *            the number of trials
	 */
	public final void setNumberOfTrials(int numberOfTrials) {
		this.numberOfTrials = numberOfTrials;
	}

	/**
	 * Normalize all points.
	 */
	protected void normalize(double[][] points) {
		for (double[] element : points) {
			BasicAlgebra.INSTANCE.normalize(element);
		}
	}

	protected double[][] computeGradients(double[][] point, Collection<? extends ColoringConstraint<Integer>> constraints,
			int numberOfDimensions) {
		final double[][] gradients = new double[numberOfVertices][numberOfDimensions];
		double energy = 0;
		for (ColoringConstraint<Integer> constraint : constraints) {
			final int v1 = constraint.getVertice1();
			final int v2 = constraint.getVertice2();
			// Each constraint subtracts the pair's sum from both gradients, so a vertex collects
			// one term per constraint; the logged energy adds the squared lengths of these sums
			// and is zero when paired vectors are exactly opposite.
			final double[] sum = BasicAlgebra.INSTANCE.add(point[v1], point[v2]);
			final double length = BasicAlgebra.INSTANCE.length(sum);
			gradients[v1] = BasicAlgebra.INSTANCE.sub(gradients[v1], sum);
			gradients[v2] = BasicAlgebra.INSTANCE.sub(gradients[v2], sum);

			energy += length * length;
		}
		LOGGER.trace("gradient energy : " + energy);
		return gradients;
	}

	public double[][] optimize() {
		final int numberOfDimensions = coloringProblem.maximalyAllowedColors() - 1;
		final double[][] points = new double[numberOfVertices][numberOfDimensions];
		final Random rg = new Random();
		for (int i = 0; i < numberOfVertices; i++) {
			for (int j = 0; j < numberOfDimensions; j++) {
				points[i][j] = rg.nextDouble() - 0.5;
			}
		}
		normalize(points);
		for (int iter = 0; iter < 30; iter++) {
			double energySum = 0;
			// All gradients come from the points before any of them moves, so the order of updates
			// below does not change the round.
			final double[][] gradients = computeGradients(points, coloringProblem.getConstraints(), numberOfDimensions);
			for (int i = 0; i < points.length; i++) {
				// Example: p1 = (1, 0) and p2 = (0, 1) give the sum (1, 1); with step 0.25 they
				// become (0.75, -0.25) and (-0.25, 0.75), whose dot product -0.375 is below the
				// earlier 0.
				points[i] = BasicAlgebra.INSTANCE.add(points[i], BasicAlgebra.INSTANCE.multiplyWithScalar(gradients[i], 0.25));
				final double energy = BasicAlgebra.INSTANCE.length(gradients[i]);
				energySum += energy * energy;
			}
			normalize(points);
			energySum /= numberOfVertices;
		}
		return points;
	}
}
