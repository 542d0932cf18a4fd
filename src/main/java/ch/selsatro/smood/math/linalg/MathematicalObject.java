package ch.selsatro.smood.math.linalg;

/**
 * Basic arithmetic over one object type O. In BiTermedLinearAlgebraObject, add and mul reject an
 * empty argument list and return a single argument unchanged.
 */
public interface MathematicalObject<O> {

	/**
	 * Adds all objects in {@code objectsToBeAdded}.
	 * 
	 * @param objectsToBeAdded
	 *            objects to be added
	 * @return sum of all objects in {@code objectsToBeAdded}
	 */
	public O add(O... objectsToBeAdded);

	/**
	 * Subtracts the object {@code objectToBeSubtracted} from the object {@code objectFrom}.
	 * 
	 * @param objectFrom
	 *            object from
	 * @param objectToBeSubtracted
	 *            object to be subtracted
	 * @return {@code objectFrom} - {@code objectToBeSubtracted}
	 */
	public O sub(O objectFrom, O objectToBeSubtracted);

	/**
	 * Multiplies all object in {@code objectsToBeMultiplied}
	 * 
	 * @param objectsToBeMultiplied
	 *            objects to be multiplied
	 * @return product of all objects in {@code objectsToBeMultiplied}
	 */
	public O mul(O... objectsToBeMultiplied);

}
