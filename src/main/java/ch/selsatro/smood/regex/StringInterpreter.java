/*
 * Contract for turning text into a value of type T, failing with InterpretationException when it
 * cannot.
 */
package ch.selsatro.smood.regex;

public interface StringInterpreter<T> {

    T interprete(String text) throws InterpretationException;

}
