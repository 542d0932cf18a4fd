/*
 * Base for iterators that walk index positions from zero up to a fixed length. Subclasses read the
 * position in next and advance it with incrementPosition, and reset rewinds it to zero.
 */
package ch.selsatro.smood.da.iter;

public abstract class IndexOrientedIterator<T>
        implements ResetableIterator<T> {
    protected int position;
    protected final int length;

    public IndexOrientedIterator(int length) {
        this.position = 0;
        this.length = length;
    }

    protected final int getPosition() {
        return position;
    }

    protected final void incrementPosition() {
        position++;
    }

    @Override
    public final void reset() {
        position = 0;
    }

    @Override
    public final boolean hasNext() {
        // For example, length 3 gives true at positions 0, 1 and 2, then false; a length of zero
        // or less gives false at once.
        if (position < length) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

}
