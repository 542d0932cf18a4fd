/*
 * Callback that a point notifies after each variable is set, and that receives the point it
 * listens to.
 */
package ch.selsatro.smood.point;

public interface PointListener<K, V> {

	public void variableIsSet(K variable, V value);

	public void setPointToListener(Point<K, ? extends V> point);

}
