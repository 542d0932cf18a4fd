/*
 * Swing action that opens a file-open dialog anchored to the given button and, if the user
 * approves a file, stores it in the FileChooser element.
 */
package ch.selsatro.ui.renderer.gui.swing;

import ch.selsatro.ui.components.FileChooser;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;

public class SwingFileChooserAction extends AbstractAction {

	private final FileChooser guiElement;

	private final JButton jbutton;

	public SwingFileChooserAction(FileChooser guiElement, JButton jbutton, String buttonName) {
		super(buttonName);
		this.guiElement = guiElement;
		this.jbutton = jbutton;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser jFileChooser = new JFileChooser();

		int returnVal = jFileChooser.showOpenDialog(jbutton);

		// Cancel, an error or a null selection leaves the element's previous file as it was.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File selectedFile = jFileChooser.getSelectedFile();
			if (selectedFile != null) {
				guiElement.setSelectedFile(selectedFile);
			}
		}
	}

}
