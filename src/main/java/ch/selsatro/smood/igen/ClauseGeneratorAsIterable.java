package ch.selsatro.smood.igen;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.java.CollectionHandler;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * creates an clause iterable adaptor from a iterable for boolean literals.
 * 
 * 
 * @param <V> the type of the variables
 */
public class ClauseGeneratorAsIterable<V extends Comparable<V>> implements
		Iterable<Clause<V>> {

    private static final Logger LOGGER = LoggerFactory
	    .getLogger(ClauseGeneratorAsIterable.class);

    /**
     * the wrapped iterable
     */
    private final Iterable<BooleanLiteral<V>> iterable;

    public ClauseGeneratorAsIterable(Iterable<BooleanLiteral<V>> iterable) {
	this.iterable = iterable;
    }

    /**
     * a iterator which implements the conversion from the input iterable to the
     * clauses.
     * 
     * 
     */
    private class ToClauseIterator implements Iterator<Clause<V>> {

	/**
	 * the last generated clause.
	 */
	private Clause<V> clause = null;

	@Override
	public boolean hasNext() {
	    // Each hasNext call builds a fresh clause from the whole wrapped iterable, and an empty
	    // set ends iteration.
	    this.clause = new Clause<V>(
		    CollectionHandler.iterableToSet(ClauseGeneratorAsIterable.this.iterable));
	    return !this.clause.isEmpty();
	}

	@Override
	public Clause<V> next() {
	    // next only hands out the clause of the last hasNext call, so hasNext must be called
	    // first.
	    if (this.clause == null) {
		throw new NoSuchElementException();
	    }

	    // The guard skips the log call when tracing is off.
	    if (LOGGER.isTraceEnabled()) {
		LOGGER.trace("extracted clause: {}", this.clause);
	    }
	    return this.clause;
	}

	@Override
	public void remove() {
	    throw new UnsupportedOperationException();
	}
    }

    @Override
    public final Iterator<Clause<V>> iterator() {
	return new ToClauseIterator();
    }
}
