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
import de.calvito.inews.client.INewsClient.CmdSwitch;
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
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Helper class to load and store iNEWS client user profiles.
 */
public class ProfileManager {

    /**
     * Name of the iNEWS start up information key in Windows registry.
     */
    public final static String STARTUP_INFO_KEY = "Software\\Avid Technology\\iNEWS\\StartupInfo";

    /**
     * Name of the iNEWS base key in Windows registry.
     */
    public final static String INEWS_KEY = "Software\\Avid Technology\\iNEWS";

    /**
     * Name of the iNEWS NRCS key in Windows registry.
     */
    public final static String NRCS_KEY = "Software\\Avid Technology\\iNEWS\\NRCS";

    /**
     * Name of the value where the last used user name is stored in.
     */
    public final static String LAST_USED_USER_NAME = "LastUsedUserName";

    /**
     * Name of the registry value which is watched to detect that the client wrote its preferences.
     */
    public final static String LAST_MODIFIED_FLAG_NAME = "LastModified";

    /**
     * Name of the field which stores the keyboard layout in the profile story.
     */
    public final static String KEYBOARD_STORY_FIELD = "keyboard";

    /**
     * Name of the field which stores the title in the profile story.
     */
    public final static String TITLE_STORY_FIELD = "title";

    /** Name of the queue, which stores user profiles. Default value: <code>profiles</code>. */
    private String profileQueueName = "profiles";

    /** Path, where the keyboard layout is stored. Default value: <code>/tmp</code>. */
    private String keyboardDirectory = "/tmp";

    INewsContext inewsContext = null;

    long maxRegWriteTime;

    /**
     * Creates a ProfileManager with the given INewsContext to connect to the iNEWS servers. Uses a timeout of
     * 3000 milliseconds.
     *
     * @param context
     *        The INewsContext object
     */
    public ProfileManager(final INewsContext context) {
        // Three seconds is the default wait for the client to write LastModified after startup.
        this(context, 3000L);
    }

    /**
     * Creates a ProfileManager with the given INewsContext to connect to the iNEWS servers and the given maximum
     * time to wait for registry changes which are made by the iNEWS client after startup.
     *
     * @param context
     *        The INewsContext object
     * @param maxRegWriteTime
     *        Timeout in milliseconds to wait for the iNEWS client to write its registry settings after launch.
     */
    public ProfileManager(final INewsContext context, final long maxRegWriteTime) {
        inewsContext = context;
        this.maxRegWriteTime = maxRegWriteTime;
    }

    /**
     * Returns a user, which is stored in the 'LastUsedUserName' value in <code>StartupInfo</code> registry key.
     *
     * @return username
     * @throws RegistryException
     *        if an error occurs
     */
    public static String getLastUserNameFromRegistry() throws RegistryException {
        final RegistryKey startupInfo = Registry.openSubkey(Registry.HKEY_CURRENT_USER, STARTUP_INFO_KEY,
                RegistryKey.ACCESS_READ);
        RegistryValue rv;
        try {
            rv = startupInfo.getValue(LAST_USED_USER_NAME);
        } catch (final NoSuchValueException e) {
            return null;
        } finally {
            startupInfo.closeKey();
        }
        // A value of another registry type is treated like a missing one and gives null.
        if ((rv != null) && (rv instanceof RegStringValue)) {
            return ((RegStringValue) rv).getData();
        }
        return null;
    }

    /**
     * Gets a list of available <code>iNEWS</code> servers from the {@link INewsContext} given in the
     * constructor.
     *
     * @return server list
     */
    public List<IINewsSystem> getServers() {
        return getINewsContext().getINewsSystems();
    }

