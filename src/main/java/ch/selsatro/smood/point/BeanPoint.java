/*
 * Exposes a JavaBean as a point keyed by property name. At construction it scans the bean's public
 * methods. A zero-argument get method is recorded as a getter and a one-argument set method as a
 * setter, each under its name from extractName. The variables are the setter names only, so
 * read-only properties such as class are excluded. Values are read and written by reflection, and
 * any reflective failure becomes an AssertionError.
 */
package ch.selsatro.smood.point;

import ch.selsatro.commons.error.ExceptionFactory;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeanPoint<V, B> extends ObjectContainingPoint<String, V, B> {

	private final Class<? extends B> beanClass;

	private final Map<String, Method> getters = new HashMap<String, Method>();
	private final Map<String, Method> setters = new HashMap<String, Method>();

	private static final Logger LOGGER = LoggerFactory
			.getLogger(BeanPoint.class);

	@SuppressWarnings("unchecked")
	public BeanPoint(final B bean) {
		super(bean);
		this.beanClass = (Class<? extends B>) bean.getClass();
		// extractName runs for every method but its result is stored only for matching getters and
		// setters. If two methods map to the same name, the later one in getMethods order replaces
		// the earlier.
		for (final Method method : this.beanClass.getMethods()) {
			final String methodName = method.getName();
			final String name = extractName(methodName);
			if (methodName.startsWith("get")) {
				if (method.getParameterTypes().length == 0) {
					this.getters.put(name, method);
				}
			}
			if (methodName.startsWith("set")) {
				if (method.getParameterTypes().length == 1) {
					this.setters.put(name, method);
				}
			}
		}
	}

	@Override
	public BeanPoint<V, B> clone() {
		try {
			final BeanPoint<V, B> beanPoint = new BeanPoint<V, B>(this.beanClass
					.newInstance());
			for (final String variable : this.getVariables()) {
				beanPoint.setValue(variable, this.getValue(variable));
			}
			return beanPoint;
		} catch (final Exception e) {
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}
	}

	@Override
	public int getNumberOfVariables() {
		return this.getVariables().size();
	}

	@Override
	public Set<String> getVariables() {
		return this.setters.keySet();
	}

	@Override
	public String toString() {
		return this.getPointObject().toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public V getValue(final String variable) {
		// An unknown name or a setter-only property gives a null Method; the resulting
		// NullPointerException is caught and rethrown as an AssertionError.
		try {
			return (V) this.getters.get(variable)
					.invoke(this.getPointObject());
		} catch (final Exception e) {
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}
	}

	@Override
	public void setValue(final String variable, final V value) {
		try {
			// Listeners are notified only after the setter call succeeds.
			this.setters.get(variable).invoke(this.getPointObject(), value);
			notifyListeners(variable, value);
		} catch (final Exception e) {
			throw ExceptionFactory.throwAssertionError(e, LOGGER);
		}
	}

	/**
	 * Extracts the variable name from a getter/setter name.
	 * 
	 * @param string
	 *            the getter/setter name
	 * 
	 * @return the variable name of a getter/setter.
	 */
	public static final String extractName(final String string) {
		// A name shorter than four characters, such as "get", maps to the empty string.
		if (string.length() < 4) {
			return "";
		}
		// Drops the three-letter prefix and lowercases the next character, so "getSpeed" and
		// "setSpeed" both give "speed".
		final char forthChar = Character.toLowerCase(string.charAt(3));
		final String remainder = string.substring(4);
		return forthChar + remainder;
	}
}
