/*
 * Empty final class with no members; it cannot be subclassed.
 */
package ch.selsatro.smood.cop.csoop.ccsoop;

public final class QuadraticProgram
{

}
