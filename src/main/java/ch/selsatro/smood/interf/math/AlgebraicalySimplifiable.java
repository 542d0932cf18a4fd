package ch.selsatro.smood.interf.math;

/**
 * This is just a marker interface which marks mathematical expressions that can be 
 * simplified in theory.
 */
public interface AlgebraicalySimplifiable {

}
