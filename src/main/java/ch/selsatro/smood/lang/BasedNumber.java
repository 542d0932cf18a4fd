/*
 * A fixed-length odometer counter whose digits each run from lowerLimit up to base - 1. The last
 * array index is the least significant digit.
 */
package ch.selsatro.smood.lang;

public class BasedNumber {

    private final short base;
    private final int length;
    private final short[] array;
    private final short lowerLimit;

    public BasedNumber(final short base, final int length, final boolean withNegative) {
        super();
        this.base = base;
        this.length = length;
        // Every digit starts at lowerLimit, so the counter starts at its lowest value.
        array = new short[length];
        lowerLimit = withNegative ? (short) (1 - base) : 0;
        for (int i = 0; i < array.length; i++) {
            array[i] = lowerLimit;
        }
    }

    /**
     * Returns the live internal array, so writes by the caller change the counter.
     */
    public short[] getArray() {
        return array;
    }

    public double[] toDoubleArray() {
        final double[] result = new double[getArray().length];
        for (int i = 0; i < result.length; i++) {
            result[i] = getArray()[i];
        }
        return result;
    }

    /**
     * Adds one with carry from the last digit towards the first. For example, base 3 gives [0,2]
     * then [1,0]. From all digits at base - 1, it wraps to all lowerLimit.
     */
    public void next() {
        final short baseLimit = (short) (base - 1);
        short overflow = 1;
        for (int i = array.length - 1; i >= 0; i--) {
            array[i] += overflow;
            overflow = 0;
            if (array[i] > baseLimit) {
                array[i] = lowerLimit;
                overflow = 1;
            }
        }
    }

    /**
     * Becomes false only once every digit has reached base - 1, which is the final counter value.
     */
    public boolean hasNext() {
        for (final short value : array) {
            if (value < (base - 1)) {
                return true;
            }
        }
        return false;
    }
}
