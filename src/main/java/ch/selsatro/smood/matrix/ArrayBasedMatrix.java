package ch.selsatro.smood.matrix;

/**
 * The user can use this class, if he works with an cartesian product of two dense
 * finite sets of Integers, so the representation of the matrix by an arrary is
 * adequate.
 * 
 */
public abstract class ArrayBasedMatrix<V> extends Matrix<Integer, V> {

}
