/*
 * Looks up license text by key in its own resource bundle, loaded once at class initialization; a
 * missing key returns as "!key!" instead of throwing.
 */
package de.calvito.profilemanager.license;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LicenseMessages {
  private static final String      BUNDLE_NAME = "de.calvito.profilemanager.license.messages"; //$NON-NLS-1$

  private static final ResourceBundle bundle   = ResourceBundle.getBundle(BUNDLE_NAME);

  private LicenseMessages() {
  }

  public static String getMessage(String key) {
    try {
      return bundle.getString(key);
    } catch (MissingResourceException e) {
      return '!' + key + '!';
    }
  }
}
