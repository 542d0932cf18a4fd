/*
 * Stores one value per box side in CSS clockwise order: top, right, bottom, left. The type
 * parameter lets the same holder carry lengths, colors or border styles.
 */
package ch.selsatro.ui.components.css;

public class ClockwisePropertyContainer<T> {
    private T top;
    private T right;
    private T bottom;
    private T left;

    /**
     * Replaces all four sides, nulls included, so the receiver ends up matching the other
     * container. The references are shared, not cloned, and a null argument throws
     * NullPointerException.
     */
    public void copyFrom(ClockwisePropertyContainer<T> other) {
        setTop(other.getTop());
        setRight(other.getRight());
        setBottom(other.getBottom());
        setLeft(other.getLeft());
    }

    public final T getTop() {
        return top;
    }

    public final void setTop(T top) {
        this.top = top;
    }

    public final T getRight() {
        return right;
    }

    public final void setRight(T right) {
        this.right = right;
    }

    public final T getBottom() {
        return bottom;
    }

    public final void setBottom(T bottom) {
        this.bottom = bottom;
    }

    public final T getLeft() {
        return left;
    }

    public final void setLeft(T left) {
        this.left = left;
    }

}