    /**
     * Gets a list of profiles for the given username and system.
     *
     * @param username
     *        The user to get profiles for. Mandatory.
     * @param server
     *        Server to get the profiles from. Mandatory.
     * @return profiles list
     * @throws ProfileException
     *         if an error occurs
     */
    public List<StoryFile> getProfiles(final String username, final IINewsSystem server) throws ProfileException {
        IQueue profilesQueue = null;
        try {
            profilesQueue = getProfilesQueue(username, server);
        } catch (final INewsStateException e) {
            String message = Messages.getMessage("ProfileManager.saveProfileException");
            // An offline or down system adds its text to the message; any other status keeps only
            // the base message.
            switch (e.getSystemStatus()) {
                case INewsSystem.SYSTEM_OFFLINE:
                    message += Messages.getMessage("ProfileManager.offlineException") + server;
                    break;
                case INewsSystem.SYSTEM_DOWN:
                    message += Messages.getMessage("ProfileManager.downException") + server;
                    break;
                default:
                    break;
            }
            throw new ProfileException(message, e);
        } catch (final QueueIOException e) {
            throw new ProfileException(Messages.getMessage("ProfileManager.loadException"), e);
        }

        // Returns null rather than an empty list when the server yields no queue.
        if (profilesQueue != null) {
            try {
                // The list is backed by the returned array and has a fixed size.
                return Arrays.asList(profilesQueue.getStoryFiles());
            } catch (final QueueIOException e) {
                throw new ProfileException(Messages.getMessage("ProfileManager.loadException"), e);
            }
        }

        return null;
    }

    /**
     * Gets a list of available clients form the {@link INewsContext} given in the constructor.
     *
     * @return Available <code>iNEWS</code> clients.
     * @see INewsContext#getINewsClients()
     */
    public List<INewsClient> getINewsClients() {
        return getINewsContext().getINewsClients();
    }

    /**
     * Retrieves an <code>iNEWS</code> profile from Windows registry via
     * <code>HKEY_CURRENT_USER\Software\Avid Technology\iNEWS</code> key. The whole key is exported including
     * all of its sub keys.
     *
     * @return An iNEWS story containing the exported content of the <code>iNEWS</code> registry key.
     * @throws RegistryException
     *        If an error occurs
     */
    protected INewsStory getProfileFromClient() throws RegistryException {

        INewsStory profileStory = null;

        // True exports the whole key with all sub keys, including those of other users.
        final String export = RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, INEWS_KEY, true);

        profileStory = new Story();
        profileStory.setBodyText(export);

