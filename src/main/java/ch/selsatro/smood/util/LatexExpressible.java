package ch.selsatro.smood.util;

import java.io.PrintWriter;

/**
 * Classes implementing this interface can be written as Latex-Expression.
 */
public interface LatexExpressible {
	
	/**
	 * Writes this object as a LaTeX expression to the given writer.
	 */
	void writeToLatex(PrintWriter pw);
	
}
