package ch.selsatro.smood.igen.random;

import ch.selsatro.smood.constraint.ColoringConstraint;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.lang.Color;
import ch.selsatro.smood.point.ArrayPoint;
import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * some methods to create a random coloring graph. Coloring graphs refer to
 * problems, which try to minimize the number of connections between point that
 * have the same color. The aim of a problem generator is to create graphs which
 * have a solution with a given result.
 * 
 * 
 */
public final class RandomColoringGraphGenerator {

	private static final Logger LOGGER = LoggerFactory
	        .getLogger(RandomColoringGraphGenerator.class);

	/**
	 * random generator
	 */
	private final static Random rg = new Random();

	/**
	 * creates a number of random solutions
	 * 
	 * @param numberOfSolutions the number of solutions
	 * @return the solutions
	 */
	public final static Point<Integer, Color>[] randomSolutions(
	        int numberOfSolutions, int numberOfVariables, int numberOfColors) {
		// Generic arrays can't be created directly, hence the unchecked cast of a raw array.
		ArrayPoint<Color>[] result = (ArrayPoint<Color>[]) new ArrayPoint[numberOfSolutions];
		for (int i = 0; i < numberOfSolutions; i++) {
			result[i] = new ArrayPoint<Color>(ArrayFactory
			        .createRandomColorArray(numberOfVariables, numberOfColors));
		}
		return result;
	}

	/**
	 * creates a random coloring problem
	 * 
	 * @param numberOfVertices the number of vertices
	 * @param probability the probability if there is an edge between two
	 *            vertices.
	 * @param numberOfColors the number of colors
	 * @return the random instance
	 */
	public final static MinimalColoringProblem<Integer> randomColoringInstance(
	        int numberOfVertices, float probability, int numberOfColors) {
		AbstractGraph<Integer> graph = RandomGraphGenerator.randomGraph(
		        numberOfVertices, probability);
		return new MinimalColoringProblem<Integer>(graph, numberOfColors);
	}

	/**
	 * creates a random coloring instance, where the solutions are already given
	 * as random solutions.
	 * 
	 * @param numberOfSolutions the number of solutions
	 * @param numberOfVertices the number of vertices
	 * @param probability the probability if there is an edge
	 * @param numberOfColors the number of colors
	 * @return the random instance
	 */
	public final static MinimalColoringProblem<Integer> randomColoringInstanceWithSolutions(
	        int numberOfSolutions, int numberOfVertices, double probability,
	        int numberOfColors) {
		Point<Integer, Color>[] solutions = randomSolutions(numberOfSolutions,
		        numberOfVertices, numberOfColors);
		return randomColoringInstanceWithSolutions(solutions,
		        numberOfVertices, probability, numberOfColors);
	}

	/**
	 * creates a random coloring instance with given solutions (as arguments to
	 * this method).
	 * 
	 * @param solutions the solutions which satisfies the byproduct graph
	 * @param numberOfVertices the number of vertices in the graph
	 * @param probability the probability if there is an edge
	 * @param numberOfColors the number of colors vailable
	 * @return the random instance
	 */
	public final static MinimalColoringProblem<Integer> randomColoringInstanceWithSolutions(
	        Point<Integer, Color>[] solutions, int numberOfVertices,
	        double probability, int numberOfColors) {
		AbstractGraph<Integer> graph = new SparseGraph<Integer>(false);

		int variables = numberOfVertices;
		// This is the number of vertice pairs. For example, 10 vertices give 45.
		int constraintsToCreate = variables * (variables - 1) / 2;

		int satisfiable = 0;
		// Counts the pairs that every given solution satisfies. Only these can become edges below,
		// so the count bounds the target.
		for (int a = 0; a < variables; a++) {
			for (int b = a + 1; b < variables; b++) {
				if (new ColoringConstraint<Integer>(new Edge<Integer>(a, b))
				        .isSatisfied(solutions)) {
					satisfiable++;
				}
			}
		}
		// The target may be fractional, and the loop runs while i < target. For example, 45 * 0.3
		// = 13.5 yields 14 edges. Capping at satisfiable keeps the loop able to finish.
		double target = Math.min(constraintsToCreate * probability, satisfiable);

		// Draws random pairs until the target is reached. Pairs that are loops, already set or
		// violated by a solution are redrawn, so runs slow down as the free satisfiable pairs run
		// out.
		for (int i = 0, x, y; i < target;) {
			ColoringConstraint<Integer> constraint = null;
			x = rg.nextInt(numberOfVertices);
			y = rg.nextInt(numberOfVertices);
			if (x != y && !graph.isEdgeSet(x, y)) {
				Edge<Integer> edge = new Edge<Integer>(x, y);
				constraint = new ColoringConstraint<Integer>(edge);
				LOGGER.trace("creating constraint " + i + " (internaly :"
				        + constraint + " [" + x + "," + y + "])");
				if (constraint.isSatisfied(solutions)) {
					graph.setEdge(x, y);
					i++;
				}
			} else {
				// Loops and already-set pairs land here. Violated pairs are redrawn without a log
				// entry.
				LOGGER.debug("repeating constraint " + i);
			}

		}

		return new MinimalColoringProblem<Integer>(graph, numberOfColors);
	}

}
