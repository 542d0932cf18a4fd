/*
 * Base for points that store their values in one backing object, such as an array, map or bean.
 * The object is fixed at construction, and subclasses reach it through getPointObject.
 */
package ch.selsatro.smood.point;

import ch.selsatro.commons.error.ExceptionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ObjectContainingPoint<K, V, P> extends Point<K, V> {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(ObjectContainingPoint.class);

	private final P pointObject;

	protected ObjectContainingPoint(final P pointObject) {
		this.pointObject = pointObject;
	}

	public final P getPointObject() {
		// The null check runs on every access and reports the message through ExceptionFactory.
		ExceptionFactory.checkForNullInternaly(this.pointObject, "point object is not set!",
				LOGGER);
		return this.pointObject;
	}

}
