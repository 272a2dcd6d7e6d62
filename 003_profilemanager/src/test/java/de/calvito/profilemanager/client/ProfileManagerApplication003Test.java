/*
 * Runs this module's application through the same licence-less start, then opens the info dialog
 * of the disposed frame and checks it for the licence text. A second test gives a configuration
 * file that does not exist, answers the error message and expects loading to report failure.
 */
package de.calvito.profilemanager.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calvito.profilemanager.ProfileFixture;
import de.calvito.profilemanager.license.License;

import java.io.File;

import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start and the info dialog with 003's application and frame. Needs a display. */
class ProfileManagerApplication003Test {

	@TempDir
	File dir;

	@Test
	void startClosesWithoutLicenceAndInfoTellsTheLicence() throws Exception {
		try (ProfileFixture fixture = new ProfileFixture(dir)) {
			ProfileManagerApplication application = Application.getInstance(ProfileManagerApplication.class);
			application.getContext().getLocalStorage().setDirectory(new File(dir, "storage"));

			SwingUtilities.invokeLater(application::startup);
			assertEquals(ClientMessages.getMessage("ProfileManagerApplication.noValidLicense"),
					ProfileManagerFrameTest.answerDialog());
			ProfileManagerFrame frame = application.frame;
			// The frame has been filled from the configuration before it is disposed.
			assertEquals("NRCS", frame.jComboBox_Server.getItemAt(0).toString());
			assertTrue(ProfileManagerFrameTest.disposed(frame));

			// The info dialog still opens from the disposed frame.
			SwingUtilities.invokeLater(frame::showInfo);
			String info = (String) ProfileManagerFrameTest.answerDialog();
			assertTrue(info.contains(License.describeLicense()), info);
			assertTrue(info.contains(ClientMessages.getMessage("ProfileManagerFrame.apacheInfo")), info);
		}
	}

	@Test
	void startStopsWhenTheConfigurationCannotBeRead() throws Exception {
		ProfileManagerApplication application = new ProfileManagerApplication();
		application.setConfigFile("missing.xml");
		// The one-element array lets the thread hand back its result; it starts true, so a load
		// that never returns fails the test.
		boolean[] loaded = { true };
		// Loading runs on its own thread, leaving this thread free to answer the error message
		// that loading shows.
		Thread start = new Thread(() -> loaded[0] = application.loadConfiguration());
		start.start();
		ProfileManagerFrameTest.answerDialog();
		// Waits at most ten seconds for loading to end.
		start.join(10000);
		assertFalse(loaded[0]);
	}
}
