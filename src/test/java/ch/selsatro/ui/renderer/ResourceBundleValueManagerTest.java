/*
 * Checks how manageResourceBundleValue replaces ${key} markers with bundle texts while keeping the
 * text around them.
 */
package ch.selsatro.ui.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class ResourceBundleValueManagerTest {

	/**
	 * A two-entry bundle whose keys match the markers used below.
	 */
	private static final ResourceBundle BUNDLE = new ListResourceBundle() {
		@Override
		protected Object[][] getContents() {
			return new Object[][] { { "number.of", "Number of" }, { "variables", "variables" } };
		}
	};

	@Test
	void translatesEveryKeyAndKeepsTheTextAround() {
		// Both markers are replaced, and the space between them and the colon after them stay.
		assertEquals("Number of variables:",
				ResourceBundleValueManager.manageResourceBundleValue("${number.of} ${variables}:", BUNDLE));
		assertEquals("plain", ResourceBundleValueManager.manageResourceBundleValue("plain", BUNDLE));
		// With a null bundle the marker is returned untouched.
		assertEquals("${variables}", ResourceBundleValueManager.manageResourceBundleValue("${variables}", null));
	}

	@Test
	void unknownKeyLeavesTheTextUntranslatedAndNestedKeyIsRefused() {
		// A key missing from the bundle keeps its marker.
		assertEquals("${unknown} key", ResourceBundleValueManager.manageResourceBundleValue("${unknown} key", BUNDLE));
		// A marker nested inside a marker is refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class,
				() -> ResourceBundleValueManager.manageResourceBundleValue("${${x}}", BUNDLE));
	}
}
