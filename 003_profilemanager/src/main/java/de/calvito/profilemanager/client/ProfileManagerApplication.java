/*
 * Starts the Swing profile manager: it builds the Spring context from the configuration file,
 * takes the frame bean from it, and registers itself as a listener on the frame's model. Window
 * state is kept in session.xml, and the last user, server, client and each user's profile are kept
 * in user.properties, both in the framework's local storage. Startup restores the session, shows
 * the frame, applies the stored preferences and then checks the license. A login saves both files
 * and hides the frame, while a logout disposes of it.
 */
package de.calvito.profilemanager.client;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.client.INewsClient;
import de.calvito.inews.ftp.StoryFile;
import de.calvito.profilemanager.license.License;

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
 * JSR-296 ProfileManager Application class.
 * 
 * Liest die ProfileManagerFrame Bean aus, die im Spring Framework konfiguriert wurde.
 */
public class ProfileManagerApplication extends Application implements ProfileManagerListener
{
	/**
	 * Property keys of user.properties; the profile is stored once per user under
	 * PROFILE_KEY_PREFIX plus the user name.
	 */
	public static final String USER_KEY = "user";
	public static final String SYSTEM_KEY = "system";
	public static final String CLIENT_KEY = "client";
	public static final String PROFILE_KEY_PREFIX = "profile_";
	
	public static final String USER_PROPERTIES_FILE = "user.properties";
	public static final String SESSION_FILE = "session.xml";
	/**
	 * Routes the close button to the framework's exit, which runs shutdown and so saves the
	 * session.
	 */
	private class WindowCloseListener extends WindowAdapter {
		/**
		 * Das Programm wird beendet, wenn das Fenster geschlossen wurde.
		 * Speichert die Sessiondaten für den nächsten Start.
		 */
		public void windowClosing(WindowEvent e) {
			exit(e);
		}
	}

	ProfileManagerFrame frame;
	Properties properties = new Properties();
	ApplicationContext context;
	BeanFactory beanFactory;
	String configFile = "pmconf.xml";
	/** Wird gesetzt, sobald das gespeicherte Profil für den aktuellen Benutzer ausgewählt wurde. */
	boolean profileUpdatePending = false;

	/**
	 * Called by the application framework upon launch.
	 */
	protected void startup() {
		// If the context cannot be built, an error dialog has already been shown and no frame is
		// created.
		if (!loadConfiguration()){
			return;
		}
		frame = (ProfileManagerFrame) getSpringContext().getBean("profileManagerFrame");
		frame.addWindowListener(new WindowCloseListener());
		frame.getProfileManagerModel().addProfileManagerListener(this);
		frame.setTitle("ProfileManager");
		try {
			// Restored before pack and setVisible so the saved window state applies before the
			// frame appears.
			restoreSession();
		}catch(IOException ioex){
			ioex.printStackTrace();
		}
		frame.setResizable(false);
		frame.pack();
		frame.setVisible(true);
		try {
			// Applied after the frame is visible, so stored selections overwrite whatever the
			// combo boxes show by default.
			loadUserPreferences();
		}catch(IOException ioex){
			ioex.printStackTrace();
		}
		// Runs last; without a valid license the frame is disposed right after being shown.
		checkLicense();
	}

	protected void shutdown(){
		super.shutdown();
		try {
			saveSession();
		}catch(IOException ioex){
			ioex.printStackTrace();
		}
	}

	/**
	 * Main method launching the application.
	 */
	public static void main(String[] args) {
		launch(ProfileManagerApplication.class, args);
	}
	
	void loadUserPreferences() throws IOException{
		LocalStorage lc = getContext().getLocalStorage();
		File userFile = new File(lc.getDirectory() + System.getProperty("file.separator") + USER_PROPERTIES_FILE);
		// The file is missing on the first run, so nothing is read and the combo boxes keep their
		// defaults.
		if (userFile.exists()){
			try (InputStream in = getContext().getLocalStorage().openInputFile(USER_PROPERTIES_FILE)) {
				properties.load(in);
			}
			ProfileManagerFrame.setComboBox(frame.jComboBox_Client, properties.getProperty(CLIENT_KEY));
			ProfileManagerFrame.setComboBox(frame.jComboBox_Server, properties.getProperty(SYSTEM_KEY));
			if (properties.getProperty(USER_KEY) != null) frame.getProfileManagerModel().setUser(properties.getProperty(USER_KEY));
		}
	}
	
