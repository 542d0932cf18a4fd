package ch.selsatro.smood.igen.random;

/**
 * a grade class for all methods that generate a instance of linear equalities
 * 
 */
public final class RandomLinearEqualityGenerator {

}
