/*
 * Holds labels for SAT instance sources and parameters, plus a shared generator list scanned from
 * the random, structured and DIMACS-reader API classes.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.dynamic;

import ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerator;
import ch.selsatro.smood.app.ui.gui.app.igen.InstanceGenerators;
import ch.selsatro.smood.app.ui.gui.app.igen.io.dimacs.SatReaderAPI;
import ch.selsatro.smood.app.ui.gui.app.igen.random.RandomSatGeneratorAPI;
import ch.selsatro.smood.app.ui.gui.app.igen.structured.StructuredSatGeneratorAPI;

import java.util.List;

public class SatGenerators {

	public static final String RANDOM = "${random.k.sat}";

	public static final String MIXED_RANDOM = "${mixed.random.k.sat}";

	public static final String CIRCULAR_XOR2 = "${circular.xor.2.sat}";

	public static final String CIRCULAR_XOR3 = "${circular.xor.3.sat}";

	public static final String ALL_CLAUSES = "${all.clauses}";

	public static final String DIMACS = "DIMACS";

	public static final String NUMBER_OF_CLAUSES = "${number.of} ${clauses}";

	public static final String MAXIMAL_CLAUSE_LENGTH = "${maximal.clause.length}";

	/**
	 * Built once at class initialisation. Including SatReaderAPI puts the DIMACS file reader in
	 * the same list as the random and structured generators.
	 */
	@SuppressWarnings("unchecked")
	public static final List<InstanceGenerator<Object>> satGenerators2 = InstanceGenerators
			.scanClassesForInstanceGenerators(null,
					RandomSatGeneratorAPI.class,
					StructuredSatGeneratorAPI.class,
					SatReaderAPI.class
					);

}
