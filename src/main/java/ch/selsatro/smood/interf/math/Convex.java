package ch.selsatro.smood.interf.math;

/**
 * This is a marker interface which signals that the implementing class is convex.
 */
public interface Convex {
   
}
