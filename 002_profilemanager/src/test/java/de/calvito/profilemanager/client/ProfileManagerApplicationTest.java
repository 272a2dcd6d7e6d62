/*
 * Starts the application on the event thread over a fixture registry and two saved profiles, and
 * answers the licence message with the shared dialog helper, after which the frame must be
 * disposed. On that disposed frame it then picks a user and profile, moves the window and logs in
 * directly, and reads back the files written to local storage. A second startup must then read
 * those settings and fill a new frame with them.
 */
package de.calvito.profilemanager.client;

import static de.calvito.profilemanager.ProfileFixture.INEWS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calvito.profilemanager.ProfileFixture;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start with its licence check, and what it remembers. Needs a display. */
class ProfileManagerApplicationTest {

	/**
	 * A fresh folder for each run; the fixture and the local storage both live in it.
	 */
	@TempDir
	File dir;

	@Test
	void startShowsTheWindowRestoresTheSettingsAndClosesWithoutLicence() throws Exception {
		try (ProfileFixture fixture = new ProfileFixture(dir)) {
			// The registry names "anna" as the last user, but the restored user checked at the end
			// is "jdoe", the one the login stored.
			fixture.registry("[" + INEWS + "\\StartupInfo]\n\"LastUsedUserName\"=\"anna\"\n");
			// The two profiles of user jdoe; the combo box index 1 chosen below is the one the
			// assertions expect to be "Evening".
			fixture.profile("people.j.jdoe.profiles", "00000001", "Standard", "us");
			fixture.profile("people.j.jdoe.profiles", "00000002", "Evening", "de");
			ProfileManagerApplication application = Application.getInstance(ProfileManagerApplication.class);
			File storage = new File(dir, "storage");
			// Puts user.properties and session.xml inside the test folder, where the checks below
			// read them.
			application.getContext().getLocalStorage().setDirectory(storage);

			// invokeLater returns at once, so this thread is free to poll for the licence dialog
			// that startup shows.
			SwingUtilities.invokeLater(application::startup);
			assertEquals(ClientMessages.getMessage("ProfileManagerApplication.noValidLicense"),
					ProfileManagerFrameTest.answerDialog());
			ProfileManagerFrame frame = application.frame;
			assertTrue(ProfileManagerFrameTest.disposed(frame));

			// a login remembers user, system, client and profile, and the window's place
			ProfileManagerModel model = frame.getProfileManagerModel();
			model.setUser("jdoe");
			// An empty task run with invokeAndWait lets the event-thread work queued by setUser
			// finish before index 1 is selected.
			SwingUtilities.invokeAndWait(() -> {});
			frame.jComboBox_Profile.setSelectedIndex(1);
			frame.setLocation(40, 30);
			application.login(model);
			Properties settings = new Properties();
			settings.load(new FileInputStream(new File(storage, "user.properties")));
			assertEquals("jdoe", settings.getProperty("user"));
			assertEquals("Evening", settings.getProperty("profile_jdoe"));
			assertEquals("NRCS", settings.getProperty("system"));
			assertEquals("iNEWS 3.0", settings.getProperty("client"));
			assertTrue(new File(storage, "session.xml").isFile());

			// the next start, with a new frame, fills them in again
			application.applicationContext = null;
			SwingUtilities.invokeLater(application::startup);
			// The second start shows the licence message again; it must be answered or startup
			// does not go on.
			ProfileManagerFrameTest.answerDialog();
			// Waits until the restored values have been applied on the event thread before they
			// are read.
			SwingUtilities.invokeAndWait(() -> {});
			frame = application.frame;
			assertEquals("jdoe", frame.jTextField_User.getText());
			assertEquals("Evening", frame.jComboBox_Profile.getSelectedItem().toString());
			assertEquals(40, frame.getX());
		}
	}
}
