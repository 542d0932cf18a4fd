package ch.selsatro.smood.oa.sooa.gba;

import ch.selsatro.smood.comp.SingleObjectiveComparator;
import ch.selsatro.smood.interf.math.Differentiable;
import ch.selsatro.smood.math.linalg.MapPointLinearAlgebraProvider;
import ch.selsatro.smood.oa.sooa.SingleObjectiveOptimizationAlgorithm;
import ch.selsatro.smood.op.soop.SingleObjectiveOptimizationProblem;
import ch.selsatro.smood.point.MapPoint;
import ch.selsatro.smood.point.Point;

import java.util.Random;

/**
 * The base of the algorithms that follow the gradient of a differentiable problem from a random start point in
 * [0, 1) for every variable.
 *
 * @param <V>
 *            the variable type
 * @param <O>
 *            the problem type
 */
public abstract class GenericGradientBasedAlgorithm<V extends Comparable<V>, O extends SingleObjectiveOptimizationProblem<V, Number> & Differentiable<V, Number>>
		extends SingleObjectiveOptimizationAlgorithm<V, Number, O> {

	/** at most so many steps a trial */
	protected static final int MAXIMAL_NUMBER_OF_STEPS = 1000;

	/** a gradient shorter than this is taken for zero */
	protected static final double EPSILON = 1e-9;

	/**
	 * Bounds the halving, the doubling (together with the halving at twice this count) and the
	 * rounds of ternary search. Sixty halvings take the step from 1 down to about 8.7e-19.
	 */
	private static final int MAXIMAL_NUMBER_OF_STEP_CHANGES = 60;

	protected static final Random rg = new Random();

	protected final MapPointLinearAlgebraProvider<V> linalgProvider = new MapPointLinearAlgebraProvider<V>();

	public GenericGradientBasedAlgorithm(final O optProblem, final SingleObjectiveComparator comparator) {
		super(optProblem, comparator);
	}

	protected final Point<V, Number> randomStartPoint() {
		final Point<V, Number> point = new MapPoint<V, Number>();
		for (final V variable : getVariables()) {
			// Each coordinate is drawn uniformly from [0, 1), whatever the problem's domain is.
			point.setValue(variable, rg.nextDouble());
		}
		return point;
	}

	protected final Point<V, ? extends Number> gradient(final Point<V, ? extends Number> point) {
		return getOptimizationProblem().gradient(point);
	}

	/**
	 * @return the direction in which the value improves: against the gradient when minimizing, along it when
	 *         maximizing
	 */
	protected final Point<V, ? extends Number> improvingDirection(final Point<V, ? extends Number> gradient) {
		return getComparator().minimizationModeActivated() ? linalgProvider.multiplyWithScalar(gradient, -1) : gradient;
	}

	private boolean isBetter(final double value, final double otherValue) {
		// Means strictly better. An equal value never counts, so flat stretches stop the halving
		// and the doubling.
		return value != otherValue && getComparator().betterOrEqual(value, otherValue);
	}

	private Point<V, ? extends Number> move(final Point<V, ? extends Number> point,
			final Point<V, ? extends Number> direction, final double step) {
		// sub(point, direction * (-step)) equals point + step * direction.
		return linalgProvider.sub(point, linalgProvider.multiplyWithScalar(direction, -step));
	}

	/**
	 * @return the point moved along the direction by the step that improves its value most: a trial step is halved
	 *         until it improves the value, doubled while that improves it further, and the best step between 0 and
	 *         twice the trial step is then narrowed down by ternary search; the point itself if no step improves it
	 */
	protected final Point<V, ? extends Number> lineSearch(final Point<V, ? extends Number> point,
			final Point<V, ? extends Number> direction) {
		// Step 0 gives the value at the point itself, as a baseline for the steps below.
		final double value = valueAt(point, direction, 0);
		double step = 1;
		double stepValue = valueAt(point, direction, step);
		int changes = 0;
		// Halve from step 1 until a step strictly improves the value. After
		// MAXIMAL_NUMBER_OF_STEP_CHANGES failed halvings, the unchanged instance is returned and
		// callers detect it by reference.
		while (!isBetter(stepValue, value)) {
			if (changes++ >= MAXIMAL_NUMBER_OF_STEP_CHANGES) {
				return point;
			}
			step /= 2;
			stepValue = valueAt(point, direction, step);
		}
		double doubledStepValue = valueAt(point, direction, 2 * step);
		// Double while that improves further. changes keeps counting from the halving, so both
		// phases together stop at 2 * MAXIMAL_NUMBER_OF_STEP_CHANGES.
		while (isBetter(doubledStepValue, stepValue) && changes++ < 2 * MAXIMAL_NUMBER_OF_STEP_CHANGES) {
			step *= 2;
			stepValue = doubledStepValue;
			doubledStepValue = valueAt(point, direction, 2 * step);
		}
		// Ternary search on [0, 2 * step]. Each round keeps two thirds of the interval, so 60
		// rounds shrink it by (2/3)^60, about 2.7e-11.
		double lower = 0;
		double upper = 2 * step;
		for (int i = 0; i < MAXIMAL_NUMBER_OF_STEP_CHANGES; i++) {
			final double third = (upper - lower) / 3;
			// Drops the upper third only when the lower probe is strictly better; on a tie the
			// lower third is dropped.
			if (isBetter(valueAt(point, direction, lower + third), valueAt(point, direction, upper - third))) {
				upper -= third;
			} else {
				lower += third;
			}
		}
		final double middle = (lower + upper) / 2;
		// Takes the middle only if it beats the trial step, so the result is never worse than the
		// trial step, which already improved on the start value.
		return move(point, direction, isBetter(valueAt(point, direction, middle), stepValue) ? middle : step);
	}

	private double valueAt(final Point<V, ? extends Number> point, final Point<V, ? extends Number> direction,
			final double step) {
		return getOptimizationProblem().valueOf(move(point, direction, step));
	}

	protected static <V> Point<V, Number> toPoint(final Point<V, ? extends Number> point) {
		// Copies into a new MapPoint with Number values.
		return new MapPoint<V, Number>(point);
	}
}
