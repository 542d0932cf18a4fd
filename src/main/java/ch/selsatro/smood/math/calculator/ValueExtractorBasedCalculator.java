package ch.selsatro.smood.math.calculator;

public abstract class ValueExtractorBasedCalculator<I, O extends I> implements Calculator<I> {
	/**
	 * Wrapped calculator that does the actual arithmetic on converted values.
	 */
	private final Calculator<O> calculator;
	private final ValueExtractor<I, O> valueExtractor;

	protected ValueExtractorBasedCalculator(final Calculator<O> calculator, final ValueExtractor<I, O> valueExtractor) {
		this.calculator = calculator;
		this.valueExtractor = valueExtractor;
	}

	@Override
	public Class<I> getInputType() {
		return null;
	}

	/**
	 * Component type for the converted arrays; it must match what the extractor returns, otherwise
	 * storing into the array throws ArrayStoreException.
	 */
	protected abstract Class<? extends O> getOutputType();

	@SafeVarargs
	@Override
	public final I add(final I... values) {
		// An empty argument list becomes an empty O array, so the wrapped calculator's own empty
		// rule applies, e.g. 0.0 with DoubleCalculator.
		return calculator.add(ValueExtractors.extractValues(valueExtractor, getOutputType(), values));
	}

	@Override
	public final I sub(final I x, final I y) {
		return calculator.sub(valueExtractor.extractValue(x), valueExtractor.extractValue(y));
	}

	@SafeVarargs
	@Override
	public final I mul(final I... values) {
		return calculator.mul(ValueExtractors.extractValues(valueExtractor, getOutputType(), values));
	}

	@Override
	public final I div(final I x, final I y) {
		return calculator.div(valueExtractor.extractValue(x), valueExtractor.extractValue(y));
	}

	@Override
	public final I abs(final I value) {
		return calculator.abs(valueExtractor.extractValue(value));
	}

	@Override
	public final I power(final I x, final Double exponent) {
		return calculator.power(valueExtractor.extractValue(x), exponent);
	}

	@Override
	public final I exp(final I value) {
		return calculator.exp(valueExtractor.extractValue(value));
	}

	@Override
	public final I log(final I value) {
		return calculator.log(valueExtractor.extractValue(value));
	}

	@Override
	public final I sqrt(final I value) {
		return calculator.sqrt(valueExtractor.extractValue(value));
	}

	@Override
	public final I sin(final I value) {
		return calculator.sin(valueExtractor.extractValue(value));
	}

	@Override
	public final I cos(final I value) {
		return calculator.cos(valueExtractor.extractValue(value));
	}

	@Override
	public final I tan(final I value) {
		return calculator.tan(valueExtractor.extractValue(value));
	}

	@Override
	public final I arcsin(final I value) {
		return calculator.arcsin(valueExtractor.extractValue(value));
	}

	@Override
	public final I arccos(final I value) {
		return calculator.arccos(valueExtractor.extractValue(value));
	}

	@Override
	public final I arctan(final I value) {
		return calculator.arctan(valueExtractor.extractValue(value));
	}

	@Override
	public I max(final I... values) {
		// Unlike the other operations, max and min are not final, so subclasses may override them.
		return calculator.max(ValueExtractors.extractValues(valueExtractor, getOutputType(), values));
	}

	@Override
	public I min(final I... values) {
		return calculator.min(ValueExtractors.extractValues(valueExtractor, getOutputType(), values));
	}

}
