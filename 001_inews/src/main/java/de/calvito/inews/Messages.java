/*
 * Looks up user-facing texts by key in one resource bundle, loaded when the class is initialised.
 */
package de.calvito.inews;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "de.calvito.inews.messages";

	private static final ResourceBundle bundle = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getMessage(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives the key between exclamation marks instead of throwing.
			return '!' + key + '!';
		}
	}
}
