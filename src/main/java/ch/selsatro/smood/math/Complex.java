package ch.selsatro.smood.math;

import ch.selsatro.smood.point.MapPoint;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * this class handles complex numbers. calculations like arithmetics are possible.
 */
public class Complex implements Comparable<Complex>, MathematicalObject<Complex> {

    /**
     * the Logger
     */
    private final static Logger LOGGER = LoggerFactory.getLogger(Complex.class);

    /**
     * that's the real part.
     */
    public final double real;

    /**
     * that's the imaginary part.
     */
    public final double imaginary;

    /**
     * zero.
     */
    public static final Complex ZERO = Complex.toComplex(0d);

    /**
     * one.
     */
    public static final Complex ONE = Complex.toComplex(1d);

    /**
     * i.
     */
    public static final Complex I = new Complex(0d, 1d);

    /**
     * a complex number with a friendly representation.
     */
    public static class Polar {
        /**
         * the length or radius between zero and the number.
         */
        public final double length;

        /**
         * the angle in radians.
         */
        public final double angle;

        /**
         * constructor with length and angle as parameters.
         *
         * @param length
         *            the length of the number to be constructed.
         * @param angle
         *            the angle of the number to be constructed.
         */
        Polar(final double length, final double angle) {
            this.length = length;
            this.angle = angle;
        }
    }

