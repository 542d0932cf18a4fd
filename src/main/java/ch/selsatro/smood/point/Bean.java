/*
 * Keyed read and write access to values, which Point implements.
 */
package ch.selsatro.smood.point;

public interface Bean<K, V> {

	public V getValue(K variable);

	public void setValue(K variable, V value);

}
