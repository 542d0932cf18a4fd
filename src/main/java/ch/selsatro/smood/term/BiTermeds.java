/*
 * Declares a public class with no fields or methods.
 */
package ch.selsatro.smood.term;

public class BiTermeds {

}
