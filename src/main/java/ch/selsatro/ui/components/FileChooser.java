/*
 * Model of a file input: it takes its description from the parameter's name and holds the file
 * chosen for that parameter, which is null until a renderer or caller sets it.
 */
package ch.selsatro.ui.components;

import ch.selsatro.ui.common.ComparableParameter;

import java.io.File;

/**
 * lets the user choose a file as the value of a file parameter.
 */
public class FileChooser extends GuiElement<File> implements InputGuiElement, ComparableParameterHolder<File> {

	private final ComparableParameter<File> comparableParameter;
	/**
	 * Stays null until set; the JavaFX renderer then shows the description instead of a file name.
	 */
	private File selectedFile;

	public FileChooser(ComparableParameter<File> comparableParameter, ChildedGuiElement<Object> parent) {
		super(comparableParameter.getName(), parent);
		this.comparableParameter = comparableParameter;
	}

	@Override
	public final ComparableParameter<File> getComparableParameter() {
		return comparableParameter;
	}

	public final File getSelectedFile() {
		return selectedFile;
	}

	public final void setSelectedFile(File selectedFile) {
		this.selectedFile = selectedFile;
	}
}