	void saveUserPreferences() throws IOException{
		properties.put(USER_KEY, frame.getProfileManagerModel().getUser());
		// For the user "editor" the selected profile name is stored under "profile_editor", so
		// each user gets back their own profile.
		properties.put(PROFILE_KEY_PREFIX + frame.getProfileManagerModel().getUser(), frame.getProfileManagerModel().getProfile().getName());
		properties.put(SYSTEM_KEY, frame.getProfileManagerModel().getServer().getName());
		// The client is stored by display name and the server by name; loadUserPreferences selects
		// the combo box entries by these same strings.
		properties.put(CLIENT_KEY, frame.getProfileManagerModel().getClient().getDisplayName());
		try (OutputStream out = getContext().getLocalStorage().openOutputFile(USER_PROPERTIES_FILE)) {
			properties.store(out, "");
		}
	}
	
	void saveSession() throws IOException{
		SessionStorage storage = this.getContext().getSessionStorage();
		storage.save(frame, SESSION_FILE);
	}
	
	void restoreSession() throws IOException{
		SessionStorage storage = this.getContext().getSessionStorage();
		storage.restore(frame, SESSION_FILE);
	}

	/**
	 * Gültige Lizenz prüfen
	 */
	void checkLicense(){
		if (License.loadLicense() == null){
			JOptionPane.showConfirmDialog(frame, ClientMessages.getMessage("ProfileManagerApplication.noValidLicense"),
				ClientMessages.getMessage("ProfileManagerApplication.License"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			frame.dispose();
		}
	}

	
	boolean loadConfiguration() {
		try{
			getSpringContext();
		}catch(Throwable t){
			String message = ProfileManagerFrame.exceptionToMessage(t);
			message = ClientMessages.getMessage("ProfileManagerApplication.confReadError") + message;
			JTextArea area = new JTextArea(message);
			JScrollPane pane = new JScrollPane(area);
			pane.setPreferredSize(new Dimension(400, 200));
			JOptionPane.showMessageDialog(null, pane, ClientMessages.getMessage("ProfileManagerApplication.Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	
	public void login(Object source) {
		try {
			saveSession();
		}catch(IOException ioex){
			ioex.printStackTrace();
		}
		// saveUserPreferences reads getProfile().getName(), so preferences are written only once a
		// profile is selected.
		if (frame.getProfileManagerModel().getProfile() != null){
			try{
				saveUserPreferences();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		// The frame is only hidden, not disposed, so the application keeps running after the
		// login.
		frame.setVisible(false);	// Frame nur verstecken
	}

	/* (non-Javadoc)
	 * @see de.calvito.profilemanager.client.ProfileManagerListener#profileChanged(java.lang.Object, de.calvito.inews.ftp.StoryFile)
	 */
	public void profileChanged(Object source, StoryFile profile) {
		// Only the first profile change after a user change selects the stored profile; later
		// changes are left as the user makes them.
		if (!profileUpdatePending){
			profileUpdatePending = true;
			// The Thread object is never started; invokeLater uses it only as a Runnable, so the
			// combo box is changed on the event dispatch thread.
			Thread setProfileThread = new Thread() {
				public void run() {
					ProfileManagerFrame.setComboBox(frame.jComboBox_Profile, properties.getProperty(PROFILE_KEY_PREFIX + 
							frame.getProfileManagerModel().getUser()));
				}
			};
			SwingUtilities.invokeLater(setProfileThread);
		}
	}

	/* (non-Javadoc)
	 * @see de.calvito.profilemanager.client.ProfileManagerListener#userChanged(java.lang.Object, java.lang.String)
	 */
	public void userChanged(Object source, String user) {
		// Clearing the flag lets the next profileChanged select the stored profile for the new
		// user.
		profileUpdatePending = false;
	}

	/* (non-Javadoc)
	 * @see de.calvito.profilemanager.client.ProfileManagerListener#clientChanged(java.lang.Object, de.calvito.inews.client.INewsClient)
	 */
	public void clientChanged(Object source, INewsClient client) {
	}

	public void logout(Object source, Throwable t) {
		frame.dispose();
	}

	/* (non-Javadoc)
	 * @see de.calvito.profilemanager.client.ProfileManagerListener#serverChanged(java.lang.Object, de.calvito.inews.IINewsSystem)
	 */
	public void serverChanged(Object source, IINewsSystem server) {}

	/**
	 * Built lazily on the first call, so loadConfiguration triggers it and startup reuses the same
	 * instance.
	 */
	ApplicationContext getSpringContext(){
		if (context == null){
			context = new ClassPathXmlApplicationContext(new String[] {configFile});
		}
		return context;
	}

	public String getConfigFile() {
		return configFile;
	}

	/**
	 * Takes effect only before the first getSpringContext call, because the context is built once
	 * and then cached.
	 */
	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}
}
