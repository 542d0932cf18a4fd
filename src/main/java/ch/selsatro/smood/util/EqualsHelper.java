package ch.selsatro.smood.util;

public class EqualsHelper {

	/**
	 * The method should be called by all {@link #equals(Object)} methods.
	 * 
	 * If returning Boolean, the result null should end in a call of the same
	 * method in the super class. If not null, the result should be returned.
	 * 
	 * @param object
	 *            to check for equality
	 * @param otherObject
	 *            the object to compare with
	 * @return 
	 *            false if the other object is null or of a different class,
	 *            true if the references are the same, null otherwise.
	 */
	public static Boolean equalByReferenceAndClass(Object object, Object otherObject) {
		// object must not be null, since getClass is called on it. The classes must match exactly,
		// so a subclass instance is never equal.
		if ((otherObject == null) || !(object.getClass().equals(otherObject.getClass()))) {
			return false;
		}
		// check for identical objects
		if (object == otherObject) {
			return true;
		} else {
			// null tells the caller to go on comparing fields.
			return null;
		}
	}

}
