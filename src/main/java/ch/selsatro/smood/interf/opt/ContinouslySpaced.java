package ch.selsatro.smood.interf.opt;

/**
 * to show, that the problems are in this feature space not combinatorial in nature
 *
 */
public interface ContinouslySpaced {

}