    /**
     * constructor for this class with real and imaginary part of this number.
     *
     * @param real
     *            the real part.
     * @param imaginary
     *            the imaginary part.
     */
    public Complex(final double real, final double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    /**
     * constructor for this class with a given polar coordinate. The conversion is subject to floating point
     * inaccuracy.
     *
     * @param polar
     *            the given polar number.
     */
    public Complex(final Polar polar) {
        // The result carries floating point error. Length 2 with angle PI/2 gives a real part of
        // about 1.2e-16, not exactly 0.
        this(polar.length * Math.cos(polar.angle), polar.length * Math.sin(polar.angle));
    }

    public static Complex toComplex(final double value) {
        return new Complex(value, 0d);
    }

    public static Complex toComplex(final Number value) {
        return toComplex(value.doubleValue());
    }

    /**
     * generates a random complex number with absolute value 1.
     *
     * @return A Complex with random value.
     */
    public static Complex random() {
        // The angle is uniform in [0, 2*PI), so the result lies on the unit circle.
        return new Complex(new Polar(1d, Math.random() * 2d * Math.PI));
    }

    public static Complex[] randomArray(final int length) {
        final Complex[] array = new Complex[length];
        for (int i = 0; i < length; i++) {
            array[i] = random();
        }
        return array;
    }

    public static <K> Map<K, Complex> randomMap(final Set<? extends K> variables) {
        final Map<K, Complex> map = new HashMap<K, Complex>(variables.size());
        for (final K variable : variables) {
            map.put(variable, random());
        }
        return map;
    }

    public static <K> MapPoint<K, Complex> randomPoint(final Set<? extends K> variables) {
        return new MapPoint<K, Complex>(randomMap(variables));
    }

    /**
     * returns the real part of this complex number.
     *
     * @return The real part of the complex number.
     */
    final public double real() {
        return real;
    }

    /**
     * this is a short alias for real().
     */
    final public double r() {
        return real();
    }

    /**
     * returns the imaginary part of this complex number.
     *
     * @return The imaginary part of the complex number.
     */
    final public double imaginary() {
        return imaginary;
    }

    /**
     * this is a short alias for imaginary().
     */
    final public double i() {
        return imaginary();
    }

    @Override
    public String toString() {
        return real + " +i* " + imaginary;
    }

    /**
     * returns the absolute value / length of the complex number.
     *
     * @return The absolute value of the complex number.
     */
    final public double length() {
        return Math.hypot(real, imaginary);
    }

    /**
     * returns the angle of the complex number.
     *
     * @return The angle of the complex number between - PI and PI.
     */
    final public double angle() {
        // Zero, including either signed zero, maps to angle 0. Without this check, atan2 returns
        // PI for (-0.0, +0.0).
        if (isZero()) {
            return 0d;
        }
        return Math.atan2(imaginary, real);
    }

    /**
     * converts this to polar coordinates.
     *
     * @return The polar representation of this complex number.
     */
    final public Polar toPolarCoordinates() {
        return new Polar(length(), angle());
    }

    /**
     * returns wether this number is real or not.
     *
     * @return If this number is real.
     */
    final public boolean isReal() {
        // The test is exact. -0.0 counts as zero and NaN does not.
        if (i() == 0d) {
            return true;
        }
        return false;
    }

    /**
     * returns wether this number is imaginary or not.
     *
     * @return If this number is imaginary.
     */
    final public boolean isImaginary() {
        if (r() == 0d) {
            return true;
        }
        return false;
    }

    /**
     * returns wether this number is zero or not.
     *
     * @return If this number is zero.
     */
    @Override
    final public boolean isZero() {
        if ((r() == 0d) && (i() == 0d)) {
            return true;
        }
        return false;
    }

    /**
     * returns wether this number is not a number or not.
     *
     * @return If this number is not a number.
     */
    @Override
    final public boolean isNan() {
        // True as soon as either part is NaN.
        if (!Double.isNaN(r()) && !Double.isNaN(i())) {
            return false;
        }
        return true;
    }

    /**
     * a comparison with any Object.
     */
    @Override
    final public boolean equals(final Object object) {
        if (object instanceof Complex) {
            // Delegates to the exact part-wise comparison. Because it uses ==, a NaN part never
            // equals itself, while 0.0 equals -0.0.
            return equals((Complex) object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adding 0d turns -0.0 into +0.0. Double.hashCode tells the two zeros apart, but equals
        // treats them as equal, so without this step equal numbers could hash differently.
        return (31 * Double.valueOf(real + 0d).hashCode()) + Double.valueOf(imaginary + 0d).hashCode();
    }

    /**
     * decides wether this complex number is exactly equal to the given one.
     *
     * @param c
     *            A complex number to be compared with.
     * @return If this number is equal to the given number.
     */
    final public boolean equals(final Complex c) {
        // Exact comparison. Use similar(c, epsilon) for a tolerance.
        if ((r() == c.r()) && (i() == c.i())) {
            return true;
        }
        return false;
    }

    /**
     * decides wether this complex number is similar to the given one.
     *
     * @param c
     *            A complex number to be compared with.
     * @param epsilon
     *            A limit which is taken for this comparison.
     * @return If the distance between this number and the given number is at most epsilon.
     */
    final public boolean similar(final Complex c,
            final double epsilon) {
        LOGGER.debug("comparing {} and {}:", this, c);
        LOGGER.debug("difference: {}", sub(c));
        LOGGER.debug("length of the difference: {}", sub(c).length());
        // Euclidean distance with epsilon inclusive. For example, (0, 0) and (3, 4) are similar
        // for epsilon 5 but not for 4.9.
        if (sub(c).length() <= epsilon) {
            return true;
        }
        return false;
    }

    @Override
    final public boolean greaterThan(final Complex c) {
        // True if both parts are at least as large. Otherwise the lengths decide, so equal lengths
        // make both directions true, as with (1, 0) and (0, 1).
        if ((r() >= c.r()) && (i() >= c.i())) {
            return true;
        }
        if (length() >= c.length()) {
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(final Complex c) {
        // Orders by length, then real part, then imaginary part. For example, (3, 4) sorts after
        // (0, 4.9) because 5 > 4.9.
        if (equals(c)) {
            return 0;
        }
        int result = Double.compare(length(), c.length());
        if (result == 0) {
            // Adding 0d makes -0.0 and 0.0 compare as equal, which keeps the result consistent
            // with equals.
            result = Double.compare(real + 0d, c.real + 0d);
        }
        if (result == 0) {
            result = Double.compare(imaginary + 0d, c.imaginary + 0d);
        }
        return result;
    }

    /**
     * gives back a new complex number which is the result of the addition of this number with the given number.
     *
     * @param c
     *            the number to be added.
     * @return A new complex number which is the sum of this number and the given number.
     */
    @Override
    public Complex add(final Complex c) {
        return new Complex(real + c.real, i() + c.i());
    }

    @Override
    public Complex sub(final Complex c) {
        return new Complex(real - c.real, i() - c.i());
    }

    /**
     * gives back the complex conjugate of this number.
     *
     * @return A new complex number with the same real part and the negated imaginary part.
     */
    public Complex conjugate() {
        return new Complex(real, -imaginary);
    }

    /**
     * gives back a new complex number which is the result of the multiplication of this number with the given number.
     *
     * @param c
     *            the number to be multiplied with.
     * @return A new complex number which is the product of this number and the given number.
     */
    @Override
    public Complex mul(final Complex c) {

        assert (c != null) : this + " * " + c;
        // Shortcuts for the two trivial factors. Any receiver times zero gives the shared ZERO,
        // even a NaN or infinite one. Times ONE returns this instance, which is fine because
        // Complex is immutable.
        if (c.isZero()) {
            return ZERO;
        }
        if (c.equals(ONE)) {
            return this;
        }
        // (a+bi)(c+di) = (ac-bd) + (ad+bc)i. For example, (1+2i)(3+4i) = -5+10i.
        final double productReal = (real * c.real) - (i() * c.i());
        final double productImaginary = (real * c.i()) + (i() * c.real);
        return new Complex(productReal, productImaginary);
    }

    @Override
    public Complex div(final Complex c) {
        if (c.equals(ONE)) {
            return this;
        }
        // Multiplies by the conjugate and divides by |c|^2. For example, (1+2i)/(3+4i): temp =
        // 11+2i and the divisor is 25, giving 0.44+0.08i. A zero divisor yields infinite or NaN
        // parts instead of an exception.
        final Complex temp = mul(c.conjugate());
        final double divisor = (c.r() * c.r()) + (c.i() * c.i());
        return new Complex(temp.r() / divisor, temp.i() / divisor);

    }

    @Override
    public Complex abs() {
        return new Complex(length(), 0d);
    }

    @Override
    public Complex exp() {
        // exp(a+bi) = e^a * (cos b + i sin b), built as a polar number.
        final Polar polar = new Polar(Math.exp(real), i());
        return new Complex(polar);
    }

    @Override
    public Complex power(final Double exponent) {
        // Principal branch: length^e with angle*e, where angle lies in [-PI, PI]. For example,
        // sqrt(-4) has length 4 and angle PI, giving 2 at PI/2, about (1.2e-16, 2).
        final Polar polar = new Polar(Math.pow(length(), exponent), angle() * exponent);
        return new Complex(polar);
    }

    @Override
    public Complex sqrt() {
        return power(0.5d);
    }

    public Complex ln() {
        return new Complex(Math.log(length()) / Math.log(Math.E), angle());
    }

    @Override
    public Complex log() {
        // Principal logarithm ln|z| + i*angle. Zero gives a real part of -Infinity.
        return new Complex(Math.log(length()), angle());
    }

    @Override
    public Complex sin() {
        // sin(a+bi) = sin a cosh b + i cos a sinh b. cos below uses cos a cosh b - i sin a sinh b.
        return new Complex(Math.sin(r()) * Math.cosh(i()), Math.cos(r()) * Math.sinh(i()));
    }

    @Override
    public Complex cos() {
        return new Complex(Math.cos(r()) * Math.cosh(i()), -Math.sin(r()) * Math.sinh(i()));
    }

    @Override
    public Complex tan() {
        // Where cos() is zero, the division yields infinite or NaN parts.
        return sin().div(cos());
    }

    @Override
    public Complex arcsin() {
        throw new UnsupportedOperationException("not yet implemented!");
    }

    @Override
    public Complex arccos() {
        throw new UnsupportedOperationException("not yet implemented!");
    }

    @Override
    public Complex arctan() {
        throw new UnsupportedOperationException("not yet implemented!");
    }

}
