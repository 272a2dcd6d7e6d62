/*
 * Defines the FTP client calls that a connection offers. The signatures are those of Apache
 * Commons Net's FTPClient, plus host name, user and a dirty flag, so callers can use either
 * implementation without knowing whether a pooled connection is held yet. In the builder test, a
 * system's getFTPConnection returns such a connection. On it, storeFile returns false before login
 * and after logout, and each new login can transfer again.
 */
package de.calvito.inews.ftp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPListParseEngine;
import org.apache.commons.net.ftp.parser.FTPFileEntryParserFactory;

/**
 * The FTP client operations of a connection, implemented by a pooled FtpConnection and by a
 * LazyFtpConnection that obtains one from a pool on login.
 */
public interface IFTPConnection {

	/**
	 * As in FTPClient, a refused login is reported by returning false, while an IOException means
	 * the exchange with the server itself failed.
	 */
	public boolean login(String username, String password, String acct) throws IOException;

	public boolean login(String username, String password) throws IOException;

	/**
	 * After logout, the connection from getFTPConnection returns false on transfers until login is
	 * called again, as the builder test checks.
	 */
	public boolean logout() throws IOException;

	public void disconnect() throws IOException;

	public boolean abort() throws IOException;

	public boolean allocate(int size, int recordSize) throws IOException;

	public boolean allocate(int size) throws IOException;

	public boolean appendFile(String remote, InputStream local) throws IOException;

	public OutputStream appendFileStream(String remote) throws IOException;

	public boolean changeToParentDirectory() throws IOException;

	public boolean changeWorkingDirectory(String pathname) throws IOException;

	/**
	 * Must follow each retrieveFileStream, storeFileStream, appendFileStream or
	 * storeUniqueFileStream once its stream is closed. Otherwise the next command reads the
	 * transfer's final reply as its own.
	 */
	public boolean completePendingCommand() throws IOException;

	public void configure(FTPClientConfig config);

	public boolean deleteFile(String pathname) throws IOException;

	public void enterLocalActiveMode();

	public void enterLocalPassiveMode();

	public boolean enterRemoteActiveMode(InetAddress host, int port) throws IOException;

	public boolean enterRemotePassiveMode() throws IOException;

	public int getBufferSize();

	public int getDataConnectionMode();

	public String getPassiveHost();

	public int getPassivePort();

	/**
	 * getReply reads the next reply from the server, while getReplyCode, getReplyString and
	 * getReplyStrings only return the last reply already read.
	 */
	public int getReply() throws IOException;

	public int getReplyCode();

	public String getReplyString();

	public String[] getReplyStrings();

	public long getRestartOffset();

	public String getStatus() throws IOException;

	public String getStatus(String pathname) throws IOException;

	public String getSystemName() throws IOException;

	/**
	 * The parse engine hands the listing out in pages through getNext, whereas listFiles returns
	 * all entries in one array.
	 */
	public FTPListParseEngine initiateListParsing() throws IOException;

	public FTPListParseEngine initiateListParsing(String parserKey, String pathname) throws IOException;

	public FTPListParseEngine initiateListParsing(String pathname) throws IOException;

	public boolean isRemoteVerificationEnabled();

	public FTPFile[] listFiles() throws IOException;

	public FTPFile[] listFiles(String pathname) throws IOException;

	public String listHelp() throws IOException;

	public String listHelp(String command) throws IOException;

	public String[] listNames() throws IOException;

	public String[] listNames(String pathname) throws IOException;

	public boolean makeDirectory(String pathname) throws IOException;

	public String printWorkingDirectory() throws IOException;

	public boolean remoteAppend(String filename) throws IOException;

	public boolean remoteRetrieve(String filename) throws IOException;

	public boolean remoteStore(String filename) throws IOException;

	public boolean remoteStoreUnique() throws IOException;

	public boolean remoteStoreUnique(String filename) throws IOException;

	public boolean removeDirectory(String pathname) throws IOException;

	public boolean rename(String from, String to) throws IOException;

	public boolean retrieveFile(String remote, OutputStream local) throws IOException;

	public InputStream retrieveFileStream(String remote) throws IOException;

	public boolean sendNoOp() throws IOException;

	public boolean sendSiteCommand(String arguments) throws IOException;

	public void setBufferSize(int bufSize);

	public void setDataTimeout(int timeout);

	public boolean setFileStructure(int structure) throws IOException;

	public boolean setFileTransferMode(int mode) throws IOException;

	/**
	 * The second argument is the format for the ASCII and EBCDIC types, or the byte size for the
	 * LOCAL type, as FTPClient defines them.
	 */
	public boolean setFileType(int fileType, int formatOrByteSize) throws IOException;

	public boolean setFileType(int fileType) throws IOException;

	public void setParserFactory(FTPFileEntryParserFactory parserFactory);

	public void setRemoteVerificationEnabled(boolean enable);

	public void setRestartOffset(long offset);

	public boolean storeFile(String remote, InputStream local) throws IOException;

	public OutputStream storeFileStream(String remote) throws IOException;

	/**
	 * The unique-store variants let the server choose the stored file's name.
	 */
	public boolean storeUniqueFile(InputStream local) throws IOException;

	public boolean storeUniqueFile(String remote, InputStream local) throws IOException;

	public OutputStream storeUniqueFileStream() throws IOException;

	public OutputStream storeUniqueFileStream(String remote) throws IOException;

	public boolean structureMount(String pathname) throws IOException;

	public String getHostname();

	public String getUser();

	public boolean isDirty();

	public void setDirty(boolean isDirty);
}
