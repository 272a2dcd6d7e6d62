/*
 * Looks up localized texts by key in the messages resource bundle, which is loaded once when the
 * class initializes. A missing key comes back wrapped in exclamation marks, so title becomes
 * !title!.
 */
package de.calvito.profilemanager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "de.calvito.profilemanager.messages";

	private static final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getMessage(String key) {
		try {
			return bundle.getString(key);
		} catch(MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
