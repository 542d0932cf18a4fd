/*
 * Fixed-size dense matrix of primitive doubles where only get and set touch the array; the other
 * accessors return null or have no effect.
 */
package ch.selsatro.smood.matrix;

import ch.selsatro.smood.point.Point;

import java.util.Collection;
import java.util.Set;

/**
 * Implementation of a dense matrix for numbers with double arrays.
 * 
 * 
 */
public class PrimitiveDoubleMatrix extends ArrayBasedMatrix<Double> {
	private final double[][] matrix;

	public PrimitiveDoubleMatrix(int numberOfColumns, int numberOfRows) {
		// Cells start at 0.0, never null, so the inherited isValueSet is true for every in-range
		// pair; indices outside the sizes throw ArrayIndexOutOfBoundsException.
		matrix = new double[numberOfColumns][numberOfRows];
	}

	@Override
	public Double get(Integer key1, Integer key2) {
		return matrix[key1][key2];
	}

	@Override
	public Point<Integer, Double> getPoint(Integer key) {
		return null;
	}

	@Override
	public void set(Integer key1, Integer key2, Double value) {
		// Unboxing a null value throws NullPointerException.
		matrix[key1][key2] = value;

	}

	@Override
	public void setPoint(Integer key, Point<? extends Integer, ? extends Double> point) {

	}

	@Override
	public void deleteElementAt(Integer key1, Integer key2) {

	}

	@Override
	public Set<Integer> getFirstKeys() {
		return null;
	}

	@Override
	public Collection<Double> getAllElements() {
		return null;
	}

}
