/*
 * Declares a single method mapping an object and a precision to an array of number literals.
 */
package ch.selsatro.smood.interf.opt;

import ch.selsatro.smood.atom.literal.NumberLiteral;

public interface CompressedGravityValueGradient {
	public abstract NumberLiteral[] getCompressedGradientOfGravityValue(Object x, int precision);
}
