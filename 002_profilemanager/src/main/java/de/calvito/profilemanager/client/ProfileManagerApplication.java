package de.calvito.profilemanager.client;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.client.INewsClient;
import de.calvito.inews.ftp.StoryFile;
import de.calvito.profilemanager.license.License;
import de.schlichtherle.license.LicenseContent;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.jdesktop.application.LocalStorage;
import org.jdesktop.application.SessionStorage;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The main class of the ProfileManager application.
 * 
 */
public class ProfileManagerApplication extends Application implements
        ProfileManagerListener {

    public static final String userKey = "user";
    public static final String systemKey = "system";
    public static final String clientKey = "client";
    public static final String profileKeyPrefix = "profile_";
    public static final String userPropertiesFile = "user.properties";
    public static final String sessionFile = "session.xml";

    ProfileManagerFrame frame;

    /**
     * Close the application on CLOSE.
     */
    private class WindowCloseListener extends WindowAdapter {

        /* (non-Javadoc)
         * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
         */
        public void windowClosing(WindowEvent e) {
            ProfileManagerApplication.this.exit(e);
        }
    }

    Properties settings = new Properties();
    ApplicationContext applicationContext;
    BeanFactory beanFactory;
    String configFileName = "pmconf.xml";
    
    boolean profileUpdatePending = false;

    /**
     * At startup create and show the main frame of the application.
     */
    protected void startup() {
        
        // Returning here leaves frame null, so no window is shown and every listener method below
        // assumes startup got past this point.
        if (!initConfiguration()) return;  // there was an error reading the config file
        
        // Initialize the application
        frame = (ProfileManagerFrame) getSpringContext().getBean(
                "profileManagerFrame");
        frame.addWindowListener(new WindowCloseListener());
        frame.getProfileManagerModel().addProfileManagerListener(this);
        frame.setTitle("ProfileManager");
        // use session storage to store position
        try {
            // Restored before pack so a saved window position is applied before the window is
            // first shown; a missing or unreadable session file only prints a trace.
            restoreSession();
        } catch (IOException e) {
            e.printStackTrace();
        }
        frame.setResizable(false);
        frame.pack();
        frame.setVisible(true);
        // read user properties
        try {
            // Runs after the frame is visible because it selects entries in the frame's combo
            // boxes.
            loadUserSettings();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Do check license at the end
        checkLicense();
    }

    /**
     * At shutdown save the session (position of the main window).
     */
    protected void shutdown() {
        // The session is saved after super.shutdown, so the frame must still be usable at that
        // point.
        super.shutdown();
        try {
            saveSession();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Main method launching the application.
     * 
     * @param args
     */
    public static void main(String[] args) {
        launch(ProfileManagerApplication.class, args);
    }

    /**
     * Loads the user properties. At the first start these file is not existing.
     */
    void loadUserSettings() throws IOException {
        LocalStorage lc = getContext().getLocalStorage();
        File userFile = new File(lc.getDirectory()
                + System.getProperty("file.separator") + userPropertiesFile);
        // On the first start the file does not exist and all defaults are left unchanged.
        if (userFile.exists()) {
            try (InputStream in = getContext().getLocalStorage().openInputFile(userPropertiesFile)) {
                settings.load(in);
            }
            ProfileManagerFrame.setComboBox(frame.jComboBox_Client, settings
                    .getProperty(clientKey));
            ProfileManagerFrame.setComboBox(frame.jComboBox_Server, settings
                    .getProperty(systemKey));
            // Without this check a missing user entry would pass null to the model.
            if (settings.getProperty(userKey) != null) {
                frame.getProfileManagerModel().setUser(
                        settings.getProperty(userKey));
            }
        }
    }

    /**
     * Writes the settings of the current user profile.
     */
    void saveUserSettings() throws IOException {
        // Properties.put throws on null, so the user, profile, server and client must all be set;
        // login calls this only when a profile exists.
        settings.put(userKey, frame.getProfileManagerModel().getUser());
        // One key per user, e.g. user "anna" is stored as "profile_anna", so each user gets their
        // own last profile back.
        settings.put(profileKeyPrefix
                + frame.getProfileManagerModel().getUser(), frame
                .getProfileManagerModel().getProfile().getName());
        settings.put(systemKey, frame.getProfileManagerModel().getServer()
                .getName());
        settings.put(clientKey, frame.getProfileManagerModel().getClient()
                .getDisplayName());
        // The whole settings object is rewritten, keeping the profile entries of other users
        // loaded earlier.
        try (OutputStream out = getContext().getLocalStorage().openOutputFile(userPropertiesFile)) {
            settings.store(out, "");
        }
    }

    /**
     * Saves the session (position of the main window) to a file.
     * 
     * @throws IOException
     */
    void saveSession() throws IOException {
        SessionStorage storage = getContext().getSessionStorage();
        storage.save(frame, sessionFile);
    }

    /**
     * Restores the session (position of the main window) from a file.
     * 
     * @throws IOException
     */
    void restoreSession() throws IOException {
        SessionStorage storage = getContext().getSessionStorage();
        storage.restore(frame, sessionFile);
    }

    /**
     * Checks the validity of the license. If no valid license is found a dialog is shown and then the program ends.
     */
    void checkLicense() {
        // Any previously installed license is removed first, so the check below always loads and
        // validates the license again.
        License.uninstallLicense();
        LicenseContent licenseContent = License.loadLicense();
        if (licenseContent == null) {
            JOptionPane.showConfirmDialog(frame, ClientMessages
                    .getMessage("ProfileManagerApplication.noValidLicense"),
                    ClientMessages.getMessage("ProfileManagerApplication.License"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            // Disposing the frame only closes the window; startup has already returned, so the
            // application ends only if nothing else keeps it alive.
            frame.dispose();
        }
    }
    
    /**
     * Read the configuration from the config file. Show an error message, if
     * the configuration could not be read.
     * 
     * @return true if the configuration was read without exceptions
     */
    boolean initConfiguration() {
    	try {
    		// Catches Throwable so that any failure while building the Spring context, not only
    		// I/O, is reported in a dialog rather than ending startup silently.
    		getSpringContext();
    	} catch (Throwable e) {
    		String message = ProfileManagerFrame.exceptionToMessage(e);
    		message = ClientMessages
					.getMessage("ProfileManagerApplication.confReadError")
					+ message;
    		JTextArea text = new JTextArea(message); 
    		JScrollPane scroll = new JScrollPane(text);
    		scroll.setPreferredSize(new Dimension(400,200));
    		// The owner is null because the frame does not exist yet when the configuration fails.
    		JOptionPane.showMessageDialog(null,
					scroll, ClientMessages
							.getMessage("ProfileManagerApplication.Error"),
					JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
    	return true;
    }

    /**
     * ProfileManagerListener
     * 
     * @see de.calvito.profilemanager.client.ProfileManagerListener#login(java.lang.Object)
     */
    public void login(Object source) {
        try {
            saveSession();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a selected profile saveUserSettings would fail on getProfile().getName().
        if (frame.getProfileManagerModel().getProfile() != null) {
            try {
                saveUserSettings();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The frame is only hidden, not disposed, so the application keeps running after login.
        frame.setVisible(false);
    }

    /**
     * ProfileManagerListener
     * 
     * @see de.calvito.profilemanager.client.ProfileManagerListener#profileChanged(java.lang.Object,
     *      de.calvito.inews.ftp.StoryFile)
     */
    public void profileChanged(Object source, StoryFile profile) {
        // The flag stays set after the first change, so later profile changes are ignored until
        // userChanged clears it; this keeps the stored profile from being reselected over a choice
        // the user made.
        if (profileUpdatePending) return;  // do not try to update if there is a pending update
        profileUpdatePending = true;
        // The Thread is never started; it is only used as a Runnable so the combo box update runs
        // later on the event dispatch thread.
        Thread setProfileThread = new Thread() {
        	/* (non-Javadoc)
        	 * @see java.lang.Runnable#run()
        	 */
        	public void run(){
    			// If no profile was stored for this user the property is null and is passed on as
    			// is.
    			ProfileManagerFrame.setComboBox(frame.jComboBox_Profile,
    					settings.getProperty(
    							profileKeyPrefix + frame.getProfileManagerModel().getUser()));
        	}
        };
        SwingUtilities.invokeLater(setProfileThread);
    }

    /**
     * ProfileManagerListener
     * 
     * @see de.calvito.profilemanager.client.ProfileManagerListener#userChanged(java.lang.Object,
     *      java.lang.String)
     */
    public void userChanged(Object source, String user) {
        // Clearing the flag lets the next profileChanged select the stored profile of the new
        // user.
        profileUpdatePending = false;  // allow selecting the stored profile of the new user
    }


    /**
     * ProfileManagerListener
     * 
     * @see de.calvito.profilemanager.client.ProfileManagerListener#clientChanged(java.lang.Object,
     *      de.calvito.inews.client.INewsClient)
     */
    public void clientChanged(Object source, INewsClient client) {

    }

    /**
     * ProfileManagerListener
     * 
     * @see de.calvito.profilemanager.client.ProfileManagerListener#logout(java.lang.Object,
     *      java.lang.Throwable)
     */
    public void logout(Object source, Throwable t) {
        frame.dispose();
    }

    /**
     * ProfileManagerListener
     * 
     * @see de.calvito.profilemanager.client.ProfileManagerListener#serverChanged(java.lang.Object,
     *      de.calvito.inews.IINewsSystem)
     */
    public void serverChanged(Object source, IINewsSystem server) {

    }

    /**
     * Built lazily on first use and then reused, so a file name set after this point has no
     * effect. If construction throws, the field stays null and the next call tries again.
     */
    ApplicationContext getSpringContext() {
        if (applicationContext == null) {
            applicationContext = new ClassPathXmlApplicationContext(
                    new String[] { configFileName });
        }
        return applicationContext;
    }

    /**
     * @return The name of the configuration file
     */
    public String getConfigFileName() {
        return configFileName;
    }

    /**
     * The name of the configuration file.
     * 
     * @param configFile
     *            the configFile to set
     */
    public void setConfigFileName(String configFile) {
        this.configFileName = configFile;
    }
}
