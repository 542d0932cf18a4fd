/*
 * Holds display labels for linear-inequality instance sources, written as ${...} keys or as plain
 * text, and a shared generator list obtained from
 * InstanceGenerators.scanClassesForInstanceGenerators.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.dynamic;

import ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator;
import ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerators;
import ch.selsatro.smood.app.ui.gui.app.igen.random.RandomLinearInequalityGeneratorAPI;
import ch.selsatro.smood.app.ui.gui.app.igen.structured.StructuredLinearInequalityProblemGeneratorAPI;

import java.util.List;

public class CompressedLPGenerators {

    private static String UNIMPLEMENTED = " (not yet implemented!)";
    
    public static final String RANDOM = "${random.k.lp}";

    public static final String UNIT_CUBE = "${unit.cube}";

    public static final String KLEE_MINTY_HYPERCUBE = "${klee.minty.hypercube}";

    public static final String FILE = "read from file" + UNIMPLEMENTED;

    /**
     * Built once, when the class is initialised. The call gets a null first argument and the two
     * API classes. The unchecked suppression covers the typing of the result as generators of
     * Object.
     */
    @SuppressWarnings("unchecked")
    public static final List<InstanceGenerator<Object>> clpGenerators2 = InstanceGenerators.scanClassesForInstanceGenerators(null, RandomLinearInequalityGeneratorAPI.class, StructuredLinearInequalityProblemGeneratorAPI.class);
    
}
