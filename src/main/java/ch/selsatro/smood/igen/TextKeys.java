/*
 * Text keys for labels that count variables and constraints, built from placeholder parts.
 */
package ch.selsatro.smood.igen;

public interface TextKeys {

    public final static String NUMBER_OF_VARIABLES_KEY = "${number.of} ${variables}";
    public final static String NUMBER_OF_CONSTRAINTS_KEY = "${number.of} ${constraints}";
}
