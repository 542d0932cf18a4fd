/*
 * Math variable keyed by an integer index and printed with an x prefix.
 */
package ch.selsatro.smood.term.math.variable;

public final class IntegerVariable extends MathVariable<Integer> {

	public IntegerVariable(final Integer variable) {
		super(variable);
	}

	/**
	 * For example, level 3 gives x3 and level 0 gives x0.
	 */
	public static String variableAsString(final int level) {
		return new StringBuilder("x").append(level).toString();
	}

	@Override
	public void toString(final int stopLevel, final StringBuilder sb) {
		sb.append(variableAsString(this.variable));
	}

}
