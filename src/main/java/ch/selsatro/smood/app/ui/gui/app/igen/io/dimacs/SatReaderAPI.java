/*
 * Exposes DIMACS SAT-file reading as an annotated generator method that parses the chosen file
 * with SatReader.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.io.dimacs;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.dp.SatProblem;
import ch.selsatro.smood.io.dimacs.SatReader;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;

import java.io.File;
import java.io.FileReader;

public class SatReaderAPI {
    
    @InstanceGenerator
    @Description("read.sat.dimacs")
    public static final SatProblem<Integer> readSatInstance(@Name("${name.of.the.dimacs.file}")
    final File file) throws Exception {
        // try-with-resources closes the reader after parsing, even when SatReader throws. A
        // missing file raises FileNotFoundException before parsing starts.
        try (FileReader fr = new FileReader(file)) {
            return SatReader.readSatInstance(fr);
        }
    }

}
