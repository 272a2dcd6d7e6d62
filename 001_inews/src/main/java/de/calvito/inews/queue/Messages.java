package de.calvito.inews.queue;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Manages access to NLS messages.
 */
public class Messages {
  private static final String BUNDLE_NAME = "de.calvito.inews.queue.messages"; //$NON-NLS-1$

  /**
   * Loaded once when the class initializes. A missing bundle makes class loading fail.
   */
  private static final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages() {
  }

  /**
   * Looks up a key in existing messages
   * 
   * @param key
   *          The message key to lookup.
   * @return The value from the message bundle that is mapped to the key.
   */
  public static String lookup(String key) {
    try {
      return bundle.getString(key);
    } catch (MissingResourceException e) {
      // Missing keys come back as "!key!" instead of throwing, so messages still show which key is
      // absent.
      return '!' + key + '!';
    }
  }
}
