/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package ch.selsatro.smood.interf.opt;

public interface Optimizeable {

}
