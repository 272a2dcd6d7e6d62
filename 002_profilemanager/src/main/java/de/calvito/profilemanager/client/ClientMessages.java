/*
 * Looks up client text by key in one resource bundle loaded when the class initializes, and never
 * throws for a missing key.
 */
package de.calvito.profilemanager.client;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ClientMessages {
  private static final String      BUNDLE_NAME = "de.calvito.profilemanager.client.messages"; //$NON-NLS-1$

  private static final ResourceBundle bundle   = ResourceBundle.getBundle(BUNDLE_NAME);

  private ClientMessages() {
  }

  public static String getMessage(String key) {
    try {
      return bundle.getString(key);
    } catch (MissingResourceException e) {
      // A missing key comes back marked, for example "status" returns "!status!", so the gap shows
      // up in the text.
      return '!' + key + '!';
    }
  }
}
