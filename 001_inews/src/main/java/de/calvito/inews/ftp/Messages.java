/*
 * Looks up text by key in the resource bundle loaded once at class initialization. A missing key
 * returns !key! instead of throwing.
 */
package de.calvito.inews.ftp;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String bundleName = "de.calvito.inews.ftp.messages";

	private static final ResourceBundle bundle = ResourceBundle.getBundle(bundleName);

	private Messages() {
	}

	public static String get(String key) {
		try {
			return bundle.getString(key);
		} catch(MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
