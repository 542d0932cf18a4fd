/*
 * Line search that picks the factor lambda for point + lambda * vector. Each round it probes the
 * points one step width either side of the current lambda, keeps whichever probe the comparator
 * says dominates the best score so far, and then halves the width. Points are built with
 * MapPointLinearAlgebraProvider, and the result is the lambda, not the point.
 */
package ch.selsatro.smood.oa;

import ch.selsatro.smood.comp.Comparator;
import ch.selsatro.smood.fun.Function;
import ch.selsatro.smood.math.linalg.LinearAlgebraProvider;
import ch.selsatro.smood.math.linalg.MapPointLinearAlgebraProvider;
import ch.selsatro.smood.point.Point;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is an implementation of a iterative binary search.
 * 
 * 
 */
public class BinarySearch {
	private static final Logger LOGGER = LoggerFactory.getLogger(BinarySearch.class);
	/**
	 * the configurable number of steps for the binary search
	 */
	protected static int BINARY_SEARCH_STEPS = 60;

	/**
	 * Searches the best lambda on the line <code>point + lambda * vector</code>
	 * between <code>lowerLambda</code> and <code>upperLambda</code>.
	 */
	public static final <V, R> double binarySearchOptimization(Function<Point<V, ? extends Number>, R> function,
			Comparator<? super R> comparator, Point<V, ? extends Number> point, Point<V, ? extends Number> vector, double lowerLambda,
			double upperLambda) {
		final LinearAlgebraProvider<Point<V, ? extends Number>, Number> linalgProvider = new MapPointLinearAlgebraProvider<V>();

		double lambda = (lowerLambda + upperLambda) / 2d;
		// Starting at the midpoint with a quarter of the interval, the steps add up to less than
		// half the interval, so lambda stays within [lower, upper]: for 0 and 4, lambda starts at
		// 2 with width 1, probes 3 and 1, then width 0.5.
		double stepwidth = (upperLambda - lowerLambda) / 4d;

		Point<V, ? extends Number> tempPoint = linalgProvider.add(point, linalgProvider.multiplyWithScalar(vector, lambda));
		R bestScore = function.valueOf(tempPoint);
		LOGGER.trace("initial score: {}", bestScore);

		for (int i = 0; i < BINARY_SEARCH_STEPS; i++) {
			double newLambda = lambda;

			final double tempLambda1 = lambda + stepwidth;
			final Point<V, ? extends Number> tempPoint1 = linalgProvider.add(point, linalgProvider.multiplyWithScalar(vector, tempLambda1));
			final R tempScore1 = function.valueOf(tempPoint1);
			if (comparator.dominates(tempScore1, bestScore)) {
				bestScore = tempScore1;
				newLambda = tempLambda1;
				LOGGER.trace("best point (1): {}", tempPoint1);
			}

			final double tempLambda2 = lambda - stepwidth;
			final Point<V, ? extends Number> tempPoint2 = linalgProvider.add(point, linalgProvider.multiplyWithScalar(vector, tempLambda2));
			final R tempScore2 = function.valueOf(tempPoint2);
			if (comparator.dominates(tempScore2, bestScore)) {
				bestScore = tempScore2;
				newLambda = tempLambda2;
				LOGGER.trace("best point (2): {}", tempPoint2);
			}
			lambda = newLambda;
			stepwidth = stepwidth / 2;
		}
		LOGGER.trace("search is finished.");
		return lambda;
	}
}
