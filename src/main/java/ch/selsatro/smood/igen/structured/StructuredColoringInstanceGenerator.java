/*
 * Builds minimal-coloring problems on Integer vertices, either on a complete clique or on a graph
 * grown from planted color assignments. The planted variant tests every unordered vertex pair and
 * adds it as an edge when the coloring constraint on that pair is satisfied by the given
 * solutions. It then checks each solution against the resulting MinimalColoringProblem and fails
 * with an AssertionError otherwise.
 */
package ch.selsatro.smood.igen.structured;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.constraint.ColoringConstraint;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.graph.AbstractGraph;
import ch.selsatro.smood.graph.Edge;
import ch.selsatro.smood.graph.SparseGraph;
import ch.selsatro.smood.igen.random.RandomColoringGraphGenerator;
import ch.selsatro.smood.lang.Color;
import ch.selsatro.smood.point.Point;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StructuredColoringInstanceGenerator {

  private static final Logger LOGGER = LoggerFactory.getLogger(StructuredColoringInstanceGenerator.class);

  public final static MinimalColoringProblem<Integer> completeClique(final int numberOfVertices) {
    AbstractGraph<Integer> graph = StructuredGraphGenerator.completeClique(numberOfVertices);
    // The clique is built with numberOfVertices passed as the color count, e.g. 5 vertices and 5
    // colors.
    return new MinimalColoringProblem<Integer>(graph, numberOfVertices);
  }

  public final static MinimalColoringProblem<Integer> floodedColoringInstanceWithSolutions(final int numberOfSolutions,
      final int numberOfVertices, final int numberOfColors) {
    Point[] solutions = RandomColoringGraphGenerator.randomSolutions(numberOfSolutions, numberOfVertices, numberOfColors);
    return floodedColoringInstanceWithSolutions(solutions, numberOfVertices, numberOfColors);
  }

  public final static MinimalColoringProblem<Integer> floodedColoringInstanceWithSolutions(final Point<Integer, Color>[] solutions,
      final int numberOfVertices, final int numberOfColors) {
    AbstractGraph<Integer> graph = new SparseGraph<Integer>(false);
    ColoringConstraint<Integer> constraint = null;
    for (int x = 0; x < numberOfVertices; x++) {
      // y starts at x + 1, so each pair is tested once and no self-loop arises; 4 vertices test 6
      // pairs.
      for (int y = x + 1; y < numberOfVertices; y++) {
        Edge<Integer> edge = new Edge<Integer>(x, y);
        constraint = new ColoringConstraint<Integer>(edge);
        // The constraint object serves only as a probe; the graph stores just the edge.
        if (constraint.isSatisfied(solutions)) {
          graph.setEdge(x, y);
        }
      }
    }
    MinimalColoringProblem<Integer> colProblem = new MinimalColoringProblem<Integer>(graph, numberOfColors);
    for (Point<Integer, Color> solution : solutions) {
      if (!colProblem.isFeasible(solution)) {
        throw ExceptionFactory.throwAssertionError("created instance is not feasible!", LOGGER);
      }
    }
    return colProblem;
  }
}
