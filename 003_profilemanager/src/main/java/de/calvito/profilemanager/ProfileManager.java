package de.calvito.profilemanager;

import com.ice.jni.registry.NoSuchValueException;
import com.ice.jni.registry.RegStringValue;
import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryException;
import com.ice.jni.registry.RegistryKey;
import com.ice.jni.registry.RegistryValue;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.INewsContext;
import de.calvito.inews.INewsStateException;
import de.calvito.inews.INewsSystem;
import de.calvito.inews.client.INewsClient;
import de.calvito.inews.ftp.IFTPConnection;
import de.calvito.inews.ftp.StoryFile;
import de.calvito.inews.queue.IQueue;
import de.calvito.inews.queue.IStory;
import de.calvito.inews.queue.QueueIOException;
import de.calvito.inews.queue.StoryFormatException;
import de.calvito.inews.story.INewsStory;
import de.calvito.inews.story.Story;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Manages iNEWS client profiles  
 */
public class ProfileManager {

	private static final String UNICODE_USER_APPENDIX = "u";

	// Registry paths and keys
	public static final String STARTUP_INFO_KEY = "Software\\Avid Technology\\iNEWS\\StartupInfo";
	public static final String INEWS_KEY = "Software\\Avid Technology\\iNEWS";
	public static final String NRCS_KEY = "Software\\Avid Technology\\iNEWS\\NRCS";
	public static final String LAST_USED_USER_NAME = "LastUsedUserName";
	public static final String LAST_MODIFIED_FLAG_NAME = "LastModified";
	
	public static final String KEYBOARD_STORY_FIELD = "keyboard";
	public static final String TITLE_STORY_FIELD = "title";
	
	class TimestampHolder {
		long timecode;
		public long getTimecode() {
			return timecode;
		}
		public void setTimecode(long timecode) {
			this.timecode = timecode;
		}
	}
	
	private String profileQueueName = "profiles";
	private String keyboardDirectory = "/tmp";
	
	INewsContext inewsContext = null;
	long maxRegWriteTime;

	/**
	 * Constructor with default registry write time out (3s)
	 * 
	 * @param context
	 */
	public ProfileManager(INewsContext context) {
		// Default 3000 ms is used both as the wait for the client's write and as the freshness
		// limit of its timestamp.
		this(context, 3000L); // default wait time for registry write
	}
	
	/**
	 * Constructor, specify profile registry write time out
	 * 
	 * @param context
	 * @param maxRegWriteTime
	 */
	public ProfileManager(INewsContext context, long maxRegWriteTime) {
		inewsContext = context;
		this.maxRegWriteTime = maxRegWriteTime;
	}
	
	/** 
	 * Get name of the last logged in user 
	 *
	 */
	public static String getLastUserNameFromRegistry() throws RegistryException {

		String lastUserName = null;
		RegistryKey startupInfo = Registry.openSubkey(Registry.HKEY_CURRENT_USER, STARTUP_INFO_KEY, RegistryKey.ACCESS_READ);
		RegistryValue rv;
		try {
			rv = startupInfo.getValue(LAST_USED_USER_NAME);
		} catch (NoSuchValueException e) {
			return null;
		} finally {
			startupInfo.closeKey();
		}
		// A value of any other type is treated as absent and gives null.
		if (rv != null && (rv instanceof RegStringValue)) {
			lastUserName = ((RegStringValue) rv).getData(); 
		}
		return lastUserName; 
	}
	
	public List<IINewsSystem> getServers() {
		return getINewsContext().getINewsSystems();
	}

	public List<StoryFile> getProfiles(String username, IINewsSystem server) throws ProfileException {
		IQueue profilesQueue = null;
		try {
			profilesQueue = getProfilesQueue(username, server);
		}
		catch(INewsStateException e) {
			String message = Messages.getMessage("ProfileManager.saveProfileException");
			// An offline or down system adds its message; any other status keeps only the general
			// message.
			switch(e.getSystemStatus()) {
				case INewsSystem.SYSTEM_OFFLINE:
					message += Messages.getMessage("ProfileManager.offlineException") + server;
					break;
				case INewsSystem.SYSTEM_DOWN:
					message += Messages.getMessage("ProfileManager.downException") + server;
					break;
			}
			throw new ProfileException(message, e);
		}
		catch(QueueIOException e) {
			throw new ProfileException(Messages.getMessage("ProfileManager.loadException"), e);
		}
		// Returns null when the system yields no queue, so callers must handle a null list as well
		// as an empty one.
		if(profilesQueue != null) {
			try {
				return Arrays.asList(profilesQueue.getStoryFiles());
			}
			catch(QueueIOException e) {
				throw new ProfileException(Messages.getMessage("ProfileManager.loadException"), e);
			}
		}
		return null;
	}

