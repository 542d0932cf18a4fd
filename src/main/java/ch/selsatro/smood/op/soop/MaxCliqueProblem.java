package ch.selsatro.smood.op.soop;

/**
 * A max clique problem
 * 
 * 
 */
public class MaxCliqueProblem {


}
