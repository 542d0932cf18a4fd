/*
 * Strategy that renders an object of type T as LaTeX text.
 */
package ch.selsatro.smood.constraint;

public interface LatexFormatter<T> {
	
	public String toLatexString(T object);

}
