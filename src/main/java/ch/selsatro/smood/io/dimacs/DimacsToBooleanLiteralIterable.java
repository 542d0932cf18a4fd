/*
 * Streams the signed integers of a DIMACS clause body from a Scanner as BooleanLiteral objects.
 * Every iterator reads from the one shared scanner, so tokens one iterator consumes are gone for
 * the next. A 0 token ends the current iterator, and a fresh iterator resumes right after it.
 */
package ch.selsatro.smood.io.dimacs;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.regex.term.Spacing;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DimacsToBooleanLiteralIterable implements
		Iterable<BooleanLiteral<Integer>> {

	private class DimacsToBooleanLiteralIterator implements
			Iterator<BooleanLiteral<Integer>> {

		private BooleanLiteral<Integer> literal = null;

		/**
		 * hasNext does the reading: it consumes the next int and caches its literal, while next
		 * only returns that cache, so calls must alternate hasNext, next. A non-integer token or
		 * the end of input stops the stream.
		 */
		@Override
		public boolean hasNext() {
			if (!scanner.hasNextInt()) {
				return false;
			}
			final int value = scanner.nextInt();
			if (value == 0) {
				return false;
			}
			// File variables are 1-based: -3 becomes variable 2 with sign false, and 4 becomes
			// variable 3 with sign true.
			literal = BooleanLiteral.create(Math.abs(value) - 1, value > 0);
			return true;
		}

		@Override
		public BooleanLiteral<Integer> next() {
			if (literal == null) {
				throw new NoSuchElementException();
			}
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("extracted literal: {}", literal);
			}
			return literal;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	private static final Logger LOGGER = LoggerFactory
			.getLogger(DimacsToBooleanLiteralIterable.class);

	/**
	 * Runs of spacing act as token separators, so line breaks and repeated blanks between literals
	 * do not matter.
	 */
	private static final Pattern DELIMITER = new Spacing().any().toRegexPattern();

	private final Scanner scanner;

	public DimacsToBooleanLiteralIterable(Scanner scanner) {
		this.scanner = scanner;
		scanner.useDelimiter(DELIMITER);
	}

	@Override
	public Iterator<BooleanLiteral<Integer>> iterator() {
		return new DimacsToBooleanLiteralIterator();
	}

}
