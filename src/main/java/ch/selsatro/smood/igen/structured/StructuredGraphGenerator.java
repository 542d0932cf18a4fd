/*
 * Constructs fixed-shape test graphs: stars, complete cliques, one or two disjoint cliques within
 * a larger index range, rings, complete multipartite graphs and two cliques joined by bridge
 * edges. Each method creates a fresh graph, adds edges through nested loops over vertex indices
 * and returns it. Vertices are Integers except in the bridged variant, which uses String names.
 */
package ch.selsatro.smood.igen.structured;

import ch.selsatro.commons.error.ExceptionFactory;
import ch.selsatro.smood.graph.MatrixGraph;
import ch.selsatro.smood.graph.SparseGraph;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StructuredGraphGenerator {

  private static final Logger LOGGER = LoggerFactory.getLogger(StructuredGraphGenerator.class);

  public final static SparseGraph<Integer> spread(final int numberOfVertices, final int center) {
    SparseGraph<Integer> graph = new SparseGraph<Integer>(false);
    // Star: center joins every other index in 0..n-1, e.g. n 4 with center 0 gives 0-1, 0-2, 0-3.
    for (int i = 0; i < numberOfVertices; i++) {
      if (i != center) {
        graph.setEdge(center, i);
      }
    }
    return graph;
  }

  public final static MatrixGraph completeClique(final int numberOfVertices) {
    // Fewer than two vertices would leave no edge.
    if (numberOfVertices < 2) {
      throw ExceptionFactory.throwIllegalArgumentException("number of vertices must be at least 2!", LOGGER);
    }
    MatrixGraph graph = new MatrixGraph(numberOfVertices);
    for (int i = 0; i < numberOfVertices; i++) {
      // Each unordered pair is set once, giving n(n-1)/2 edges, e.g. 6 for n 4.
      for (int j = i + 1; j < numberOfVertices; j++) {
        graph.setEdge(i, j);
      }
    }
    // Sanity check that the matrix graph reports exactly the requested vertex count.
    if (graph.getNumberOfVertices() != numberOfVertices) {
      throw ExceptionFactory.throwAssertionError(graph.getVertices().toString(), LOGGER);
    }
    return graph;
  }

  public final static SparseGraph<Integer> partialClique(final int numberOfVertices, final int size) {
    assert size <= numberOfVertices;
    SparseGraph<Integer> graph = new SparseGraph<Integer>(false);
    for (int i = 0; i < numberOfVertices; i++) {
      for (int j = 0; j < numberOfVertices; j++) {
        // Both orders and i == j are visited; the diagonal pass below removes the self-loops this
        // creates.
        if (i < size && j < size) {
          graph.setEdge(i, j);
        }
      }
    }
    graph.clearDiagonalElements();
    return graph;
  }

  public final static SparseGraph<Integer> partialCliques(final int numberOfVertices, final int size1, final int size2) {
    assert size1 + size2 <= numberOfVertices;
    SparseGraph<Integer> graph = new SparseGraph<Integer>(false);
    for (int i = 0; i < numberOfVertices; i++) {
      for (int j = 0; j < numberOfVertices; j++) {
        if (i < size1 && j < size1) {
          graph.setEdge(i, j);
        }
        // The second clique covers size1..size1+size2-1, e.g. sizes 2 and 3 give {0,1} and
        // {2,3,4}.
        if (i >= size1 && j >= size1 && i < size1 + size2 && j < size1 + size2) {
          graph.setEdge(i, j);
        }
      }
    }
    graph.clearDiagonalElements();
    return graph;
  }

  public final static SparseGraph<Integer> ring(final int numberOfVertices) {
    SparseGraph<Integer> graph = new SparseGraph<Integer>(false);
    for (int i = 0; i < numberOfVertices - 1; i++) {
      graph.setEdge(i, i + 1);
    }
    // Closing edge; with 4 vertices the ring is 0-1, 1-2, 2-3, 0-3.
    graph.setEdge(0, numberOfVertices - 1);
    return graph;
  }

  public final static SparseGraph<Integer> completeMultipartiteGraph(final int numberOfParts, final int numberOfVerticesPerPart) {
    int numberOfVertices = numberOfParts * numberOfVerticesPerPart;
    int[][] vertices = new int[numberOfParts][numberOfVerticesPerPart];
    int counter = 0;
    for (int i = 0; i < numberOfParts; i++) {
      for (int j = 0; j < numberOfVerticesPerPart; j++) {
        // Part-major numbering: part i holds i*k..i*k+k-1, e.g. 2 parts of 2 give {0,1} and {2,3}.
        vertices[i][j] = counter++;
      }
    }
    assert counter == numberOfVertices;
    SparseGraph<Integer> graph = new SparseGraph<Integer>(false);
    for (int partA = 0; partA < numberOfParts; partA++) {
      // Only pairs of distinct parts are linked, so no edge lies inside a part; the example yields
      // 0-2, 0-3, 1-2, 1-3.
      for (int partB = partA + 1; partB < numberOfParts; partB++) {
        for (int vertexA = 0; vertexA < numberOfVerticesPerPart; vertexA++) {
          for (int vertexB = 0; vertexB < numberOfVerticesPerPart; vertexB++) {
            graph.setEdge(vertices[partA][vertexA], vertices[partB][vertexB]);
          }
        }
      }
    }
    return graph;
  }

  public final static SparseGraph<String> bridgedCompleteClique(final int numberOfVertices, final int numberOfBridges) {
    SparseGraph<String> graph = new SparseGraph<String>(false);
    for (String prefix : new String[] {"a", "b"}) {
      for (int i = 0; i < numberOfVertices; i++) {
        for (int j = i + 1; j < numberOfVertices; j++) {
          // Vertex names are prefix plus index, giving a0..a(n-1) and b0..b(n-1).
          graph.setEdge(prefix + i, prefix + j);
        }
      }
    }
    for (int i = 0; i < numberOfBridges; i++) {
      // Bridge i joins a-vertex i to b-vertex i, e.g. a0 to b0.
      graph.setEdge("a" + i, "b" + i);
    }
    return graph;
  }
}
