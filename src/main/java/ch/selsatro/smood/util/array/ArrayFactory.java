/*
 * Static helpers that create arrays of a runtime component type by reflection, turn collections
 * and lists into typed arrays, and convert between boxed and primitive forms and between flat and
 * row-major two-dimensional forms. They also build the value domains ("possibilities") for
 * Boolean, Color and Integer variables. The random builders share one Random instance. In the
 * two-dimensional possibility tables every row is the same array object, so a change to one row
 * shows in all rows.
 */
package ch.selsatro.smood.util.array;

import ch.selsatro.smood.lang.Color;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ArrayFactory {

	/**
	 * Shared by createRandomBooleanArray and createRandomColorArray.
	 */
	private static final Random rg = new Random();
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ArrayFactory.class);
	
	public static <T> Class<? extends T> getClassOfSingleObject(T object){
		return (Class<? extends T>) object.getClass();
	}
	
	public static <T> Class<? extends T[]> getClass(T[] array){
		return (Class<? extends T[]>) array.getClass();
	}
	
	/**
	 * Uses the array's runtime component type, which can be a subclass of the static T.
	 */
	public static <T> Class<? extends T> getComponentType(T[] array){
		return (Class<? extends T>) array.getClass().getComponentType();
	}
	
	public static <T> T[] newArray(final Class<? extends T> componentType, final int length) {
		return (T[]) Array.newInstance(componentType, length);
	}
	
	/**
	 * Returns an all-null array with the same runtime component type as the given one; no elements
	 * are copied.
	 */
	public static <T> T[] newArray(T[] array, final int length) {
		return newArray(ArrayFactory.<T>getComponentType(array), length);
	} 
	
	/**
	 * Elements that are not instances of arrayClass make the copy throw ArrayStoreException.
	 */
	public static <T> T[] arrayFromCollection(final Collection<? extends T> collection, final Class<T> arrayClass){
		return (T[]) ArrayManager.castCopy(collection.toArray(), arrayClass);
	}
	
	/**
	 * Derives the component type from the elements: starting at the first non-null element's
	 * class, it climbs superclasses until every element fits, e.g. [Integer, Double] climbs from
	 * Integer to Number and yields a Number[]. Null elements are skipped, and an empty or all-null
	 * list yields an Object[]. Interfaces are not considered, so the result can be a broader class
	 * such as Object.
	 */
	public static <T> T[] arrayFromList(final List<T> list){
		Class<?> commonClass = null;
		for (final T element : list) {
			if (element == null) {
				continue;
			}
			final Class<?> elementClass = element.getClass();
			if (commonClass == null) {
				commonClass = elementClass;
			}
			// Stops at Object at the latest, since Object is assignable from every class.
			while (!commonClass.isAssignableFrom(elementClass)) {
				commonClass = commonClass.getSuperclass();
			}
		}
		final Class<T> arrayClass = (Class<T>) (commonClass == null ? Object.class : commonClass);
		return arrayFromCollection(list, arrayClass);
	}
	
	public static <T> List<Class<? extends T>> classesOfCollection(final Iterable<T> collection){
		final List<Class<? extends T>> classes = new ArrayList<Class<? extends T>>();
		// One entry per element in iteration order, duplicates included; a null element throws
		// NullPointerException.
		for (final T element : collection) {
			classes.add(getClassOfSingleObject(element));
		}
		return classes;
	}
	
	
	public static <T> T[] permuteArray(T[] arrayToPermute){
		T[] permutedArray = newArray(arrayToPermute, arrayToPermute.length);
		for (int i = 0; i < permutedArray.length; i++) {
			
		}
		return permutedArray;
	}
		
	public static <T> T[][] permuteMatrix(T[][] matrixToPermute){
		T[][] permutedMatrix = newArray(matrixToPermute, matrixToPermute.length);
		for (int i = 0; i < permutedMatrix.length; i++) {
			permutedMatrix[i] = permuteArray(matrixToPermute[i]);
		}
		return permutedMatrix;
	}
	
	/**
	 * Fills the rectangle row by row, so element i*numberOfColumns+j goes to row i, column j. With
	 * length 7 and 3 columns there are 2 rows and element 6 is dropped; zero columns throws
	 * ArithmeticException.
	 */
	public static double[][] arrayToRectangle(double[] array, int numberOfColumns){
		final int numberOfRows = array.length / numberOfColumns;
		double[][] rectangle = new double[numberOfRows][numberOfColumns];
		for (int i = 0; i < numberOfRows; i++) {
		  for (int j = 0; j < numberOfColumns; j++) {
		  	rectangle[i][j] = array[i*numberOfColumns+j];
		  }
		}
		return rectangle;
	}
	
	public static double[] rectangleToArray(double[][] rectangle) {
		// The size comes from the first row, so all rows are expected to have that length; the
		// layout is the inverse of arrayToRectangle.
		double[] array = new double[rectangle.length * rectangle[0].length];
		for (int i = 0; i < rectangle.length; i++) {
		  for (int j = 0; j < rectangle[i].length; j++) {
		  	array[i*rectangle[i].length+j] = rectangle[i][j];
		  }
		}
		return array;
	}
	
	public static Boolean[] createRandomBooleanArray(int numberOfVariables) {
		Boolean[] array = new Boolean[numberOfVariables];
		for (int i = 0; i < numberOfVariables; i++) {
			array[i] = (rg.nextBoolean())?Boolean.TRUE:Boolean.FALSE;
		}
		return array;
	}

	public static Boolean[] createBooleanPossibilities() {
		Boolean[] array = new Boolean[2];
		// The order is TRUE, then FALSE.
		array[0]=Boolean.TRUE;
		array[1]=Boolean.FALSE;
		return array;
	}
	
	public static Boolean[][] createBooleanPossibilities(int numberOfVariables) {
		Boolean[] array = createBooleanPossibilities();
		Boolean[][] possiblities = new Boolean[numberOfVariables][];
		for (int i = 0; i < numberOfVariables; i++) {
			// Every variable shares this one array.
			possiblities[i] = array;
		}
		return possiblities;
	}
	
	public static Color[] createColorPossibilities(int numberOfColors) {
		Color[] array = new Color[numberOfColors];
		for (int i = 0; i < numberOfColors; i++) {
			// Builds one Color for each index from 0 to numberOfColors-1.
			array[i] = new Color(i);
		}
		return array;
	}

	public static Color[] createRandomColorArray(int numberOfVariables, int numberOfColors) {
		Color[] array = new Color[numberOfVariables];
		Color[] possiblities = createColorPossibilities(numberOfColors);
		for (int i = 0; i < numberOfVariables; i++) {
			// numberOfColors must be positive here, or nextInt throws IllegalArgumentException;
			// the elements refer to the shared Color objects of one possibilities array.
			array[i] = possiblities[rg.nextInt(numberOfColors)];
			LOGGER.trace("value of element {}: {}",Integer.valueOf(i),array[i]);
		}
		return array;
	}
	
	public static Integer[] createIntegerPossibilities(int length) {
		// A length of 3 gives {0, 1, 2}.
		return createRangedIntegerPossibilities(0, length-1);
	}
	
	/**
	 * create all possibilities for an integer-variable which can take the
	 * integer values from "from" to "to"
	 * 
	 * @param from
	 * @param to
	 * @return the array of possiblities ({From}, (from+1), ..., {to})
	 */
	public static Integer[] createRangedIntegerPossibilities(int from, int to) {
		// Checked only when assertions are enabled; without them, from = to + 1 gives an empty
		// array and a larger gap gives a NegativeArraySizeException.
		assert from <= to;
		// With from 2 and to 4 the size is 3, and the loop fills indices 0 to 2 with 2, 3 and 4.
		Integer[] array = new Integer[to - from + 1];
		for (int i = from; i <= to; i++) {
			array[i - from] = new Integer(i);
		}
		return array;
	}
	
	public static Color[][] createColorPossibilities(int numberOfVariables, int numberOfColors) {
		Color[] array = createColorPossibilities(numberOfColors);
		Color[][] possiblities = new Color[numberOfVariables][];
		for (int i = 0; i < numberOfVariables; i++) {
			possiblities[i] = array;
		}
		return possiblities;
	}
	
	/**
	 * create all possibilities for numberOfVariables variables which can take
	 * the integer values from 0 to length-1.
	 * 
	 * @param numberOfVariables
	 *          number of variables
	 * @param length
	 *          the range of all possible integer values starts with 0
	 * @return possiblities[i] = createRangedIntegerPossibilities(0, length-1)

	 */
	public static Integer[][] createIntegerPossibilities(int numberOfVariables, int length) {
		Integer[] array = ArrayFactory.createRangedIntegerPossibilities(0,length-1);
		Integer[][] possiblities = new Integer[numberOfVariables][];
		for (int i = 0; i < numberOfVariables; i++) {
			possiblities[i] = array;
		}
		return possiblities;
	}
	
	/**
	 * create all possibilities for numberOfVariables variables which can take
	 * the integer values from "from" to "to".
	 * 
	 * @param numberOfVariables
	 *          number of variables
	 * @param from
	 * @param to
	 * @return possiblities[i] = createRangedIntegerPossibilities(from, to);
	 */
	public static Integer[][] createRangedIntegerPossibilities(int numberOfVariables, int from, int to) {
		Integer[] array = ArrayFactory.createRangedIntegerPossibilities(from, to);
		Integer[][] possiblities = new Integer[numberOfVariables][];
		for (int i = 0; i < numberOfVariables; i++) {
			possiblities[i] = array;
		}
		return possiblities;
	}
	
	public static int[] castToPrimitive(Integer[] array) {
		int[] castedArray = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			// Auto-unboxing throws NullPointerException on a null element.
			castedArray[i] = array[i];
		}
		return castedArray;
	}
	
	public static Boolean[] boxArray(boolean[] array) {
		Boolean[] boxedArray = new Boolean[array.length];
		for (int i = 0; i < array.length; i++) {
			boxedArray[i] = (array[i])?Boolean.TRUE:Boolean.FALSE;
		}
		return boxedArray;
	}
	
	public static boolean areAllOfInstance(Collection<?> collection, Class<?> type) {
		for (Object object : collection) {
			// isInstance is false for null, so a null element makes the result false; an empty
			// collection gives true.
			if (!(type.isInstance(object))) {
				return false;
			}
		}
		return true;
	}
	
	public static boolean isAnyOfInstance(Collection<?> collection, Class<?> type) {
		for (Object object : collection) {
			// Null elements never match, and an empty collection gives false.
			if ((type.isInstance(object))) {
				return true;
			}
		}
		return false;
	}
	
}
