/*
 * Exposes DIMACS colouring-file reading as an annotated generator method. It opens the chosen file
 * and hands the reader to MinimalColoringReader, together with a colour limit of at least 1.
 */
package ch.selsatro.smood.app.ui.gui.app.igen.io.dimacs;

import ch.selsatro.smood.annotation.igen.InstanceGenerator;
import ch.selsatro.smood.cop.csoop.MinimalColoringProblem;
import ch.selsatro.smood.io.dimacs.MinimalColoringReader;
import ch.selsatro.ui.common.annotation.Description;
import ch.selsatro.ui.common.annotation.Name;
import ch.selsatro.ui.common.annotation.range.IntegerRange;

import java.io.File;
import java.io.FileReader;

public class MinimalColoringReaderAPI {

    @InstanceGenerator
    @Description("read.coloring.dimacs")
    public static final MinimalColoringProblem<Integer> readColoringInstance(@Name("${name.of.the.dimacs.file}")
    final File file, @Name("${number.of} ${colors}")
    @IntegerRange(lowerBound = 1)
    final int numberOfColors) throws Exception {
        // FileReader decodes with the platform default charset. A missing file raises
        // FileNotFoundException, which passes out through the throws clause.
        return MinimalColoringReader.readColoringInstance(new FileReader(file), numberOfColors);
    }

}
