/*
 * Holds a value through a SoftReference, because USE_REFERENCES is fixed to true.
 */
package ch.selsatro.smood.lang;

import java.lang.ref.SoftReference;

public final class ObjectCache<T> {

    private static final boolean USE_REFERENCES = true;

    private final SoftReference<T> reference;
    private final T object;

    public ObjectCache(final T object) {
        super();
        if (USE_REFERENCES) {
            this.reference = new SoftReference<T>(object);
            this.object = null;
        } else {
            this.reference = null;
            this.object = object;
        }
    }

    /**
     * Can return null once the garbage collector has cleared the soft reference, so callers must
     * handle that case.
     */
    public T getObject() {
        if (USE_REFERENCES) {
            return reference.get();
        }
        return object;
    }

}
