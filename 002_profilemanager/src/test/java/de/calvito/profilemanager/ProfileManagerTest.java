/*
 * Runs ProfileManagerModel over ProfileManager and the config.xml that ProfileFixture writes,
 * choosing the configured server and client before each test. A profile is a story in the user's
 * profiles queue: its title names the profile, its keyboard field names the keyboard, and its body
 * holds .reg lines. Login writes the keyboard to a file on the second FTP server and brings the
 * registry into line with the profile. It also sets the last user name and stores the profile back
 * as a new story. With no profile and no user, login only starts the client.
 */
package de.calvito.profilemanager;

import static de.calvito.profilemanager.ProfileFixture.INEWS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ice.jni.registry.RegStringValue;
import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryKey;

import de.calvito.inews.INewsContext;
import de.calvito.inews.ftp.StoryFile;
import de.calvito.inews.queue.IQueue;
import de.calvito.inews.story.Story;
import de.calvito.profilemanager.client.ProfileManagerModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Listing profiles and logging in with and without a profile, through the model as pmconf.xml
 * wires it, against the stand-ins.
 */
class ProfileManagerTest {

	static final String QUEUE = "people.j.jdoe.profiles";

	@TempDir
	File dir;
	ProfileFixture fixture;
	ProfileManagerModel model;

	@BeforeEach
	void start() throws Exception {
		fixture = new ProfileFixture(dir);
		// Registry from an earlier run: a different last user, a toolbar key and an old value
		// under the user key, and two keys under the system name, one of which the profile also
		// sets.
		fixture.registry("[" + INEWS + "\\StartupInfo]\n\"LastUsedUserName\"=\"anna\"\n"
				+ "[" + INEWS + "\\jdoeu\\Toolbar]\n\"Visible\"=dword:00000001\n"
				+ "[" + INEWS + "\\jdoeu\\Preferences]\n\"Old\"=\"x\"\n\"LastModified\"=dword:00000001\n"
				+ "[" + INEWS + "\\NRCS\\anna-x]\n\"Server\"=\"B\"\n"
				+ "[" + INEWS + "\\NRCS\\shared]\n\"Server\"=\"old\"\n");
		// The one stored profile sets Preferences values under the user key and overwrites Server
		// in the shared key.
		fixture.profile(QUEUE, "00000001", "Standard", "us", "[" + INEWS + "\\jdoeu\\Preferences]",
				"\"LastModified\"=dword:00000001", "\"Workspace\"=\"Rundown\"", "[" + INEWS + "\\NRCS\\shared]",
				"\"Server\"=\"NRCS\"");
		model = new ProfileManagerModel(new ProfileManager(new INewsContext("config.xml")));
		// config.xml declares exactly one system and one client, so get(0) is the only choice.
		model.setServer(model.getINewsServers().get(0));
		model.setClient(model.getINewsClients().get(0));
	}

	@AfterEach
	void stop() {
		fixture.close();
	}

	IQueue queue() throws Exception {
		return model.getServer().getQueue(QUEUE);
	}

	@Test
	void listsTheProfilesOfAUser() throws Exception {
		model.setUser("jdoe");
		// A profile's name is its story's title.
		assertEquals("Standard", model.getProfiles().get(0).getName());
		assertEquals(1, model.getProfiles().size());

		model.setUser("nobody");
		// A user without a profiles queue fails with the load message rather than getting an empty
		// list.
		ProfileException e = assertThrows(ProfileException.class, model::getProfiles);
		assertEquals(Messages.getMessage("ProfileManager.loadException"), e.getMessage());
	}

	@Test
	void loginLoadsTheProfileStartsTheClientAndSavesTheProfileBack() throws Exception {
		model.setUser("jdoe");
		model.setProfile(model.getProfiles().get(0));
		model.login();

		// The keyboard file is named from the user and the keyboard, and it holds the keyboard
		// name.
		assertEquals("us", new String(Files.readAllBytes(new File(fixture.fileRoot, "tmp/jdoe.us").toPath())));
		assertEquals("\"jdoe\"", fixture.value(INEWS + "\\StartupInfo", "LastUsedUserName"));
		// Keys and values under the user key that the profile lacks are removed, while the
		// profile's own values are imported.
		assertFalse(new File(fixture.registry, "HKEY_CURRENT_USER/Software/Avid Technology/iNEWS/jdoeu/Toolbar").exists());
		assertNull(fixture.value(INEWS + "\\jdoeu\\Preferences", "Old"));
		assertEquals("\"Rundown\"", fixture.value(INEWS + "\\jdoeu\\Preferences", "Workspace"));
		assertEquals("\"NRCS\"", fixture.value(INEWS + "\\NRCS\\shared", "Server"));
		// A key outside the profile stays as it was.
		assertEquals("\"B\"", fixture.value(INEWS + "\\NRCS\\anna-x", "Server"));
		String lastModified = fixture.value(INEWS + "\\jdoeu\\Preferences", "LastModified");
		// After login, LastModified no longer holds the value the profile set.
		assertNotEquals("dword:00000001", lastModified);

		StoryFile[] profiles = queue().getStoryFiles();
		// Saving adds a second story instead of rewriting the first.
		assertEquals(2, profiles.length);
		Story saved = new Story(queue().getStory(profiles[1]));
		assertEquals("Standard", saved.getFieldValue("title"));
		assertEquals("us", saved.getFieldValue("keyboard"));
		// The saved body holds the new LastModified and the imported values, but not the unrelated
		// key under the system name.
		assertTrue(saved.getBodyText().contains("\"LastModified\"=" + lastModified), saved.getBodyText());
		assertTrue(saved.getBodyText().contains("\"Workspace\"=\"Rundown\""), saved.getBodyText());
		assertFalse(saved.getBodyText().contains("anna-x"), saved.getBodyText());
	}

