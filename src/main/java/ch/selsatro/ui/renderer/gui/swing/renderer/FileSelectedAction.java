/*
 * Action listener that copies the file chosen in a Swing JFileChooser back into the file-chooser
 * element it was built with. It reads the chooser from the event source, so it has to be
 * registered on a JFileChooser.
 */
package ch.selsatro.ui.renderer.gui.swing.renderer;

import ch.selsatro.ui.components.FileChooser;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FileSelectedAction extends AbstractAction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FileSelectedAction.class);

    private final FileChooser fileChooser;

    public FileSelectedAction(FileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Any event source other than a JFileChooser makes this cast throw ClassCastException.
        JFileChooser jFileChooser = (JFileChooser) event.getSource();
        File selectedFile = jFileChooser.getSelectedFile();
        // Only the approve command with a non-null file updates the element; a cancel or an empty
        // selection leaves the element's earlier file in place.
        if (!JFileChooser.APPROVE_SELECTION.equals(event.getActionCommand()) || selectedFile == null) {
            return;
        }
        fileChooser.setSelectedFile(selectedFile);
        LOGGER.debug("selected file: {}", selectedFile.getAbsolutePath());
    }
}
