package de.calvito.inews.story;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class allowing access to localised messages.
 */
public class Messages {

	/**
	 * The properties file is looked up on the classpath under this base name.
	 */
	private static final String bundleName = "de.calvito.inews.story.messages"; //$NON-NLS-1$

	/**
	 * Loaded when the class is initialised. A missing bundle fails every later use of Messages.
	 */
	private static final ResourceBundle bundle = ResourceBundle.getBundle(bundleName);

	/**
	 * Creates a new <code>Messages</code> Object. 
	 * Hidden constructor for utility class.
	 */
	private Messages() {
		super();
	}

	/**
	 * Retrieves the localized message for a certain key.
	 * @param key Key of the Message to be retrieved.
	 * @return the String
	 */
	public static String getMessage(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// An unknown key comes back as "!key!" instead of throwing.
			return '!' + key + '!';
		}
	}
}
