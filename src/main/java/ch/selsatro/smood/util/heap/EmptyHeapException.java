/*
 * Unchecked exception for taking from an empty container; RandomContentSet throws it when asked
 * for a random element while it holds none.
 */
package ch.selsatro.smood.util.heap;

public class EmptyHeapException extends RuntimeException
{

    private static final long serialVersionUID = 7647697639821770674L;

    /**
     * @see RuntimeException#RuntimeException()
     */
    public EmptyHeapException()
    {
        super();
    }

    /**
     * @see RuntimeException#RuntimeException(String)
     */
    public EmptyHeapException(final String text)
    {
        super(text);
    }

}
