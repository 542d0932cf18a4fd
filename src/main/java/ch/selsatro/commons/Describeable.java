/*
 * Contract for objects that supply a text describing themselves.
 */
package ch.selsatro.commons;

public interface Describeable {
    public String getDescription();
}