	@Test
	void loginImportsDefaultEscapedEmptyAndUnknownValuesAndSavesThemBack() throws Exception {
		// A default value, a string with escaped backslashes and quotes, an empty hex(7) value and
		// a hex(b) value, all with an empty keyboard.
		fixture.profile(QUEUE, "00000002", "Special", "", "[" + INEWS + "\\jdoeu\\Preferences]",
				"\"LastModified\"=dword:00000001", "@=\"default\"", "\"Path\"=\"C:\\\\iNEWS \\\"x\\\"\"",
				"\"Empty\"=hex(7):00,00", "\"Big\"=hex(b):01,00,00,00,00,00,00,00");
		model.setUser("jdoe");
		model.setProfile(model.getProfiles().get(1));
		model.login();

		RegistryKey preferences = Registry.openSubkey(Registry.HKEY_CURRENT_USER, ProfileManager.INEWS_KEY + "\\jdoeu\\Preferences", 1);
		// The @ line imports as the value with the empty name.
		assertEquals("default", ((RegStringValue) preferences.getValue("")).getData());
		// The escaped path is stored unescaped, and the saved profile writes it escaped again.
		assertEquals("C:\\iNEWS \"x\"", ((RegStringValue) preferences.getValue("Path")).getData());
		assertNotNull(preferences.getValue("Empty"));
		// The hex(b) value is not written to the registry.
		assertNull(fixture.value(INEWS + "\\jdoeu\\Preferences", "Big"));
		String saved = new Story(queue().getStory(queue().getStoryFiles()[2])).getBodyText();
		assertTrue(saved.contains("@=\"default\""), saved);
		assertTrue(saved.contains("\"Path\"=\"C:\\\\iNEWS \\\"x\\\"\""), saved);
	}

	@Test
	void loginStopsWhenTheFileServerRefusesTheKeyboard() throws Exception {
		// a folder stands where the keyboard file goes
		new File(fixture.fileRoot, "tmp/jdoe.us").mkdirs();
		model.setUser("jdoe");
		model.setProfile(model.getProfiles().get(0));
		// Login fails before anything is saved, so the queue still holds only its first story.
		ProfileException e = assertThrows(ProfileException.class, model::login);
		assertEquals(Messages.getMessage("ProfileManager.keyboardSetException"), e.getMessage());
		assertEquals(1, queue().getStoryFiles().length);
	}

	@Test
	void loginRefusesAProfileWithoutPreferencesForTheUser() throws Exception {
		// This profile sets only the shared key and nothing under the user's Preferences.
		fixture.profile(QUEUE, "00000002", "Empty", "", "[" + INEWS + "\\NRCS\\shared]", "\"Server\"=\"NRCS\"");
		model.setUser("jdoe");
		model.setProfile(model.getProfiles().get(1));
		ProfileException e = assertThrows(ProfileException.class, model::login);
		assertEquals(Messages.getMessage("ProfileManager.profileFormatException"), e.getMessage());
		// Nothing is saved after the refusal, so the count stays at two.
		assertEquals(2, queue().getStoryFiles().length);
	}

	@Test
	void cancelStartsTheClientWithoutLoadingOrSaving() throws Exception {
		// No profile and no user: login takes the path that only starts the client.
		model.setProfile(null);
		model.setUser(null);
		model.login();

		// The client still runs under the last user name, which leaves a LastModified value under
		// that user's Preferences.
		assertNotNull(fixture.value(INEWS + "\\anna\\Preferences", "LastModified"));
		assertEquals("\"anna\"", fixture.value(INEWS + "\\StartupInfo", "LastUsedUserName"));
		// The user key, the queue and the keyboard folder all stay as they were.
		assertEquals("dword:00000001", fixture.value(INEWS + "\\jdoeu\\Preferences", "LastModified"));
		assertEquals(1, queue().getStoryFiles().length);
		assertEquals(0, new File(fixture.fileRoot, "tmp").list().length);
	}
}
