/*
 * Singleton extractor that turns any Number into a Double via doubleValue, e.g. Integer 3 becomes
 * 3.0, and builds Double arrays through ValueExtractors.
 */
package ch.selsatro.smood.math.calculator;

public class DoubleFromNumberValueExtractor implements ValueExtractor<Number, Double> {
	public static final DoubleFromNumberValueExtractor INSTANCE = new DoubleFromNumberValueExtractor();

	private DoubleFromNumberValueExtractor() {
	}

	@Override
	public Double extractValue(final Number input) {
		return input.doubleValue();
	}

	@Override
	public Double[] extractValues(final Number... inputs) {
		return ValueExtractors.extractValues(this, Double.class, inputs);
	}

}
