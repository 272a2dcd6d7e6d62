/*
 * FTP client that stores a host and login, opens a logged-in session and closes it again, keeping
 * a JVM shutdown hook registered while the session is open. openSession connects, checks the
 * server reply, logs in and then registers the hook. disconnect and the hook both end in
 * closeSession; only disconnect also unregisters the hook. A sticky dirty flag marks a connection
 * that FtpConnectionManager.closeConnection closes instead of returning to its idle pool. The rest
 * of the public methods forward unchanged to FTPClient.
 */
package de.calvito.inews.ftp;

import java.io.IOException;

/**
 * Provides a FTP connection.
 */
public class FtpConnection extends org.apache.commons.net.ftp.FTPClient
	implements IFTPConnection {
	
	/**
	 * Thread handed to Runtime as a shutdown hook, so an open session is disconnected when the JVM
	 * exits.
	 */
	class ShutdownHook extends Thread {
			public void run() {
				try {
					// Passes false because Runtime.removeShutdownHook throws IllegalStateException
					// once shutdown has begun; an IOException is swallowed since nothing can be
					// done during exit.
					closeSession(false);
				}
				catch (IOException e) {}
			}
	}

	/**
	 * Host and credentials are only stored here and read later by openSession; the constructor
	 * does not connect.
	 */
	private java.lang.String hostname = null;
	private java.lang.String user = null;
	private java.lang.String password = null;
	/**
	 * Created lazily by getShutdownHook and then reused, so add and remove always refer to the
	 * same Thread object.
	 */
	private ShutdownHook shutdownHook  = null;
	/**
	 * Starts false and can only be switched to true, see setDirty.
	 */
	private boolean dirty = false;

/**
 * Only records the settings; openSession must be called before any FTP command is used.
 */
protected FtpConnection(String hostname, String user, String password) {
	super();
	this.hostname = hostname;
	this.user = user;
	this.password = password;
	this.dirty = false;
}

protected void openSession() throws java.io.IOException {
	/*
	 * Open the connection and login.
	 */
	connect(hostname);
	// FTPClient.connect does not throw on a refusing reply, so the reply code is checked here and
	// the server's reply text becomes the exception message.
	if (!org.apache.commons.net.ftp.FTPReply.isPositiveCompletion(getReplyCode())) throw new IOException(getReplyString());
	// A false result is turned into an IOException, so a caller never gets an open but
	// unauthenticated session from this method.
	boolean login = login(user, password);
	if (!login) {
		// Prefers the server's own reply text when the last reply was not a positive completion;
		// otherwise a generic message naming the host is thrown.
		if (!org.apache.commons.net.ftp.FTPReply.isPositiveCompletion(getReplyCode())) throw new IOException(getReplyString());
		throw new IOException(Messages.get("FTPConnection.loginException") + this.hostname);
	}
	// Registered only after a successful login. Runtime rejects a hook that is still registered,
	// so a second openSession on the same object needs a disconnect in between.
	addShutdownHook(); 
}

/**
 * Overrides FTPClient.disconnect so every normal close also unregisters the shutdown hook.
 */
public void disconnect() throws java.io.IOException {
	closeSession(true);
}

/**
 * Close FTP Session
 */
protected void closeSession(boolean shutdownHookRemove) throws java.io.IOException {
	// Does nothing when no socket is connected, so calling it twice is harmless.
	if (this.isConnected()) {
		if (shutdownHookRemove) removeShutdownHook();
		// Calls the superclass directly; calling disconnect here would re-enter this override and
		// recurse.
		super.disconnect();
	}
}
/**
 * @return java.lang.String
 */
public java.lang.String getHostname() {
	return hostname;
}

/**
 * @return java.lang.String
 */
public java.lang.String getUser() {
	return user;
}

/**
 * @return java.lang.String
 */
protected java.lang.String getPassword() {
	// Protected so the password is not exposed to code outside the package and subclasses.
	return password;
}

public void setDirty(boolean dirty) {
	// setDirty(false) is ignored, so once marked the connection stays dirty for its lifetime and
	// FtpConnectionManager.closeConnection removes it rather than putting it back into the idle
	// pool.
	if (dirty) this.dirty = dirty;
}

public boolean isDirty() {
	return dirty;
}

protected ShutdownHook getShutdownHook() {
	// Lazy creation keeps one hook per connection across repeated add and remove calls.
	if (shutdownHook == null) {
		shutdownHook = new ShutdownHook();
	}
	return shutdownHook;
}

protected void addShutdownHook() {
	Runtime.getRuntime().addShutdownHook(this.getShutdownHook());
}

protected void removeShutdownHook() {
	// A null field means the hook was never created and so never registered; removing a created
	// but unregistered hook just returns false from Runtime.
	if (shutdownHook != null)
		Runtime.getRuntime().removeShutdownHook(this.getShutdownHook());
}

/**
 * From here to the end each public method calls the FTPClient method of the same signature and
 * returns its result unchanged; none adds behaviour.
 */
public boolean abort() throws java.io.IOException {
	return super.abort();
}

public boolean allocate(int size, int recordSize) throws java.io.IOException {
	return super.allocate(size, recordSize);
}

public boolean allocate(int size) throws java.io.IOException {
	return super.allocate(size);
}

public boolean appendFile(String remote, java.io.InputStream local) throws java.io.IOException {
	return super.appendFile(remote, local);
}

public java.io.OutputStream appendFileStream(String remote) throws java.io.IOException {
	return super.appendFileStream(remote);
}

public boolean changeToParentDirectory() throws java.io.IOException {
	return super.changeToParentDirectory();
}

public boolean changeWorkingDirectory(String pathname) throws java.io.IOException {
	return super.changeWorkingDirectory(pathname);
}

public boolean completePendingCommand() throws java.io.IOException {
	return super.completePendingCommand();
}

public void configure(org.apache.commons.net.ftp.FTPClientConfig config) {
	super.configure(config);
}

public boolean deleteFile(String pathname) throws java.io.IOException {
	return super.deleteFile(pathname);
}

public void enterLocalActiveMode() {
	super.enterLocalActiveMode();
}

public void enterLocalPassiveMode() {
	super.enterLocalPassiveMode();
}
public boolean enterRemoteActiveMode(java.net.InetAddress host, int port) throws java.io.IOException {
	return super.enterRemoteActiveMode(host, port);
}
public boolean enterRemotePassiveMode() throws java.io.IOException {
	return super.enterRemotePassiveMode();
}
public int getBufferSize() {
	return super.getBufferSize();
}
public int getDataConnectionMode() {
	return super.getDataConnectionMode();
}
public String getPassiveHost() {
	return super.getPassiveHost();
}
public int getPassivePort() {
	return super.getPassivePort();
}
public long getRestartOffset() {
	return super.getRestartOffset();
}
public String getStatus() throws java.io.IOException {
	return super.getStatus();
}
public String getStatus(String pathname) throws java.io.IOException {
	return super.getStatus(pathname);
}
public String getSystemName() throws java.io.IOException {
	return super.getSystemName();
}
public org.apache.commons.net.ftp.FTPListParseEngine initiateListParsing() throws java.io.IOException {
	return super.initiateListParsing();
}
public org.apache.commons.net.ftp.FTPListParseEngine initiateListParsing(String parserKey, String pathname) throws java.io.IOException {
	return super.initiateListParsing(parserKey, pathname);
}
public org.apache.commons.net.ftp.FTPListParseEngine initiateListParsing(String pathname) throws java.io.IOException {
	return super.initiateListParsing(pathname);
}
public boolean isRemoteVerificationEnabled() {
	return super.isRemoteVerificationEnabled();
}
public org.apache.commons.net.ftp.FTPFile[] listFiles() throws java.io.IOException {
	return super.listFiles();
}
public org.apache.commons.net.ftp.FTPFile[] listFiles(String pathname) throws java.io.IOException {
	return super.listFiles(pathname);
}
public String listHelp() throws java.io.IOException {
	return super.listHelp();
}
public String listHelp(String command) throws java.io.IOException {
	return super.listHelp(command);
}
public String[] listNames() throws java.io.IOException {
	return super.listNames();
}
public String[] listNames(String pathname) throws java.io.IOException {
	return super.listNames(pathname);
}
public boolean login(String username, String password, String account) throws java.io.IOException {
	return super.login(username, password, account);
}
public boolean login(String username, String password) throws java.io.IOException {
	return super.login(username, password);
}
public boolean logout() throws java.io.IOException {
	return super.logout();
}
public boolean makeDirectory(String pathname) throws java.io.IOException {
	return super.makeDirectory(pathname);
}
public String printWorkingDirectory() throws java.io.IOException {
	return super.printWorkingDirectory();
}
public boolean remoteAppend(String filename) throws java.io.IOException {
	return super.remoteAppend(filename);
}
public boolean remoteRetrieve(String filename) throws java.io.IOException {
	return super.remoteRetrieve(filename);
}
public boolean remoteStore(String filename) throws java.io.IOException {
	return super.remoteStore(filename);
}
public boolean remoteStoreUnique() throws java.io.IOException {
	return super.remoteStoreUnique();
}
public boolean remoteStoreUnique(String filename) throws java.io.IOException {
	return super.remoteStoreUnique(filename);
}
public boolean removeDirectory(String pathname) throws java.io.IOException {
	return super.removeDirectory(pathname);
}
public boolean rename(String from, String to) throws java.io.IOException {
	return super.rename(from, to);
}
public boolean retrieveFile(String remote, java.io.OutputStream local) throws java.io.IOException {
	return super.retrieveFile(remote, local);
}
public java.io.InputStream retrieveFileStream(String remote) throws java.io.IOException {
	return super.retrieveFileStream(remote);
}
public boolean sendNoOp() throws java.io.IOException {
	return super.sendNoOp();
}
public boolean sendSiteCommand(String arguments) throws java.io.IOException {
	return super.sendSiteCommand(arguments);
}
public void setBufferSize(int bufSize) {
	super.setBufferSize(bufSize);
}
public void setDataTimeout(int timeout) {
	super.setDataTimeout(timeout);
}
public boolean setFileStructure(int structure) throws java.io.IOException {
	return super.setFileStructure(structure);
}
public boolean setFileTransferMode(int mode) throws java.io.IOException {
	return super.setFileTransferMode(mode);
}
public boolean setFileType(int fileType, int formatOrByteSize) throws java.io.IOException {
	return super.setFileType(fileType, formatOrByteSize);
}
public boolean setFileType(int fileType) throws java.io.IOException {
	return super.setFileType(fileType);
}
public void setParserFactory(org.apache.commons.net.ftp.parser.FTPFileEntryParserFactory parserFactory) {
	super.setParserFactory(parserFactory);
}
public void setRemoteVerificationEnabled(boolean enable) {
	super.setRemoteVerificationEnabled(enable);
}
public void setRestartOffset(long offset) {
	super.setRestartOffset(offset);
}
public boolean storeFile(String remote, java.io.InputStream local) throws java.io.IOException {
	return super.storeFile(remote, local);
}
public java.io.OutputStream storeFileStream(String remote) throws java.io.IOException {
	return super.storeFileStream(remote);
}
public boolean storeUniqueFile(java.io.InputStream local) throws java.io.IOException {
	return super.storeUniqueFile(local);
}
public boolean storeUniqueFile(String remote, java.io.InputStream local) throws java.io.IOException {
	return super.storeUniqueFile(remote, local);
}
public java.io.OutputStream storeUniqueFileStream() throws java.io.IOException {
	return super.storeUniqueFileStream();
}
public java.io.OutputStream storeUniqueFileStream(String remote) throws java.io.IOException {
	return super.storeUniqueFileStream(remote);
}
public boolean structureMount(String pathname) throws java.io.IOException {
	return super.structureMount(pathname);
}
public int getReply() throws java.io.IOException {
	return super.getReply();
}

/**
 * Read by openSession after connect and login to decide whether the server accepted the step.
 */
public int getReplyCode() {
	return super.getReplyCode();
}
public String getReplyString() {
	return super.getReplyString();
}
public String[] getReplyStrings() {
	return super.getReplyStrings();
}
}
