/*
 * Checks the frame that the Spring file pmconf.xml builds: its server and client choices, and the
 * text of its info dialog. Its two static helpers poll from the test thread while the event thread
 * runs the code under test. Other tests call them after code that shows a message or disposes a
 * window.
 */
package de.calvito.profilemanager.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calvito.profilemanager.ProfileFixture;
import de.calvito.profilemanager.version.VersionInfo;

import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/** The frame as pmconf.xml builds it, and its info dialog. Needs a display. */
class ProfileManagerFrameTest {

	@TempDir
	File dir;

	/** Waits for a shown option pane, gives its message and closes it with OK. */
	static Object answerDialog() throws Exception {
		// 100 tries of 100 ms give about ten seconds before the test fails.
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				// A message pane is the first component of its dialog's content pane; the first
				// showing match is answered.
				if (window instanceof JDialog && window.isShowing()
						&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					// Setting the value on the event thread closes the pane's dialog and lets the
					// call that showed it return.
					SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
					return pane.getMessage();
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog");
	}

	/** Waits until the window is disposed and tells whether it is. */
	static boolean disposed(Window window) throws InterruptedException {
		// At most 50 waits of 100 ms; it stops early once dispose makes the window no longer
		// displayable.
		for (int i = 0; i < 50 && window.isDisplayable(); i++) {
			Thread.sleep(100);
		}
		// Checked again after the loop, so a window still open after five seconds gives false.
		return !window.isDisplayable();
	}

	@Test
	void pmconfBuildsTheFrameWithTheSystemsAndClientsAndF1ShowsTheVersion() throws Exception {
		// The fixture is opened first so its data is there while the context builds the frame; the
		// context is closed before the fixture.
		try (ProfileFixture fixture = new ProfileFixture(dir);
				ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("pmconf.xml")) {
			ProfileManagerFrame frame = (ProfileManagerFrame) context.getBean("profileManagerFrame");
			assertEquals(1, frame.jComboBox_Server.getItemCount());
			assertEquals("NRCS", frame.jComboBox_Server.getItemAt(0).toString());
			assertEquals("iNEWS 3.0", frame.jComboBox_Client.getItemAt(0).toString());
			// a single system and a single client need no choice
			assertFalse(frame.jComboBox_Server.isVisible());
			// The single server is selected in the model even though its combo box is hidden.
			assertEquals("NRCS", frame.getProfileManagerModel().getServer().getName());

			SwingUtilities.invokeLater(frame::showInfo);
			String info = (String) answerDialog();
			assertTrue(info.startsWith("Profile Manager\n\n" + VersionInfo.getVersionString()), info);
			assertTrue(VersionInfo.getVersionString().contains(" rev. "), info);
			assertTrue(info.contains(ClientMessages.getMessage("ProfileManagerFrame.apacheInfo")), info);
			// Disposed so the window does not stay open for the next test.
			frame.dispose();
		}
	}
}
