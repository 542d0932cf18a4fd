/*
 * Static helpers that render arrays as strings and print arrays, collections and 2-D arrays to
 * standard output. The boolean arrayToString variants build a bracketed list in which each element
 * is written as T or F, followed by '@' and its index, with ", " between elements. The generic
 * variant instead writes "(index,value)" pairs with no separator. Variants taking jumpsOfLineAfter
 * insert a newline before every element whose index is a positive multiple of that number.
 */
package ch.selsatro.smood.io;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * In this class we try to have a repository where we can collect utilities to make functions such as:
 * System.out.println() easier
 * 
 */
public final class ExtendedIO {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ExtendedIO.class);
	private static final char ARRAY_BEGIN = '[';
	private static final char ARRAY_END = ']';
	private static final char ELEMENT_CONNECTOR = '@';
	private static final String ELEMENT_SPLITTER = ", ";
	
	/**
	 * Joins a rendered element and its index, so "T" and 2 give "T@2".
	 */
	private static final String element(String e, int i) {
		return e+ELEMENT_CONNECTOR+i;
	}
	
    /**
     * For {true,false} this returns "[T@0, F@1]", and an empty array gives "[]".
     */
    public static String arrayToString( boolean[] in ) {
        String eString="";
        // Appending "" turns the char into a String; adding two chars directly would sum their
        // numeric values instead.
        String s = ARRAY_BEGIN+"";
        int i=0;
        for (i=0; i<in.length; i++) {
            eString=(in[i]?'T':'F')+"";
            s += element(eString, i);
            if( i<in.length-1) s+= ELEMENT_SPLITTER;
        }
        s += ARRAY_END;
        return s;
    }
    /**
     * Each element is unboxed for the ternary, so a null entry throws NullPointerException.
     */
    public static String arrayToString( Boolean[] in ) {
        String eString="";
        String s = ARRAY_BEGIN+"";
        int i=0;
        for (i=0; i<in.length; i++) {
            eString=(in[i]?'T':'F')+"";
            s += element(eString, i);
            if( i<in.length-1) s+= ELEMENT_SPLITTER;
        }
        s += ARRAY_END;
        return s;
    }
    
    public static String arrayToString( Boolean[] in, int jumpsOfLineAfter ) {
        String eString="";
        String s = ARRAY_BEGIN+"";
        for( int i=0; i<in.length; i++) {
        	// With jumpsOfLineAfter 3, newlines go before indices 3, 6, 9 and so on; a value of 0
        	// makes the modulo throw ArithmeticException.
        	if( (i > 0) && (i % jumpsOfLineAfter == 0) ) s +='\n';
        	eString=(in[i]?'T':'F')+"";
            s += element(eString, i);
            if( i<in.length-1) s += ELEMENT_SPLITTER;
        }
        s += ARRAY_END;
        return s;
    }
	
    public static <T> String arrayToString( T[] in, int jumpsOfLineAfter ) {
        String s = ARRAY_BEGIN+"";
        for( int i=0; i<in.length; i++) {
        	if( (i > 0) && (i % jumpsOfLineAfter == 0) ) s +='\n';
            // No separator is added, so {"a","b"} with a large jump gives "[(0,a)(1,b)]".
            s += "("+i+","+in[i]+")";
        }
        s += ARRAY_END;
        return s;
    }
    public static void printVector(double[] vec) {
        for (double in : vec) {
            System.out.println(in);
        }
    }
    public static void printVector(boolean[] vec) {
        for (boolean in : vec) {
            System.out.println(in);
        }
    }
    public static void printVector(Object[] vec) {
        for (Object in : vec) {
            System.out.println(in);
        }
    }

    public static void printCollectionHorizontaly(Collection<?> v) {
        System.out.print("");
        for (Object o : v)
            System.out.print(o.toString() + " ");
        System.out.println();
    }

    public static void printRectangle(double[][] in) {
        for( double[] a : in) {
            for (double b : a ) {
                // A tab follows every value, including the last one in each row.
                System.out.print(b + "\t");
            }
            System.out.println();
        }
    }
    public static <T> void printRectangle(T[][] in) {
        for( T[] a : in) {
            for (T b : a ) {
                System.out.print(b + "\t");
            }
            System.out.println();
        }
    }
    
}
