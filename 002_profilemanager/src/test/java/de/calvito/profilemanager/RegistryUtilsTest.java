/*
 * Round-trips REG through RegistryUtils against a registry kept as files under the temporary
 * folder that the registry.dir property names. The test covers import, export of the user key with
 * its subkeys, keyExists and recursive delete.
 */
package de.calvito.profilemanager;

import static de.calvito.profilemanager.ProfileFixture.INEWS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ice.jni.registry.Registry;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The .reg text that profiles are made of: export and import of the value types. */
class RegistryUtilsTest {

	static final String REG = "[" + INEWS + "\\jdoe]\n"
			+ "\"Name\"=\"John Doe\"\n"
			+ "\"Size\"=dword:0000001a\n"
			+ "\"Colors\"=hex:01,ff,7f\n"
			+ "\"Queues\"=hex(7):61,00,2e,00,62,00,00,00,63,00,00,00,00,00\n"
			+ "\n[" + INEWS + "\\jdoe\\Preferences]\n"
			+ "\"Font\"=\"Arial\"\n";

	@TempDir
	File dir;

	@Test
	void exportGivesBackWhatWasImported() throws Exception {
		System.setProperty("registry.dir", dir.getPath());
		RegistryUtils.importRegistry(REG);
		// Drops the hive name to get the key path relative to HKEY_CURRENT_USER, which exportKey
		// and deleteKeyRecursive take.
		String key = INEWS.substring(INEWS.indexOf('\\') + 1) + "\\jdoe";
		// Both sides are sorted by line, so the order of values and the place of the blank line do
		// not matter.
		assertEquals(REG.lines().sorted().toList(),
				RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, key, true).lines().sorted().toList());
		assertTrue(RegistryUtils.keyExists(INEWS + "\\jdoe\\Preferences"));

		// Deletes the user key by naming its parent path and its own name separately.
		RegistryUtils.deleteKeyRecursive(Registry.HKEY_CURRENT_USER, key.substring(0, key.lastIndexOf('\\')), "jdoe");
		assertFalse(RegistryUtils.keyExists(INEWS + "\\jdoe"));
	}
}
