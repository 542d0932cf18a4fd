package ch.selsatro.smood.var;

import ch.selsatro.smood.point.Point;
import ch.selsatro.smood.vo.Variator;

/**
 * Interface for an variator which can be be used in combination with a cacheing algorithm.
 * A variator which implements this interface must implement the ability to undo the object variation (The cacheing algorithm decides if 
 * a variation of the object is accepted or rejected. In the case of rejection the method {@link #undoObjectVariation(Point)} 
 * rolls back the object to the previous state.
 *
 * @param <V> the type of a object represented by this variator
 * @param <T> the type of the decision variable of a object represented by this variator
 */


public interface CacheBasedAlgorithmsVariator<V,T> extends Variator<V,T> {

    
 
    /**
     * Undo the effects of the last mutation. This means that
     * the decision variable changed by the last mutation is set back to the value
     * it had before the mutation had been applied.
     * 
     * @param object the object which decision variables shall rolled back to their value before the mutation
     */

    
    void undoObjectVariation(Point<V, T> object) ;

    
    
    
}
