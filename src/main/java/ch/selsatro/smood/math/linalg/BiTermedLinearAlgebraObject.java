package ch.selsatro.smood.math.linalg;

import ch.selsatro.commons.error.ExceptionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the varargs add and mul from the binary add2 and mul2, folding from left to right.
 */
public abstract class BiTermedLinearAlgebraObject<O, S> implements LinearAlgebraObject<O, S> {

	private static final Logger LOGGER = LoggerFactory.getLogger(BiTermedLinearAlgebraObject.class);

	/**
	 * adds two objects together
	 * 
	 * @param object1
	 *            first object
	 * @param object2
	 *            second object
	 * 
	 * @return object1 + object2
	 */
	protected abstract O add2(O object1, O object2);

	/**
	 * multiplies two objects together
	 * 
	 * @param object1
	 *            first object
	 * @param object2
	 *            second object
	 * 
	 * @return object1 * object2
	 */
	protected abstract O mul2(O object1, O object2);

	@Override
	public O add(final O... objects) {
		// No operands is rejected. A single operand is returned as it is, without calling add2.
		switch (objects.length) {
			case 0:
				throw ExceptionFactory.throwIllegalArgumentException("I need values!", LOGGER);
			case 1:
				return objects[0];
		}

		O result = objects[0];

		// Left fold: add(a, b, c) evaluates add2(add2(a, b), c).
		for (int i = 1; i < objects.length; i++) {
			result = add2(result, objects[i]);
		}
		return result;
	}

	@Override
	public O mul(final O... objects) {
		// Same rules as add. With one operand mul2 is never reached.
		switch (objects.length) {
			case 0:
				throw ExceptionFactory.throwIllegalArgumentException("I need values!", LOGGER);
			case 1:
				return objects[0];
		}

		O result = objects[0];

		for (int i = 1; i < objects.length; i++) {
			result = mul2(result, objects[i]);
		}
		return result;
	}
}
