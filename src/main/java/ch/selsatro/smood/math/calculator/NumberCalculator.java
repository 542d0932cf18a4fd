/*
 * Calculator over Number that converts each input to Double and runs DoubleCalculator, so add(1,
 * 2.5f) yields 3.5 as a Double.
 */
package ch.selsatro.smood.math.calculator;

public class NumberCalculator extends ValueExtractorBasedCalculator<Number, Double> {
	public static final NumberCalculator INSTANCE = new NumberCalculator();

	protected NumberCalculator() {
		super(DoubleCalculator.INSTANCE, DoubleFromNumberValueExtractor.INSTANCE);
	}

	@Override
	public Class<Number> getInputType() {
		return Number.class;
	}

	@Override
	protected Class<? extends Double> getOutputType() {
		return Double.class;
	}
}
