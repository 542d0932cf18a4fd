/*
 * Reads text from a Reader into lines or into one joined string, and parses strings into integers.
 * readAllLines wraps the reader in a BufferedReader, collects every line and closes the reader
 * through try-with-resources. The readFileAtOnce variants pass those lines to
 * ArrayManager.concatenate with a separator character. The two parsing methods log the 1-based
 * position and text of the first entry that fails to parse, then rethrow the
 * NumberFormatException.
 */
package ch.selsatro.smood.io;

import ch.selsatro.smood.util.array.ArrayManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileIO {
    
	private static final Logger LOGGER = LoggerFactory.getLogger(FileIO.class);

    public static int[] stringArrayToIntArray(String[] input) throws NumberFormatException {
        int[] a = new int[input.length];
        for( int i=0; i<input.length; i++) {
            // The assert is checked only when assertions are enabled; otherwise a null entry makes
            // Integer.valueOf throw NumberFormatException and is logged like any bad string.
            assert input[i] != null;
            try {
            	a[i] = Integer.valueOf(input[i]);
            } catch (NumberFormatException e) {
            	LOGGER.error("couldn't interprete {}th partial string: \"{}\"", i+1, input[i]);
            	throw e;
            }
        }
        return a;
    }

    public static List<Integer> stringListToIntegerList(List<String> input) throws NumberFormatException {
        List<Integer> a = new ArrayList<Integer>(input.size());
        // errorPos counts successful parses, so at a failure it equals that entry's 0-based index;
        // a failure on the third string logs position 3.
        int errorPos=0;
        for( String s : input  ) {
            try {
                a.add( new Integer(s) );
                errorPos++;
            } catch (NumberFormatException e) {
            	LOGGER.error("couldn't interprete {}th partial string: \"{}\"", errorPos+1, s);
            	throw e;
            }
        }
        return a;
    }
    
    public static final String[] readAllLines(Reader r) throws IOException {
        try(BufferedReader br = new BufferedReader(r)) {
            ArrayList<String> stringList = new ArrayList<String>();
            String lineContent;
            while( (lineContent = br.readLine()) != null ) {
                stringList.add(lineContent);
            }
            // toArray without an argument returns Object[], so castCopy is used to obtain the
            // String[] result.
            Object aa[] = stringList.toArray();
            String ss[] = ArrayManager.castCopy(aa, String.class);
            return ss;
        }
    }
    
    /**
     * reads all data form n Stream and concatenates it to one string. 
     */
    public static final String readFileAtOnce(Reader r, char separationChar) throws IOException {
        String[] data = readAllLines(r);
        String concatenated = ArrayManager.concatenate(data, 0, data.length, separationChar);
        return concatenated;
    }
    public static final String readFileAtOnce(Reader r, int from, int till, char separationChar) throws IOException {
        // from and till are passed unchanged to concatenate to choose the range of lines that are
        // joined.
        String[] data = readAllLines(r);
        String concatenated = ArrayManager.concatenate(data, from, till, separationChar);
        return concatenated;
    }
    
    
}
