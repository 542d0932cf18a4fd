/*
 * Adapts PrimitiveDoubleArray to the BasicAlgebra singleton. Each operand is unwrapped with
 * getPointObject, and each array result is wrapped in a new PrimitiveDoubleArray. Adding several
 * values reduces them pairwise through add2 in the base class. distance and normalize are composed
 * from sub, length and multiplyWithScalar.
 */
package ch.selsatro.smood.math.linalg;

import ch.selsatro.smood.point.PrimitiveDoubleArray;

public class PrimitiveDoubleArrayAlgebra extends BiTermedLinearAlgebraObject<PrimitiveDoubleArray, Double> implements LinearAlgebraProvider<PrimitiveDoubleArray, Double> {

	@Override
	public PrimitiveDoubleArray createVector(final int length) {
		return null;
	}

	@Override
	public Double length(final PrimitiveDoubleArray a) {
		return BasicAlgebra.INSTANCE.length(a.getPointObject());
	}

	@Override
	public Double distance(final PrimitiveDoubleArray a, final PrimitiveDoubleArray b) {
		return length(sub(a, b));
	}

	@Override
	public Double scalarProduct(final PrimitiveDoubleArray a, final PrimitiveDoubleArray b) {
		// BasicAlgebra boxes both arrays and hands them to GenericBasicAlgebra, so unequal lengths
		// throw IllegalArgumentException from there.
		return BasicAlgebra.INSTANCE.scalarProduct(a.getPointObject(), b.getPointObject());
	}

	@Override
	protected PrimitiveDoubleArray add2(final PrimitiveDoubleArray object1, final PrimitiveDoubleArray object2) {
		// BasicAlgebra.add with two arrays runs through its own add2 into GenericBasicAlgebra.add,
		// which rejects mismatched lengths.
		return new PrimitiveDoubleArray(BasicAlgebra.INSTANCE.add(object1.getPointObject(), object2.getPointObject()));
	}

	@Override
	public boolean equals(final PrimitiveDoubleArray a, final PrimitiveDoubleArray b) {
		return BasicAlgebra.INSTANCE.equals(a.getPointObject(), b.getPointObject());
	}

	@Override
	protected PrimitiveDoubleArray mul2(final PrimitiveDoubleArray a, final PrimitiveDoubleArray b) {
		throw new UnsupportedOperationException();
	}

	@Override
	public PrimitiveDoubleArray multiplyWithScalar(final PrimitiveDoubleArray a, final Double value) {
		return new PrimitiveDoubleArray(BasicAlgebra.INSTANCE.multiplyWithScalar(a.getPointObject(), value));
	}

	@Override
	public PrimitiveDoubleArray sub(final PrimitiveDoubleArray objectFrom, final PrimitiveDoubleArray objectToBeSubtracted) {
		return new PrimitiveDoubleArray(BasicAlgebra.INSTANCE.sub(objectFrom.getPointObject(), objectToBeSubtracted.getPointObject()));
	}

	@Override
	public PrimitiveDoubleArray normalize(final PrimitiveDoubleArray a) {
		// Scales by the reciprocal of whatever length returns, and the scaling itself is done by
		// BasicAlgebra.
		return multiplyWithScalar(a, 1.0 / length(a));
	}
}