	public List<INewsClient> getINewsClients() {
		return getINewsContext().getINewsClients();
	}
	
	protected INewsStory getProfileFromClient() throws RegistryException {
		INewsStory profileStory = null;
		String export = RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, INEWS_KEY, true);
		profileStory = new Story();
		profileStory.setBodyText(export);
		return profileStory;
	}
	
	protected INewsStory getProfileFromClient(String userName) throws RegistryException {
		INewsStory profileStory = null;
		String newline = "\n";
		// The root key is exported without its subkeys; only the user's own subtree and matching
		// NRCS keys are appended below.
		String export = RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, INEWS_KEY, false);
		RegistryKey userKey = Registry.openSubkey(Registry.HKEY_CURRENT_USER, INEWS_KEY + "\\" + userName, RegistryKey.ACCESS_READ);
		Enumeration<?> keys = userKey.keyElements();
		while (keys.hasMoreElements()) {
			String keyName = (String) keys.nextElement();
			String subKeyName = keyName.substring(keyName.lastIndexOf("\\") + 1, keyName.length());
			// The Plugin subkey is left out of the exported profile, matching deleteFromRegistry,
			// which never removes it.
			if (!"Plugin".equals(subKeyName)) {
				export += (newline + RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, INEWS_KEY + "\\" + userName + "\\" + keyName, true));
			}
		}
		userKey.closeKey();
		
		// get NRCS keys of this user 
		export += newline + RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, NRCS_KEY, false);
		RegistryKey nrcs = Registry.openSubkey(Registry.HKEY_CURRENT_USER, NRCS_KEY, RegistryKey.ACCESS_READ);
		keys = nrcs.keyElements();
		String separator = "-";
		String userPrefix = userName + separator;

		while (keys.hasMoreElements()) {
			String keyName = (String) keys.nextElement();
			String subKeyName = keyName.substring(keyName.lastIndexOf("\\") + 1, keyName.length());
			// NRCS subkeys containing "-" belong to the user named before the first "-"; only
			// those starting with "name-" are taken. For user "abc", "abc-x" is taken and "abcd-x"
			// is not. Subkeys without "-" are taken for every user.
			if (subKeyName.contains(separator)) {
				// attribute this key to the current user only if it starts with the getRegistryUserName
				if (subKeyName.startsWith(userPrefix)) {
					export += newline + RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, NRCS_KEY + "\\"	+ keyName, true);
				}
			}
			else { // this key must belong to the current user
				export += newline + RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, NRCS_KEY + "\\" + keyName, true);
			}
		}
		nrcs.closeKey();

		profileStory = new Story();
		profileStory.setBodyText(export);
		return profileStory;
	}
	
	protected void deleteFromRegistry(String user) throws RegistryException {
		RegistryKey key2Delete = Registry.openSubkey(Registry.HKEY_CURRENT_USER, INEWS_KEY + "\\" + user, RegistryKey.ACCESS_READ);
		if(key2Delete != null) {
			List<String> subKeys2Delete = new ArrayList<String>();
			Enumeration<?> keys = key2Delete.keyElements();
			while (keys.hasMoreElements()) {
				String keyName = (String) keys.nextElement();
				String subKeyName = keyName.substring(keyName.lastIndexOf("\\") + 1, keyName.length());
				// delete all subkeys except Plugin
				if(!"Plugin".equals(subKeyName)) {
					subKeys2Delete.add(keyName);
				}
			}
			// close the key before its subkeys are deleted
			key2Delete.closeKey();
			for(String subKeyName: subKeys2Delete) {
				RegistryUtils.deleteKeyTree(
						Registry.HKEY_CURRENT_USER, // root key
						INEWS_KEY + "\\" + user, // key to delete from
						subKeyName // key to delete
					);
			}
		}
		
		key2Delete = Registry.openSubkey(Registry.HKEY_CURRENT_USER, NRCS_KEY, RegistryKey.ACCESS_READ);
		if(key2Delete != null) {
			Enumeration<?> keys = key2Delete.keyElements();
			List<String> subKeys2Delete = new ArrayList<String>();
			boolean preserveKeyName = false;
			String separator = "-";
			String userPrefix = user + separator;
			while (keys.hasMoreElements()) {
				// Reset for each subkey, since a key is deleted unless it carries another user's
				// prefix.
				preserveKeyName = false; // note: default is to delete
				String keyName = (String) keys.nextElement();
				String subKeyName = keyName.substring(keyName.lastIndexOf("\\") + 1, keyName.length());
				// delete only if it belongs to the current user 
				if (subKeyName.contains(separator)) {
					if (!subKeyName.startsWith(userPrefix)) {
						preserveKeyName = true;
					}
				}
				if(!preserveKeyName) {
					subKeys2Delete.add(keyName);
				}
			}
			// close the key before its subkeys are deleted
			key2Delete.closeKey();
			for(String subKeyName: subKeys2Delete) {
				RegistryUtils.deleteKeyTree(
						Registry.HKEY_CURRENT_USER, // root key
						NRCS_KEY, // key to delete from
						subKeyName // key to delete
					); 
			}
		}
	}

	public void writeProfile(
			INewsStory story,
			String profileName, 
			String username, 
			IINewsSystem server
			) throws ProfileException {
		if(profileName != null) {
			story.setField(TITLE_STORY_FIELD, profileName);
		}
		IQueue profilesQueue = null;
		try {
			profilesQueue = getProfilesQueue(username, server);
		}
		catch(INewsStateException e) {
			String message = Messages.getMessage("ProfileManager.saveProfileException");
			switch(e.getSystemStatus()) {
				case INewsSystem.SYSTEM_OFFLINE:
					message += Messages.getMessage("ProfileManager.offlineException") + server;
					break;
				case INewsSystem.SYSTEM_DOWN:
					message += Messages.getMessage("ProfileManager.downException") + server;
					break;
			}
			throw new ProfileException(message, e);
		}
		catch(QueueIOException e) {
			throw new ProfileException(Messages.getMessage("ProfileManager.saveProfileExceptionGeneral"), e);
		}
		// As in getProfiles, the server may yield no queue.
		if (profilesQueue == null) {
			throw new ProfileException(Messages.getMessage("ProfileManager.saveProfileExceptionGeneral"));
		}
		try {
			profilesQueue.addStory(story);
		}
		catch(QueueIOException e) {
			throw new ProfileException(Messages.getMessage("ProfileManager.saveProfileExceptionGeneral"), e);
		}
	}

	/**
	 * Sends a keyboard file to the given system to switch keyboard layout  
	 *  
	 * @param system
	 * @param keyboard
	 * @param user
	 * @throws IOException
	 */
	public void sendKeyboard(IINewsSystem system, String keyboard, String user) throws IOException {
		int numberOfAttempts = 0;
		String[] ftpServers = system.getFTPServer();
		// attempt to send in each of the configured FTP servers 
		for(String ftpServerUrl: ftpServers) {
			numberOfAttempts++;
			IFTPConnection ftpConnection = system.getFTPConnection(ftpServerUrl);
			try {
				sendKeyboard(ftpConnection, keyboard, user);
				break;
			}
			catch(IOException e) {
				// rethrow the exception only if that was the latest attempt
				if(numberOfAttempts == ftpServers.length) {
					throw e;
				}
			}
		}
	}
	
	/**
	 * Sends a keyboard file over the given connection to switch keyboard layout  
	 *  
	 * @param connection
	 * @param keyboard
	 * @param user
	 * @throws IOException
	 */
	private void sendKeyboard(IFTPConnection connection, String keyboard, String user) throws IOException {
		// keyboard file goes to the keyboard directory 
		// file is named after the user and has the keyboard as extension 
		connection.login("", "");
		connection.changeWorkingDirectory(keyboardDirectory); 
		InputStream transferStream = new ByteArrayInputStream(keyboard.getBytes());
		// The file is named user.keyboard in keyboardDirectory and holds the keyboard name as its
		// bytes; for user "abc" and keyboard "de" the file is "abc.de" with content "de".
		boolean stored = connection.storeFile(user + "." + keyboard, transferStream);
		int replyCode = -1;
		String strErr = null;
		// a refused upload is reported with the server's reply, so the next server is tried
		if (!stored) {
			replyCode = connection.getReplyCode();
			strErr = connection.getReplyString();
		}
		transferStream.close();
		if (replyCode > 400) {
			throw new IOException(replyCode + " - " + strErr);
		}
	}

	/**
	 * Logs a user onto the given system with the given profile. 
	 * The client is started with the /registryprefs flag set. If the client
	 * writes its last modified timestamp to the registry within the timeout,
	 * the preferences are read back and saved to the profile.
	 * 
	 * @param profile
	 * @param userName
	 * @param server
	 * @param client
	 * @throws ProfileException
	 */
	public void login(
			StoryFile profile, 
			String userName,
			IINewsSystem server, 
			INewsClient client
			) throws ProfileException {
		if (client == null) {
			throw new ProfileException(Messages.getMessage("ProfileManager.23"));
		}
		Story profileStory = null;
		if(profile != null) {
			// User name and server are needed only when a profile is activated; a login without a
			// profile may pass null for both.
			if(userName == null || userName.length() == 0) {
				throw new ProfileException(Messages.getMessage("ProfileManager.userNameNotSet"));
			}
			if(server == null) {
				throw new ProfileException(Messages.getMessage("ProfileManager.serverNotSet"));
			}
			profileStory = activateProfile(profile, userName, server, client);
		}
		/**
		 * We wait until the client writes its last modified timestamp to the registry
		 * so we read the newest values. This is done by using a registry modification 
		 * watcher (that notifies us when the value is changed) and a latch with a timeout.
		 */
		if(userName != null) {
			// A failure to store the last user name is only logged, because it only affects the
			// prefilled login name.
			try {
				setLastUserName(userName);
			}
			catch(RegistryException e){
				e.printStackTrace(); // not fatal if this isn't set
			}
		}
		// One count is enough: the first LastModified change releases the wait.
		CountDownLatch lastModifiedLatch = new CountDownLatch(1);
		TimestampHolder tsHolder = new TimestampHolder();
		Observer registryCheckerObserver = createRegistryCheckerObserver(lastModifiedLatch, tsHolder);
		// Computed even without a profile, which needs a non-null client, checked at the top.
		String preferences = preferencesKeyForUser(userName, client);
		RegistryWatcher localWatcher = null;
		// A watcher is only set up when a profile was activated; a plain login starts the client
		// without waiting or saving anything back.
		if(profileStory != null) {
			// The imported profile must have created the Preferences key, or there is nothing to
			// watch; a body without it is treated as a malformed profile.
			if(!RegistryUtils.keyExists(preferences)) {
				throw new ProfileException(Messages.getMessage("ProfileManager.profileFormatException"));
			}
			// The watcher polls at half the write timeout (1500 ms with the default 3000 ms), so
			// at least one check falls inside the wait window.
			localWatcher = new RegistryWatcher(preferences, LAST_MODIFIED_FLAG_NAME, maxRegWriteTime / 2);
			localWatcher.addObserver(registryCheckerObserver);
		}
		boolean modifiedFlagWritten = false;
		try {
			INewsClient.startup(client, true, this.getCmdSwitches(client));
			if(localWatcher != null) {
				try {
					// Waits at most maxRegWriteTime for the watcher's first notification;
					// modifiedFlagWritten stays false on timeout, which skips the read-back below.
					modifiedFlagWritten = lastModifiedLatch.await(maxRegWriteTime, TimeUnit.MILLISECONDS);
				}
				catch(InterruptedException e) {
					localWatcher.stop();
					localWatcher.deleteObserver(registryCheckerObserver);
					throw new ProfileException(Messages.getMessage("ProfileManager.interruptedException"), e);
				}
			}
		}
		catch(IOException e) {
			throw new ProfileException(Messages.getMessage("ProfileManager.clientStartException"), e);
		}
		catch(InterruptedException e) {
			throw new ProfileException(Messages.getMessage("ProfileManager.clientStoppedException"), e);
		}
		finally {
			if(localWatcher != null) {
				localWatcher.stop();
				localWatcher.deleteObserver(registryCheckerObserver);
			}
		}
		if(profileStory != null) {
			// read back only if the client wrote the registry within the timeout
			if (modifiedFlagWritten && Math.abs(System.currentTimeMillis() - tsHolder.getTimecode()) < maxRegWriteTime) {
				INewsStory profileFromClient;
				try {
					// Reads back under the same derived registry name that was written during
					// activation, so the saved profile matches what the client used.
					profileFromClient = getProfileFromClient(getRegistryUserName(userName, client.isUnicode()));	
				}
				catch(RegistryException e){
					throw new ProfileException(Messages.getMessage("ProfileManager.readRegistryException"), e);
				}
				profileStory.setBodyText(profileFromClient.getBodyText());
				// A null profile name keeps the title already stored in the story.
				writeProfile(profileStory, null, userName, server);
			}
		}
	}

	/**
	 * Activates the given profile: sends its keyboard and writes it to the registry  
	 * 
	 * @param profile
	 * @param userName
	 * @param server
	 * @param client
	 * @return
	 * @throws ProfileException
	 */
	Story activateProfile(
			StoryFile profile, 
			String userName,
			IINewsSystem server, 
			INewsClient client
			) throws ProfileException {
		IStory baseStory = null;
		try {
			baseStory = getProfile(userName, profile, server);
		}
		catch(INewsStateException e) {
			String message = Messages.getMessage("ProfileManager.profileLoadException");
			switch(e.getSystemStatus()) {
				case INewsSystem.SYSTEM_OFFLINE:
					message += Messages.getMessage("ProfileManager.offlineException") + server;
					break;
				case INewsSystem.SYSTEM_DOWN:
					message += Messages.getMessage("ProfileManager.downException") + server;
					break;
			}
			throw new ProfileException(message, e);
		}
		catch(QueueIOException e) {
			throw new ProfileException(Messages.getMessage("ProfileManager.profileLoadException2"), e);
		}
		
		Story profileStory = null;
		try {
			profileStory = new Story(baseStory);
		}
		catch(StoryFormatException sfe) {
			throw new ProfileException(Messages.getMessage("ProfileManager.profileReadException"), sfe);
		}
		
		String keyboard = profileStory.getFieldValue(KEYBOARD_STORY_FIELD);
		if(keyboard != null && keyboard.length() != 0) {
			// write keyboard file to server
			try {
				sendKeyboard(server, keyboard, userName);
			}
			catch(IOException e) {
				throw new ProfileException(Messages.getMessage("ProfileManager.keyboardSetException"), e);
			}
		}
		
		// The registry user name differs from the login name for Unicode clients, so deletion and
		// import must use this derived name.
		String registryUser = getRegistryUserName(userName, client.isUnicode());
		String profileRegistry = profileStory.getBodyText(); 
		try {
			// Old keys of this registry user are removed before the import, so values missing from
			// the profile do not survive from an earlier session.
			deleteFromRegistry(registryUser);
			RegistryUtils.importRegistry(profileRegistry);
		}
		catch(RegistryException re) {
			throw new ProfileException(Messages.getMessage("ProfileManager.registryWriteException"), re);
		}

		return profileStory;
	}
	
	/** 
	 * Creates and returns an Observer which records the update time and counts down the latch
	 *
	 */
	Observer createRegistryCheckerObserver(final CountDownLatch lastModifiedLatch, final TimestampHolder tsHolder) {
		return new Observer() { // notification handler
			@Override
			public void update(Observable o, Object arg) {
				// Records when the change was seen; login compares this against the current time
				// to decide whether the write is recent enough.
				tsHolder.setTimecode(System.currentTimeMillis());
				if(lastModifiedLatch != null) {
					lastModifiedLatch.countDown();
				}
			} 
		};
	}
	
	/** 
	 * Returns the client's switches, with /registryprefs added if missing 
	 */
	INewsClient.CmdSwitch[] getCmdSwitches(INewsClient client) {
		List<INewsClient.CmdSwitch> switchList = new ArrayList<INewsClient.CmdSwitch>(Arrays.asList(client.getSwitches()));
		// The registryprefs switch makes the client keep its preferences in the registry, where
		// the watcher and the read-back expect them; it is added only once.
		if(!switchList.contains(INewsClient.CmdSwitch.registryprefs)) {
			switchList.add(INewsClient.CmdSwitch.registryprefs);
		}
		return switchList.toArray(new INewsClient.CmdSwitch[switchList.size()]);
	}
	
	protected INewsContext getINewsContext() {
		// Lazily creates a context from config.xml when none was passed in; the default
		// constructor with a null context relies on this.
		if(inewsContext == null) {
			inewsContext = new INewsContext("config.xml");
		}
		return inewsContext;
	}

	/**
	 * Returns the profiles queue for a person on the given system  
	 * Queue path is as follows: (home queue).(first letter).(user name).(profile queue name)
	 * That means the path to the profile queue depends on the system
	 * and for each system, separate profiles can be found  
	 * 
	 * @param username
	 * @param server
	 * @return
	 * @throws INewsStateException
	 * @throws QueueIOException
	 */
	protected IQueue getProfilesQueue(String username, IINewsSystem server) throws INewsStateException, QueueIOException {
		// Queue path is home.firstLetter.user.profiles; for user "abc" and home queue "H" this
		// gives "H.a.abc.profiles". An empty user name throws from charAt.
		return server.getQueue(server.getHomeQueueName() + "." + username.charAt(0) + "." + username + "." + profileQueueName);
	}

	/**
	 * Retrieves the given profile from the profiles queue for the given system and user  
	 * 
	 * @param username
	 * @param profile
	 * @param server
	 * @return
	 * @throws INewsStateException
	 * @throws QueueIOException
	 */
	protected IStory getProfile(String username, StoryFile profile, IINewsSystem server) throws INewsStateException, QueueIOException {
		IQueue profilesQueue = getProfilesQueue(username, server);
		return profilesQueue.getStory(profile);
	}
	
	/** 
	 * Delivers the full registry key of the preferences of a user on the local client  
	 */
	String preferencesKeyForUser(String userName, INewsClient client) {
		String user = getRegistryUserName(userName, client.isUnicode());
		// Full path including the root key name, as RegistryUtils.keyExists and the watcher take
		// it, ending in the Preferences subkey.
		return Registry.HKEY_CURRENT_USER.getName() + "\\" + INEWS_KEY + "\\" + user + "\\" + "Preferences"; 
	}

	/**
	 * Returns the user name that corresponds to the given user on the client
	 */
	String getRegistryUserName(String userName, boolean isUnicode) {
		if(isUnicode) {
			// Unicode clients store settings under the name with a "u" appended; for "abc" the key
			// is "abcu".
			return userName + UNICODE_USER_APPENDIX;
		}
		else {
			return userName;
		}
	}

	/**
	 * Sets the last user name to get the login name prefilled  
	 * @param user
	 * @throws com.ice.jni.registry.RegistryException
	 */
	public void setLastUserName(String user) throws RegistryException{
		RegistryKey startupInfo = Registry.openSubkey(Registry.HKEY_CURRENT_USER, STARTUP_INFO_KEY, 2);
		RegStringValue rsv = new RegStringValue(startupInfo, LAST_USED_USER_NAME);
		rsv.setData(user);
		startupInfo.setValue(rsv);
		startupInfo.closeKey();
	}
	
	/********************
	 * Getters & Setters
	 */
	public String getProfileQueueName() {
		return profileQueueName;
	}


	public void setProfileQueueName(String profileQueueName) {
		this.profileQueueName = profileQueueName;
	}

	public String getKeyboardDirectory() {
		return keyboardDirectory;
	}

	public void setKeyboardDirectory(String keyboardDirectory) {
		this.keyboardDirectory = keyboardDirectory;
	}
}
