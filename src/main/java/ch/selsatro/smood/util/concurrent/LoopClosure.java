/*
 * A function applied per element by the mappers, possibly from several threads at once.
 */
package ch.selsatro.smood.util.concurrent;

public interface LoopClosure<X, Y> {
	Y compute(X input);
}
