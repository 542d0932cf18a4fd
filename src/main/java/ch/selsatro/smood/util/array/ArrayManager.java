package ch.selsatro.smood.util.array;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArrayManager {

	private static final Logger LOGGER = LoggerFactory.getLogger(ArrayManager.class);

	private static final boolean WITH_ARRAYCOPY = false;

	/**
	 * A T[] passed here binds as the varargs array itself, so its own elements are counted.
	 */
	private static int numberOfNonNullElements(Object... objects) {
		int result = 0;
		for (Object object : objects) {
			if (object != null) {
				result++;
			}
		}
		return result;
	}

	/**
	 * Drops null entries and keeps the order, so [a, null, b] becomes [a, b].
	 */
	public static <T> T[] trim(T[] objects) {
		T[] result = ArrayFactory.newArray(objects, ArrayManager.numberOfNonNullElements(objects));
		int counter = 0;
		for (T element : objects) {
			if (element != null) {
				result[counter++] = element;
			}
		}
		return result;
	}

	/**
	 * Gives the same result as concatenate(T[], T[]), but copies with System.arraycopy instead of
	 * loops.
	 */
	public static <T> T[] mergeArrays(T[] object1, T[] object2) {
		T[] result = ArrayFactory.newArray(object1, object1.length + object2.length);
		// adding element of the first array
		System.arraycopy(object1, 0, result, 0, object1.length);
		// adding element of the second array
		System.arraycopy(object2, 0, result, object1.length, object2.length);
		return result;
	}

	/**
	 * Clones the given array, keeping its component type.
	 * 
	 * @param objectArray
	 *            object array which should be clone
	 * @return a clone of the object array
	 */
	public static <T> T[] clone(T[] objectArray) {
		return objectArray.clone();
	}

	/**
	 * copies the first elements of a given array into a new array of the same
	 * component type
	 * 
	 * @param objectArray
	 *            object array which first elements should be copied
	 * @param numberOfElements
	 *            number of elements that should be copied
	 * @return a first elements copy of the given object array with the lenght
	 *         numberOfElements
	 */
	public static <T> T[] copyFirstElements(T[] objectArray, int numberOfElements) {
		// When numberOfElements exceeds the source length, the extra slots stay null. Shorter
		// lengths truncate the copy.
		T[] result = ArrayFactory.newArray(objectArray, numberOfElements);
		System.arraycopy(objectArray, 0, result, 0, Math.min(objectArray.length, numberOfElements));
		return result;
	}

	/**
	 * copies the given array and returns it as an array of another class
	 * 
	 * @param objectArray
	 *            object array which should be copied
	 * @param arrayClass
	 *            the copy of the objectArray to an array with instances of the
	 *            specified class
	 * @return a clone of the object array
	 */
	@SuppressWarnings("unchecked")
  public static <T> T[] castCopy(Object[] objectArray, Class<T> arrayClass) {
		// System.arraycopy throws ArrayStoreException if an element is not an instance of
		// arrayClass.
		T[] result = (T[]) ArrayFactory.newArray(arrayClass, objectArray.length);
		System.arraycopy(objectArray, 0, result, 0, objectArray.length);
		return result;
	}

	/**
	 * Works on primitive arrays too. The result takes a's component type, so b's elements must fit
	 * it, or arraycopy throws.
	 */
	public static Object concatenate(final Object a, final Object b) {
		final Class<?> componentType = a.getClass().getComponentType();
		LOGGER.trace(componentType.getCanonicalName());
		final Object result = Array.newInstance(componentType, Array.getLength(a)
				+ Array.getLength(b));
		System.arraycopy(a, 0, result, 0, Array.getLength(a));
		System.arraycopy(b, 0, result, Array.getLength(a), Array.getLength(b));
		return result;
	}

	public static <T> T[] concatenate(T[] objectArray1, T[] objectArray2) {
		final T[] result = ArrayFactory.newArray(objectArray1, objectArray1.length
				+ objectArray2.length);
		for (int i = 0; i < objectArray1.length; i++) {
			result[i] = objectArray1[i];
		}
		for (int i = 0; i < objectArray2.length; i++) {
			result[i + objectArray1.length] = objectArray2[i];
		}
		return result;
	}

	public static <T> T[] concatenate(T element, T[] objectArray) {
		T[] result = ArrayFactory.newArray(objectArray, 1 + objectArray.length);
		result[0] = element;
		for (int i = 0; i < objectArray.length; i++) {
			result[i + 1] = objectArray[i];
		}
		return result;
	}

	/**
	 * till is exclusive, and indices past the end stop the loop. Every element is followed by the
	 * separator, so ["a","b","c"], 0, 2, ',' gives "a,b,".
	 */
	public static String concatenate(String[] stringArray, int from, int till, char seperatorChar) {
		StringBuilder sb = new StringBuilder();
		for (int i = from; i < till; i++) {
			if (i >= stringArray.length) {
				break;
			}
			sb.append(stringArray[i]);
			sb.append(seperatorChar);
		}
		return sb.toString();
	}

	/**
	 * Both start and end are inclusive, so copy(arr, 1, 3) returns three elements. end = start - 1
	 * gives an empty array.
	 */
	public static <T> T[] copy(T[] objectArray, int start, int end) {
		T[] result = ArrayFactory.newArray(objectArray, end - start + 1);
		for (int i = start; i <= end; i++) {
			result[i - start] = objectArray[i];
		}
		return result;
	}

	/**
	 * Duplicates collapse, and the array order is not kept.
	 */
	public static <T> Set<T> toSet(T[] objectArray) {
		Set<T> hashSet = new HashSet<>(objectArray.length);
		for (T object : objectArray) {
			hashSet.add(object);
		}
		return hashSet;
	}

	/**
	 * Keys are the array indices 0 to length - 1. null elements are stored as values.
	 */
	public static <T> Map<Integer, T> toMap(T[] objectArray) {
		Map<Integer, T> hashSet = new HashMap<>(objectArray.length);
		for (int i = 0; i < objectArray.length; i++) {
			hashSet.put(i, objectArray[i]);
		}
		return hashSet;
	}

	/**
	 * Each row becomes its own index map, keyed by the row index.
	 */
	public static <T> Map<Integer, Map<Integer, T>> toMap(T[][] objectArray) {
		Map<Integer, Map<Integer, T>> hashSet = new HashMap<>(objectArray.length);
		for (int i = 0; i < objectArray.length; i++) {
			hashSet.put(i, toMap(objectArray[i]));
		}
		return hashSet;
	}

	/**
	 * Provides a String of all Objects in the collection in a parenthesis and
	 * separated by commas.
	 * 
	 * @param coll
	 * @return a String of all Objects in the collection in a parenthesis and
	 *         separated by commas.
	 */
	public static String toCommaSeparatedString(Collection<?> coll) {
		final StringBuilder sb = new StringBuilder();
		sb.append('(');
		final Object[] array = coll.toArray();
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
			if (i < array.length - 1) {
				sb.append(",");
			}
		}
		sb.append(')');
		return sb.toString();
	}

	public static <T> List<T> findInstanciesOfType(Object[] objectArray, Class<T> type) {
		// Arrays.asList wraps the array as a view without copying it.
		return findInstanciesOfType(Arrays.asList(objectArray), type);
	}

	public static <T> List<T> findInstanciesOfType(Collection<?> coll, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (Object element : coll) {
			// isInstance is false for null, so null elements are never returned.
			if (type.isInstance(element)) {
				result.add(type.cast(element));
			}
		}
		return result;
	}

}
