/*
 * Iterator whose traversal can be restarted from the beginning with reset.
 */
package ch.selsatro.smood.da.iter;

import java.util.Iterator;

@Deprecated
public interface ResetableIterator<E>
        extends Iterator<E> {

    public void reset();
}