        return profileStory;
    }

    /**
     * Retrieves an <code>iNEWS</code> profile from Windows registry via
     * <code>HKEY_CURRENT_USER\Software\Avid Technology\iNEWS</code> key. This method only extracts the
     * profile of the given user and the NRCS keys which do not belong to other users.
     *
     * @return An iNEWS story containing the exported registry content.
     * @param user
     *        User name to extract registry values from
     * @throws RegistryException
     *        If an error occurs
     */
    protected INewsStory getProfileFromClient(final String user) throws RegistryException {

        INewsStory profileStory = null;

        final String lineSeparator = "\n";

        // Write iNEWS key without sub keys
        String export = RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, INEWS_KEY, false);

        // Now write key of given user
        export = export + lineSeparator
                + RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, INEWS_KEY + "\\" + user, true);

        // Now the NRCS key itself
        export = export + lineSeparator
                + RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, NRCS_KEY, false);

        final RegistryKey nrcs = Registry.openSubkey(Registry.HKEY_CURRENT_USER, NRCS_KEY, RegistryKey.ACCESS_READ);

        final Enumeration<String> subKeys = nrcs.keyElements();

        final String sep = "-";
        final String prefix = user + sep;

        // NRCS sub keys of other users are skipped
        while (subKeys.hasMoreElements()) {
            final String subKey = subKeys.nextElement();
            // Keeps only the part after the last backslash; lastIndexOf returns -1 when there is
            // none, so the whole name is used.
            final String name = subKey.substring(subKey.lastIndexOf("\\") + 1, subKey.length());
            // A NRCS sub key belongs to every user when its last path segment has no "-", and to
            // this user when it starts with "user-"; for user "jdoe", "jdoe-x" and "shared" are
            // exported, "anna-x" is skipped.
            if (!name.contains(sep) || name.startsWith(prefix)) {
                export = export + lineSeparator
                        + RegistryUtils.exportKey(Registry.HKEY_CURRENT_USER, NRCS_KEY + "\\" + subKey,
                                true);
            }
        }
        nrcs.closeKey();

        profileStory = new Story();
        profileStory.setBodyText(export);

        return profileStory;
    }

    /**
     * Deletes a given <code>user</code> from Windows registry below
     * <code>HKEY_CURRENT_USER\Software\Avid Technology\iNEWS</code> together with all NRCS sub keys which do
     * not belong to other users.
     *
     * @param user
     *        User name to delete from registry.
     * @throws RegistryException
     *         if an error occurs
     */
    protected void deleteFromRegistry(final String user) throws RegistryException {

        // Delete the user's key
        RegistryUtils.deleteKeyRecursive(Registry.HKEY_CURRENT_USER, INEWS_KEY, user);

        // Now the NRCS Keys
        final RegistryKey nrcs = Registry.openSubkey(Registry.HKEY_CURRENT_USER, NRCS_KEY, RegistryKey.ACCESS_READ);

        final Enumeration<String> subKeys = nrcs.keyElements();
        // Names are collected first and deleted only after the enumeration is done and the key is
        // closed, so the enumeration is not read while keys are being removed.
        final List<String> toDelete = new ArrayList<String>();
        final String sep = "-";
        final String prefix = user + sep;

        while (subKeys.hasMoreElements()) {
            final String subKey = subKeys.nextElement();
            final String name = subKey.substring(subKey.lastIndexOf("\\") + 1, subKey.length());
            // Same ownership rule as in getProfileFromClient, so deletion and export always cover
            // the same set of NRCS keys.
            if (!name.contains(sep) || name.startsWith(prefix)) {
                toDelete.add(subKey);
            }
        }

        nrcs.closeKey();

        for (final String del : toDelete) {
            RegistryUtils.deleteKeyRecursive(Registry.HKEY_CURRENT_USER, NRCS_KEY, del);
        }
    }

    /**
     * Writes a user profile to iNEWS server.
     *
     * @param profile
     *        Profile to store.
     * @param name
     *        New name for the profile.
     * @param user
     *        User to store the profile for. Mandatory.
     * @param server
     *        Server to store the profile on. Mandatory.
     * @throws ProfileException
     *         if an error occurs
     */
    public void writeProfile(final INewsStory profile, final String name, final String user, final IINewsSystem server)
            throws ProfileException {

        if (name != null) {
            profile.setField(TITLE_STORY_FIELD, name);
        }

        IQueue profilesQueue = null;
        try {
            profilesQueue = getProfilesQueue(user, server);
        } catch (final INewsStateException e) {
            String message = Messages.getMessage("ProfileManager.saveProfileException");
            switch (e.getSystemStatus()) {
                case INewsSystem.SYSTEM_OFFLINE:
                    message += Messages.getMessage("ProfileManager.offlineException") + server;
                    break;
                case INewsSystem.SYSTEM_DOWN:
                    message += Messages.getMessage("ProfileManager.downException") + server;
                    break;
                default:
                    break;
            }
            throw new ProfileException(message, e);
        } catch (final QueueIOException e) {
            throw new ProfileException(Messages.getMessage("ProfileManager.saveProfileExceptionGeneral"), e);
        }
        // as in getProfiles, the server may yield no queue
        if (profilesQueue == null) {
            throw new ProfileException(Messages.getMessage("ProfileManager.saveProfileExceptionGeneral"));
        }

        try {
            profilesQueue.addStory(profile);
        } catch (final QueueIOException e) {
            throw new ProfileException(Messages.getMessage("ProfileManager.saveProfileExceptionGeneral"), e);
        }
    }

    /**
     * Sends the keyboard id to iNEWS server via FTP. The FTP servers of the system are tried in turn until an
     * upload succeeds.
     *
     * @param system
     *        iNEWS system to upload to.
     * @param keyboard
     *        keyboard id to set.
     * @param user
     *        The user to set keyboard id for.
     * @throws IOException
     *         if the upload fails on the last FTP server.
     */
    public void sendKeyboard(final IINewsSystem system, final String keyboard, final String user)
            throws IOException {

        final String[] servers = system.getFTPServer();

        int attempts = 0;

        // Servers are tried in the order returned; the first successful upload ends the loop and
        // later servers are not contacted.
        for (final String ftpServer : servers) {
            attempts++;
            final IFTPConnection con = system.getFTPConnection(ftpServer);

            try {
                sendKeyboard(con, keyboard, user);
                break; // upload ok, return.
            } catch (final IOException e) {
                // upload not successful, throw exception, if last try with last FTP server. else repeat.
                if (attempts == servers.length) {
                    throw e;
                }
            }
        }
    }

    /**
     * Helper method for {@link #sendKeyboard(IINewsSystem, String, String)} to send the keyboard id via FTP.
     *
     * @param con
     *        Single FTP connection to use for upload.
     * @param keyboard
     *        Keyboard id to upload.
     * @param user
     *        The user to upload keyboard id for.
     * @throws IOException
     *         if upload fails.
     */
    private void sendKeyboard(final IFTPConnection con, final String keyboard, final String user)
            throws IOException {
        con.login("", "");

        con.changeWorkingDirectory(keyboardDirectory);

        // Uses the platform default charset to turn the id into bytes.
        final InputStream input = new ByteArrayInputStream(keyboard.getBytes());

        // The remote file is named user.keyboard inside keyboardDirectory, and its content is the
        // keyboard id itself.
        final boolean stored = con.storeFile(user + "." + keyboard, input);

        int replyCode = -1;
        String message = null;
        // a refused upload is reported with the server's reply, so the next server is tried
        if (!stored) {
            replyCode = con.getReplyCode();
            message = con.getReplyString();
        }

        input.close();

        if (replyCode > 400) {
            throw new IOException(replyCode + " - " + message);
        }

    }

    /**
     * Activates the given profile (if any), stores the user as last used user name and starts the iNEWS
     * client. If the client rewrites its preferences in time, the updated profile is written back to the
     * server.
     *
     * @param profile
     *        Profile to activate.
     * @param user
     *        User to load the profile for.
     * @param server
     *        Server to load the profile from.
     * @param client
     *        Client to use for login.
     * @throws ProfileException
     *         if an error occurs during login.
     */
    public void login(final StoryFile profile, final String user, final IINewsSystem server,
            final INewsClient client) throws ProfileException {
        INewsStory profileStory;

        // The client is checked first because it is needed for the registry user name and startup
        // even when no profile is given.
        if (client == null) {
            throw new ProfileException(Messages.getMessage("ProfileManager.23"));
        }

        // If profile is not null, it must be loaded.
        if (profile != null) {
            // Verify user
            if ((user == null) || (user.length() == 0)) {
                throw new ProfileException(Messages.getMessage("ProfileManager.userNameNotSet"));
            }

            // Verify server
            if (server == null) {
                throw new ProfileException(Messages.getMessage("ProfileManager.serverNotSet"));
            }

            // Activate profile
            profileStory = activateProfile(profile, user, server, client);

        } else {
            profileStory = null;
        }

        // store user as last used user name.
        if (user != null) {
            try {
                setLastUserName(user);
            } catch (final RegistryException e2) {
                e2.printStackTrace();
            }
        }

        final CountDownLatch lastModifiedLatch = new CountDownLatch(1);
        // Shared holder for the time of the registry change, written by the observer thread and
        // read after the wait.
        final AbstractMap.SimpleEntry<String, Long> regValueChange = new AbstractMap.SimpleEntry<String, Long>(null,
                null);

        final Observer obs = createRegistryCheckerObserver(lastModifiedLatch, regValueChange);

        final String prefKey = preferencesKeyForUser(user, client);
        RegistryWatcher rc = null;

        // Only a freshly activated profile is watched; without a profile the client is started but
        // nothing is read back from the registry.
        if (profileStory != null) {
            // The preferences key must exist after the import in activateProfile; otherwise the
            // stored story did not contain this user's registry data and the client would not
            // write the watched value.
            if (!RegistryUtils.keyExists(prefKey)) {
                throw new ProfileException(Messages.getMessage("ProfileManager.profileFormatException"));
            }

            // The watcher polls at half the wait time, so the LastModified value is checked at
            // least twice before the latch wait at the timeout expires; for the default 3000 ms it
            // polls every 1500 ms.
            rc = new RegistryWatcher(prefKey, LAST_MODIFIED_FLAG_NAME, maxRegWriteTime / 2);
            rc.addObserver(obs);
        }

        boolean modifiedFlagWritten = false;

        try {
            INewsClient.startup(client, true, getCmdSwitches(client));

            if (rc != null) {
                try {
                    // Waits at most maxRegWriteTime for the observer to count the latch down;
                    // false means the client did not touch LastModified in time and no write-back
                    // happens.
                    modifiedFlagWritten = lastModifiedLatch.await(maxRegWriteTime, TimeUnit.MILLISECONDS);
                } catch (final InterruptedException e1) {
                    if (rc != null) {
                        rc.stop();
                        rc.deleteObserver(obs);

                    }

                    throw new ProfileException(Messages.getMessage("ProfileManager.interruptedException"), e1);
                }
            }
        } catch (final IOException e) {
            throw new ProfileException(Messages.getMessage("ProfileManager.clientStartException"), e);
        } catch (final InterruptedException e) {
            throw new ProfileException(Messages.getMessage("ProfileManager.clientStoppedException"), e);
        } finally {
            if (rc != null) {
                rc.stop();
                rc.deleteObserver(obs);
            }
        }

        if ((profileStory != null)) {
            // Check if LAST_MODIFIED_FLAG was written
            if (modifiedFlagWritten) {
                // The change only counts if it was noticed within the maximum registry write time.
                final boolean writeSuccessful = (Math.abs(System.currentTimeMillis()
                        - regValueChange.getValue()) < maxRegWriteTime);
                if (writeSuccessful) {
                    // read profile from registry and write it back to server
                    INewsStory newProfile;
                    try {
                        // The registry user name carries the unicode suffix, so the read-back must
                        // use the same name the import and the watcher used.
                        newProfile = getProfileFromClient(getRegistryUserName(user, client.isUnicode()));
                    } catch (final RegistryException e) {
                        throw new ProfileException(Messages.getMessage("ProfileManager.readRegistryException"),
                                e);
                    }
                    // Only the body is replaced; fields of the loaded story such as title and
                    // keyboard are kept when the profile is saved again.
                    profileStory.setBodyText(newProfile.getBodyText());
                    // A null name leaves the existing title field untouched.
                    writeProfile(profileStory, null, user, server);
                }
            }
        }
    }

    /**
     * Activates a profile.
     *
     * @param profile
     *        Profile to activate.
     * @param user
     *        User to activate the profile for.
     * @param server
     *        Server to load the profile from.
     * @param client
     *        Client currently in use.
     * @throws ProfileException
     *         if an error occurs
     */
    Story activateProfile(final StoryFile profile, final String user, final IINewsSystem server,
            final INewsClient client) throws ProfileException {

        Story profileStory = null;
        // Get the profile
        IStory story;
        try {
            story = getProfile(user, profile, server);
        } catch (final INewsStateException e) {
            String message = Messages.getMessage("ProfileManager.profileLoadException");
            switch (e.getSystemStatus()) {
                case INewsSystem.SYSTEM_OFFLINE:
                    message += Messages.getMessage("ProfileManager.offlineException") + server;
                    break;
                case INewsSystem.SYSTEM_DOWN:
                    message += Messages.getMessage("ProfileManager.downException") + server;
                    break;
                default:
                    break;
            }
            throw new ProfileException(message, e);
        } catch (final QueueIOException e) {
            throw new ProfileException(Messages.getMessage("ProfileManager.profileLoadException2"), e);
        }

        try {
            profileStory = new Story(story);
        } catch (final StoryFormatException e) {
            throw new ProfileException(Messages.getMessage("ProfileManager.profileReadException"), e);
        }

        // activate the keyboard
        final String keyboard = profileStory.getFieldValue(KEYBOARD_STORY_FIELD);

        // An empty or missing keyboard field skips the FTP upload entirely.
        if ((keyboard != null) && (keyboard.length() != 0)) {

            // Send keyboard to FTP server.
            try {
                sendKeyboard(server, keyboard, user);
            } catch (final IOException e) {
                throw new ProfileException(Messages.getMessage("ProfileManager.keyboardSetException"), e);
            }
        }

        // put the registry stuff
        final String registryUser = getRegistryUserName(user, client.isUnicode());
        final String regContents = profileStory.getBodyText();

        try {
            // Delete current user profile
            deleteFromRegistry(registryUser);
            // Import new user profile
            RegistryUtils.importRegistry(regContents);
        } catch (final RegistryException e) {
            throw new ProfileException(Messages.getMessage("ProfileManager.registryWriteException"), e);
        }

        return profileStory;
    }

    /**
     * Creates an Observer, which informs a CountDownLatch, if the observers of the RegistryWatcher are updated.
     *
     * @param lastModifiedLatch
     *        Latch to inform about change
     * @param regValueChange
     *        Entry whose value receives the time of the observer update in milliseconds since 1970
     * @return Observer
     */
    Observer createRegistryCheckerObserver(final CountDownLatch lastModifiedLatch,
            final AbstractMap.SimpleEntry<String, Long> regValueChange) {
        return new Observer() {

            @Override
            public void update(final Observable o, final Object arg) {
                // The time is recorded before the countdown so it is already set when the waiting
                // thread resumes.
                regValueChange.setValue(System.currentTimeMillis());
                // A null latch still records the time but signals no one.
                if (lastModifiedLatch != null) {
                    lastModifiedLatch.countDown();
                }
            }
        };
    }

    /**
     * Checks, if {@link CmdSwitch#registryprefs} is set for the client and returns all switches and this
     * switch, if it was not set.
     *
     * @param client
     *        Client to check
     * @return {@link CmdSwitch}
     */
    INewsClient.CmdSwitch[] getCmdSwitches(final INewsClient client) {
        final List<CmdSwitch> switches = new ArrayList<CmdSwitch>(Arrays.asList(client.getSwitches()));
        // The switch is added at most once and only when absent, so existing switches keep their
        // order.
        if (!switches.contains(CmdSwitch.registryprefs)) {
            switches.add(CmdSwitch.registryprefs);
        }
        return switches.toArray(new CmdSwitch[switches.size()]);
    }

    /**
     * Helper method to get the iNEWS access object. If none was given, it is created from
     * <code>config.xml</code>.
     *
     * @return context
     */
    protected INewsContext getINewsContext() {
        // Created lazily on first use when the constructor received null; later calls reuse the
        // same context.
        if (inewsContext == null) {
            inewsContext = new INewsContext("config.xml");
        }

        return inewsContext;
    }

    /**
     * Gets the profiles queue for the given user.
     *
     * @param user
     *        The user to get profile queue path for.
     * @param server
     *        The server to get profile queue from.
     * @return profiles queue
     * @throws INewsStateException
     *         if an error occurs
     * @throws QueueIOException
     *         if an error occurs
     */
    protected IQueue getProfilesQueue(final String user, final IINewsSystem server)
            throws INewsStateException, QueueIOException {
        // The queue path is built as home queue, first letter of the user, user and profile queue
        // name, joined by dots; for home "people", user "jdoe" this gives
        // "people.j.jdoe.profiles". An empty user name makes charAt(0) throw.
        return server.getQueue(server.getHomeQueueName() + "." + user.charAt(0) + "."
                + user + "." + profileQueueName);
    }

    /**
     * Gets a story from profiles queue.
     *
     * @param user
     *        The user to get profile for.
     * @param profileStory
     *        The profile to get.
     * @param server
     *        Server to get profile from.
     * @return profile story
     * @throws INewsStateException
     *         if an error occurs
     * @throws QueueIOException
     *         if an error occurs
     */
    protected IStory getProfile(final String user, final StoryFile profileStory, final IINewsSystem server)
            throws INewsStateException, QueueIOException {

        final IQueue profilesQueue = getProfilesQueue(user, server);
        return profilesQueue.getStory(profileStory);
    }

    /**
     * Builds the preferences key for the given user. It can then be checked, if registry was written
     * successfully using this key.
     *
     * @param user
     *        User name to build the key for
     * @param client
     *        Client whose unicode setting determines the registry user name
     * @return Key of the user's preferences in registry
     */
    String preferencesKeyForUser(String user, final INewsClient client) {
        user = getRegistryUserName(user, client.isUnicode());
        // The key starts with the root key name so it can be checked and watched as a full path.
        return Registry.HKEY_CURRENT_USER.getName() + "\\" + INEWS_KEY + "\\" + user + "\\"
                + "Preferences";
    }

    /**
     * Returns the user name as the iNews client has it in registry.
     *
     * @param user
     *        User name to work on
     * @param unicode
     *        If <code>true</code>, a <code>u</code> is appended to the user name
     * @return User name as the iNews client has it in registry
     */
    String getRegistryUserName(String user, final boolean unicode) {
        // Only the flag decides the suffix; a name already ending in "u" still gets another one.
        if (unicode) {
            user += "u";
        }
        return user;
    }

    /**
     * Sets a user name in Windows Registry as the last used username.
     *
     * @param user
     *        user name to set
     * @throws RegistryException
     *         if an error occurs
     */
    public void setLastUserName(final String user) throws RegistryException {
        final RegistryKey startupInfo = Registry.openSubkey(Registry.HKEY_CURRENT_USER, STARTUP_INFO_KEY, 2);

        // Overwrites any existing LastUsedUserName value with the given name.
        final RegStringValue rsv = new RegStringValue(startupInfo, LAST_USED_USER_NAME);
        rsv.setData(user);
        startupInfo.setValue(rsv);
        startupInfo.closeKey();
    }

    /**
     * Gets the profiles queue name.
     *
     * @return profiles queue name
     */
    public String getProfileQueueName() {
        return profileQueueName;
    }

    /**
     * Sets the profiles queue name. Standard value: <code>profiles</code>.
     *
     * @param profileQueueName
     *        new profiles queue name
     */
    public void setProfileQueueName(final String profileQueueName) {
        this.profileQueueName = profileQueueName;
    }

    /**
     * Gets the keyboard-layout path.
     *
     * @return the keyboard-layout path
     */
    public String getKeyboardDirectory() {
        return keyboardDirectory;
    }

    /**
     * Sets the keyboard-layout path. Standard value: <code>/tmp</code>.
     *
     * @param keyboardDirectory
     *        new keyboard-layout path
     */
    public void setKeyboardDirectory(final String keyboardDirectory) {
        this.keyboardDirectory = keyboardDirectory;
    }

}
