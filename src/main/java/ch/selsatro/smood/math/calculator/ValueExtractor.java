package ch.selsatro.smood.math.calculator;

public interface ValueExtractor<I, O> {
	O extractValue(I input);

	O[] extractValues(I... inputs);
}
