/*
 * Writes a LaTeX article to a file, FileWriter or stream. Every constructor wraps its target in a
 * PrintWriter and immediately writes the preamble and the document start. Callers then write
 * content through getPrintWriter, optionally between startMathEnviroment and stopMathEnviroment.
 * closeTex must come last, since it ends the document and closes the writer.
 */
package ch.selsatro.smood.io;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintWriter;

public final class LatexWriter {
	protected PrintWriter pwriter = null;

	public LatexWriter(String filename) throws Exception {
		pwriter = new PrintWriter(new FileWriter(new File(filename)));
		initTex();
	}
	public LatexWriter(FileWriter fwriter) throws Exception {
		pwriter = new PrintWriter(fwriter);
		initTex();
	}
	public LatexWriter(OutputStream out) throws Exception {
		pwriter = new PrintWriter(out);
		initTex();
	}
	public PrintWriter getPrintWriter() { return pwriter; }
	public void startMathEnviroment() {
		pwriter.println("\\begin{displaymath}");
	}
	public void stopMathEnviroment() {
		pwriter.println("\\end{displaymath}");
	}
	
	protected void initTex() throws Exception {
		pwriter.println("\\documentclass[a4paper]{article}");
		pwriter.println("\\usepackage{amsmath}");
		pwriter.println();
		pwriter.println("\\begin{document}");
	}
	
	public void closeTex() throws Exception {
		pwriter.println("\\end{document}");
		pwriter.close();
	}
}
