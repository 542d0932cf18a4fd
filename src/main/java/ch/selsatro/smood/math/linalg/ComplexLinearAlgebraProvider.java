/*
 * Supplies Complex numbers to the shared object-array vector operations. Arithmetic goes through
 * the single ComplexCalculator instance, and new vectors are plain Complex arrays of the requested
 * length.
 */
package ch.selsatro.smood.math.linalg;

import ch.selsatro.smood.math.Complex;
import ch.selsatro.smood.math.calculator.Calculator;
import ch.selsatro.smood.math.calculator.ComplexCalculator;

public class ComplexLinearAlgebraProvider extends ObjectArrayLinearAlgebraProvider<Complex> {

    @Override
    protected Calculator<Complex> getCalculator() {
        return ComplexCalculator.INSTANCE;
    }

    @Override
    public Complex[] createVector(final int length) {
        return new Complex[length];
    }

}
