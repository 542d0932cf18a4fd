/*
 * Maps an interpreter over an array element by element, in index order, passing the same params to
 * each call.
 */
package ch.selsatro.smood.app.ui.gui.app.interpret;

import ch.selsatro.smood.util.array.ArrayFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Interpreters {

  private static final Logger LOGGER = LoggerFactory.getLogger(Interpreters.class);

  public static final <A, B> B[] interprete(final Interpreter<A, B> interpreter, final A[] source, final Map<String, ?> params) throws Exception {
    final Class<? extends B> arrayClass = interpreter.getDestination();
    LOGGER.trace("result array type: {}", arrayClass.getCanonicalName());
    // With BooleanAsColorsInterpreter and three Boolean[] inputs, the result holds three Color[]
    // entries; an empty source yields an empty array, and an exception from any element propagates
    // with no partial result.
    @SuppressWarnings("unchecked")
    final B[] result = (B[]) ArrayFactory.newArray(arrayClass, source.length);
    for (int i = 0; i < source.length; i++) {
      result[i] = interpreter.interprete(source[i], params);
    }
    return result;
  }

}
