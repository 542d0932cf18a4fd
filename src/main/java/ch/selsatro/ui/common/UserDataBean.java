package ch.selsatro.ui.common;

import java.util.Collection;

/**
 * the data of the user's session that the screens share.
 */
public interface UserDataBean {

	/**
	 * @return the error texts to show on the next screen
	 */
	Collection<String> getErrorTexts();
}
