package ch.selsatro.smood.igen.random;

import ch.selsatro.commons.error.ExceptionFactory;

import java.util.Arrays;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * a helper class to create a graph with orthogonal vectors.
 *
 *
 */
public class OrthogonalLabelingGraphGenerator {

    private static final Logger LOGGER = LoggerFactory.getLogger(OrthogonalLabelingGraphGenerator.class);
    /**
     * the random generator which creates the graph.
     */
    private final static Random rg = new Random();

    /**
     * checks if two vectors are orthogonal in R<sup>n</sup> (i.e. their skalar
     * product is 0).
     *
     * @param a the vectors
     * @param b the vectors
     * @return true if both vectors are orthogonal
     */
    public static boolean orthogonal(int[] a, int[] b) {
	// Dot product; b needs at least a.length entries.
	long sum = 0;
	for (int i = 0; i < a.length; i++) {
	    sum += a[i] * b[i];
	}

	if (sum == 0) {
	    return true;
	}
	return false;
    }

    /**
     * creates a number of random non-zero vectors.
     *
     * @param numberOfVectors the number of vectors
     * @param numberOfDimensions the number of dimensions
     * @param range the range of entries of the vectors
     * @return the vectors
     */
    public static final int[][] createVectors(int numberOfVectors,
	    int numberOfDimensions, int range) {
	int result[][] = new int[numberOfVectors][numberOfDimensions];

	// With zero dimensions the retry loop below could never find a non-zero vector, so this case
	// is rejected up front.
	if (numberOfDimensions == 0) {
	    throw ExceptionFactory.throwIllegalArgumentException("can't create orthogonal vectors in 0 dimensions!", LOGGER);
	}
	for (int i = 0; i < numberOfVectors;) {
	    int sum = 0;
	    // Redraws the whole vector until some entry is non-zero. Entries are uniform in [-range,
	    // range]; range 2 gives nextInt(5) - 2, i.e. -2..2. Range 0 only yields zeros, so range
	    // must be at least 1.
	    do {
		sum = 0;
		for (int j = 0; j < numberOfDimensions; j++) {
		    result[i][j] = rg.nextInt(2 * range + 1) - range;
		    sum += Math.abs(result[i][j]);
		}
	    } while (sum == 0);
	    for (int j = 0; j < numberOfDimensions; j++) {
		System.out.print(result[i][j] + " ");
	    }
	    System.out.println();

	    LOGGER.trace(Arrays.toString(result[i]));
	    i++;
	}
	return result;
    }
}
