/*
 * Manages a license through the LicenseManager library. Every manager is configured with a key
 * store resource loaded relative to this class, a cipher password and a subject, and the license
 * itself lives in the system preferences node of this package. loadLicense tries verification
 * first; if that fails, it installs the license file from a fixed path and verifies again.
 * describeLicense builds on this to produce readable text.
 */
package de.calvito.profilemanager.license;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.DefaultKeyStoreParam;
import de.schlichtherle.license.DefaultLicenseParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseParam;
import de.schlichtherle.util.ObfuscatedString;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * Installs, verifies and removes the license, which is kept in the system preferences of this package.
 */
public class License {

  /**
   * Configuration strings are built from constant long arrays when the class initializes and are
   * shared by every method below.
   */
  private static String keyStoreResource = new ObfuscatedString(new long[] { -290533607191368147L,
    -8811889654812069715L, 2003512105103847839L }).toString();
  private static String keyStoreAlias    = new ObfuscatedString(new long[] { 8139908118600549689L, 5030863950438232005L,
    -8163818606209660484L, -4043959313427176209L }).toString();

  private static String licenseSubject   = new ObfuscatedString(new long[] { 2715929286300355875L,
    -8789574339490269892L, -4599084982141128504L, 2134880017835703725L }).toString();

  private static String cipherPassword   = new ObfuscatedString(new long[] { 2605396187732475045L,
    7157310018371644231L, -1490626643427634745L }).toString();

  private static String keyStorePassword = new ObfuscatedString(new long[] {
    8463750348189946916L,9058967670255873651L,
    -3472827399498952835L,1599416075204203956L
  }).toString();

  private static String licenseFilePath  = new ObfuscatedString(new long[] { -6092256720451678083L,
    -1096184745081140683L, -6362503818083896875L }).toString();

  /** Installs the license file into the preferences. */
  private static void installLicense() throws Exception {
    KeyStoreParam ksp = new DefaultKeyStoreParam(License.class, keyStoreResource, keyStoreAlias, keyStorePassword,
        null);
    CipherParam cp = new DefaultCipherParam(cipherPassword);
    // Uses the same parameters as verifyLicense, so the license installed here is the one the next
    // verification reads.
    DefaultLicenseParam lp = new DefaultLicenseParam(licenseSubject, Preferences.systemNodeForPackage(License.class), ksp, cp);
    LicenseManager manager = new LicenseManager(lp);
    try {
      // Any install failure is rethrown with a localized message, and the library exception is
      // kept as the cause.
      manager.install(new File(licenseFilePath));
    } catch (Exception e) {
      throw new Exception(LicenseMessages.getMessage("License.couldntInstallLicense"), e); //$NON-NLS-1$
    }
  }

  private static LicenseContent verifyLicense() throws Exception {
    KeyStoreParam ksp = new DefaultKeyStoreParam(License.class, keyStoreResource, keyStoreAlias, keyStorePassword, null);
    CipherParam cp = new DefaultCipherParam(cipherPassword);
    LicenseParam parameter = new DefaultLicenseParam(licenseSubject, Preferences.systemNodeForPackage(License.class),
        ksp, cp);
    LicenseManager manager = new LicenseManager(parameter);
    try {
      // Reads the stored license from the preferences node, checks it and returns its content; a
      // failure is wrapped like the install failure.
      return manager.verify();
    } catch (Exception exc) {
      throw new Exception(LicenseMessages.getMessage("License.couldntVerifyLicense"), exc); //$NON-NLS-1$
    }
  }

  public static void uninstallLicense() {
    Preferences preferences = Preferences.systemNodeForPackage(License.class);
    // Removes the entry named "license" from the same preferences node that the license parameters
    // point to.
    preferences.remove("license"); //clear License
  }

  /** Verifies the installed license, installing the license file first if verification fails; null if neither works. */
  public static LicenseContent loadLicense() {
    // A first failed verification, such as when nothing is stored yet, triggers one install from
    // licenseFilePath and a second verification.
    LicenseContent content = null;
    try {
      content = verifyLicense();
    } catch (Exception e) {
      try {
        installLicense();
        content = verifyLicense();
      } catch (Exception e1) {
        // Only the second failure is logged; the first exception is dropped, and null is returned.
        Logger logger = Logger.getLogger(License.class.getCanonicalName().toString());
        logger.log(Level.SEVERE, LicenseMessages.getMessage("License.couldntInstallOrVerify"), e1); //$NON-NLS-1$
      }
    }
    return content;
  }

  /** Describes the current license state.
   * 
   * @return text for a messagebox or panel
   */
  public static String describeLicense() {
    // loadLicense may install the file as a side effect; its result is not kept, and verifyLicense
    // is called again below to get the content.
    if (loadLicense() == null) {
      return LicenseMessages.getMessage("License.NoValidLicense"); //$NON-NLS-1$
    } else {
      LicenseContent lc;
      try {
        lc = verifyLicense();
      } catch (Exception e) {
        Logger logger = Logger.getLogger(License.class.getCanonicalName().toString());
        logger.log(Level.WARNING, "", e);
        // A verification failure here, after loadLicense succeeded, is logged as a warning and
        // yields the License.none text.
        return LicenseMessages.getMessage("License.none"); //$NON-NLS-1$
      }
      StringBuilder builder = new StringBuilder();

      // Example: with an expiry date the text is ValidUntil, the formatted date, ".", licensedTo,
      // the info and "."; without one, ValidLicense replaces the first three parts.
      if (lc.getNotAfter() != null) {
        SimpleDateFormat f = new SimpleDateFormat(LicenseMessages.getMessage("License.DateFormat")); //$NON-NLS-1$
        builder.append(LicenseMessages.getMessage("License.ValidUntil")); //$NON-NLS-1$
        // format receives the expiry as epoch milliseconds, which DateFormat accepts as a Number.
        builder.append(f.format(lc.getNotAfter().getTime()));
        builder.append("."); //$NON-NLS-1$
      } else {
        builder.append(LicenseMessages.getMessage("License.ValidLicense")); //$NON-NLS-1$
      }
      builder.append(LicenseMessages.getMessage("License.licensedTo")); //$NON-NLS-1$
      builder.append(lc.getInfo());
      builder.append("."); //$NON-NLS-1$
      return builder.toString();
    }
  }
}
