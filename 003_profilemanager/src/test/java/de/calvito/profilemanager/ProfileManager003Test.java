/*
 * Subclasses the login tests so that they also run against this module's ProfileManager and
 * RegistryUtils, and adds checks of registry deletion, profile export and login. It uses the
 * inherited fixture, model and queue(). Each test writes its own keys in .reg syntax on top of the
 * fixture's registry before calling the code.
 */
package de.calvito.profilemanager;

import static de.calvito.profilemanager.ProfileFixture.INEWS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ice.jni.registry.RegStringValue;
import com.ice.jni.registry.Registry;

import de.calvito.inews.story.Story;

import org.junit.jupiter.api.Test;

/**
 * 003's ProfileManager and RegistryUtils, which come first on the class path: the login tests of
 * 002 run against them, and what 003 does differently.
 */
class ProfileManager003Test extends ProfileManagerTest {

	/**
	 * The keys of user jdoe sit under "jdoeu"; the set has a Plugin key, a default value written
	 * as @, a nested key with a dword, and a per-user key under NRCS.
	 */
	static final String KEYS = "[" + INEWS + "\\jdoeu\\Plugin]\n\"Tool\"=\"on\"\n"
			+ "[" + INEWS + "\\jdoeu\\Preferences]\n@=\"default\"\n\"Font\"=\"Arial\"\n"
			+ "[" + INEWS + "\\jdoeu\\Toolbar\\Row]\n\"Size\"=dword:00000002\n"
			+ "[" + INEWS + "\\NRCS\\jdoeu-x]\n\"Server\"=\"A\"\n";

	@Test
	void deleteFromRegistryKeepsPluginAndOtherUsersKeys() throws Exception {
		// NRCS\shared and NRCS\anna-x are not in KEYS; they are already in the registry before
		// this call.
		fixture.registry(KEYS);
		new ProfileManager(null).deleteFromRegistry("jdoeu");

		// The fixture gives the raw text after "name"=, so a string comes back with its quotes.
		assertEquals("\"on\"", fixture.value(INEWS + "\\jdoeu\\Plugin", "Tool"));
		assertFalse(RegistryUtils.keyExists(INEWS + "\\jdoeu\\Preferences"));
		assertFalse(RegistryUtils.keyExists(INEWS + "\\jdoeu\\Toolbar"));
		assertFalse(RegistryUtils.keyExists(INEWS + "\\NRCS\\jdoeu-x"));
		// The shared NRCS key goes too, while anna's key under NRCS stays.
		assertFalse(RegistryUtils.keyExists(INEWS + "\\NRCS\\shared"));
		assertEquals("\"B\"", fixture.value(INEWS + "\\NRCS\\anna-x", "Server"));
		// a user without keys has nothing to delete
		new ProfileManager(null).deleteFromRegistry("nobody");
	}

	@Test
	void importStoresTheDefaultValueAndTheProfileLeavesPluginOut() throws Exception {
		fixture.registry(KEYS);
		// The default value, written as @ in the .reg text, is read back under the empty name.
		assertEquals("default", ((RegStringValue) Registry.openSubkey(Registry.HKEY_CURRENT_USER,
				ProfileManager.INEWS_KEY + "\\jdoeu\\Preferences", 1).getValue("")).getData());

		// The exported profile is the body text of what getProfileFromClient returns, in .reg
		// syntax.
		String profile = new ProfileManager(null).getProfileFromClient("jdoeu").getBodyText();
		assertTrue(profile.contains("@=\"default\""), profile);
		assertTrue(profile.contains("[" + INEWS + "\\jdoeu\\Toolbar\\Row]"), profile);
		assertTrue(profile.contains("[" + INEWS + "\\NRCS\\jdoeu-x]"), profile);
		// The shared key is exported along with the user's own keys; the Plugin key and other
		// users' keys are left out.
		assertTrue(profile.contains("[" + INEWS + "\\NRCS\\shared]"), profile);
		assertFalse(profile.contains("Plugin"), profile);
		assertFalse(profile.contains("anna-x"), profile);
	}

	@Test
	void loginKeepsPluginOutOfTheProfileAndWorksForAUserWithoutKeys() throws Exception {
		// jdoe has only a Plugin key here, which the login must leave in place.
		fixture.registry("[" + INEWS + "\\jdoeu\\Plugin]\n\"Tool\"=\"on\"\n");
		model.setUser("jdoe");
		model.setProfile(model.getProfiles().get(0));
		model.login();
		assertEquals("\"on\"", fixture.value(INEWS + "\\jdoeu\\Plugin", "Tool"));
		// Story files come oldest first; the second one is the story the login is expected to have
		// saved.
		String saved = new Story(queue().getStory(queue().getStoryFiles()[1])).getBodyText();
		assertFalse(saved.contains("Plugin"), saved);

		fixture.profile("people.a.anna.profiles", "00000001", "Anna", "", "[" + INEWS + "\\annau\\Preferences]",
				"\"LastModified\"=dword:00000001", "[" + INEWS + "\\NRCS\\shared]", "\"Server\"=\"NRCS\"");
		// Before the login anna has no such value, so finding it afterwards shows that the profile
		// was applied.
		assertNull(fixture.value(INEWS + "\\annau\\Preferences", "LastModified"));
		model.setUser("anna");
		model.setProfile(model.getProfiles().get(0));
		model.login();
		assertNotNull(fixture.value(INEWS + "\\annau\\Preferences", "LastModified"));
		// The fixture's profile plus the one saved by this login make two.
		assertEquals(2, model.getServer().getQueue("people.a.anna.profiles").getStoryFiles().length);
	}
}
