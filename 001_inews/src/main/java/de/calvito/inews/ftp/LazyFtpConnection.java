/*
 * Implements IFTPConnection as a wrapper that takes an FtpConnection from a ConnectionPool only
 * when connect or either login is called, and hands it back on disconnect or logout. The
 * connection field is the only state that changes. While it is null, every delegating method gives
 * its fallback value; once it is set, each call goes straight to the pooled FtpConnection. Callers
 * must therefore log in before any file or directory operation, and must log in again after
 * disconnect to get a connection from the pool.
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
 * A connection to a FTP server that obtains its underlying connection from a
 * connection pool on login. Until then, all operations do nothing and return
 * <CODE>false</CODE>, <CODE>0</CODE> or <CODE>null</CODE>.
 */
public class LazyFtpConnection implements IFTPConnection {

    /**
     * Pool that supplies and takes back the underlying connection. It is set once in the
     * constructor and used only by connect and disconnect.
     */
    ConnectionPool server;
    /**
     * Pooled connection currently held. It is null before login and after disconnect, and that
     * null is the condition every delegating method tests.
     */
    FtpConnection connection;

    /**
     * Create an FTP connection to an Ftp server.
     * No connection is established by this constructor
     * @param server The group of instances that are managed by the <CODE>connection pool</CODE>
     */
    public LazyFtpConnection(final ConnectionPool server) {
        super();
        // Only the pool is stored and no call to it is made here, so construction cannot fail on
        // connection problems.
        this.server = server;
    }

    /**
     * Obtain a connection from the pool if none is held yet.
     * @return true if a new connection was obtained, false if one was already held
     */
    public boolean connect() throws IOException {
        // A second call while a connection is held leaves it in place and returns false, so
        // repeated logins never take more than one connection from the pool.
        if(connection == null) {
            try {
                connection = server.getConnection();
                return (true);
            } catch(ConnectionCountException e) {
                // Pool failures, whether a connection count error or a server error, are rethrown
                // as IOException with the same message and the original as cause, matching the
                // method's throws clause.
                throw new IOException(e.getMessage(), e);
            } catch(ServerException e) {
                throw new IOException(e.getMessage(), e);
            } catch(IOException e) {
                // An IOException from the pool is also wrapped in a new one, so in this case the
                // pool's exception sits one level down as the cause.
                throw new IOException(e.getMessage(), e);
            }
        }
        return (false);
    }

  @Override
  public boolean login(String username, String password, String acct) throws IOException{
      // Username, password and account are not used. Login only obtains a pooled connection
      // through connect, and returns false when one is already held.
      return(connect());
  }

  @Override
  public boolean login(String username, String password) throws IOException{
      // As with the three-argument form, the credentials play no part.
      return(connect());
  }

  /**
   * Logs out by calling the {@link #disconnect() disconnect} method
   */
  @Override
  public boolean logout() throws IOException {
    // The connection goes back to the pool before success is reported.
    disconnect();
    // True is returned whenever disconnect does not throw, even if no connection was held.
    return (true);
  }

  @Override
  public void disconnect() throws IOException {
    // The held connection, or null if none was obtained, is handed back to the pool. The field is
    // cleared, so the connection is given back once and a later login takes a new one.
    try {
      server.closeConnection(connection);
    } finally {
      connection = null;
    }
  }

  @Override
  public boolean abort() throws IOException{
      // Before login there is nothing to abort, so false is reported.
      if(connection != null)
          return(connection.abort());
      return(false);
  }

  @Override
  public boolean allocate(int size, int recordSize) throws IOException{
      if(connection != null)
          return(connection.allocate(size, recordSize));
      return(false);
  }

  @Override
  public boolean allocate(int size) throws IOException{
      if(connection != null)
          return(connection.allocate(size));
      return(false);
}

  @Override
  public boolean appendFile(String remote, InputStream local) throws IOException{
      if(connection != null)
          return(connection.appendFile(remote, local));
      return(false);
}

  @Override
  public OutputStream appendFileStream(String remote) throws IOException{
      // When no connection is held, a null stream rather than an exception comes back, so callers
      // must check the result before writing to it.
      if(connection != null)
          return(connection.appendFileStream(remote));
      return(null);
}

  @Override
  public boolean changeToParentDirectory() throws IOException{
      if(connection != null)
          return(connection.changeToParentDirectory());
      return(false);
}

  @Override
  public boolean changeWorkingDirectory(String pathname) throws IOException{
      if(connection != null)
          return(connection.changeWorkingDirectory(pathname));
      return(false);
}

  @Override
  public boolean completePendingCommand() throws IOException{
      // Commons Net needs this after a stream transfer finishes. It goes to the same held
      // connection, so it must be called before disconnect clears the field.
      if(connection != null)
          return(connection.completePendingCommand());
      return(false);
}

  @Override
  public void configure(FTPClientConfig config){
      // The config is not stored, so one passed before login is never applied to the connection
      // obtained later.
      if(connection != null)
          connection.configure(config);
}

  @Override
  public boolean deleteFile(String pathname) throws IOException{
      if(connection != null)
          return(connection.deleteFile(pathname));
      return(false);
}

  @Override
  public void enterLocalActiveMode(){
      // As with configure, a mode chosen before login is not remembered and must be set again
      // after login.
      if(connection != null)
          connection.enterLocalActiveMode();
}

  @Override
  public void enterLocalPassiveMode(){
      if(connection != null)
          connection.enterLocalPassiveMode();
}

  @Override
  public boolean enterRemoteActiveMode(InetAddress host, int port) throws IOException{
      if(connection != null)
          return(connection.enterRemoteActiveMode(host, port));
      return(false);
}

  @Override
  public boolean enterRemotePassiveMode() throws IOException{
      if(connection != null)
          return(connection.enterRemotePassiveMode());
      return(false);
}

  @Override
  public int getBufferSize(){
      // Here 0 stands for no connection, not a real buffer size.
      if(connection != null)
          return(connection.getBufferSize());
      return(0);
}

  @Override
  public int getDataConnectionMode(){
      // 0 is also the value of the local active mode constant in Commons Net FTPClient, so this
      // result alone cannot tell an unconnected wrapper from one in active mode.
      if(connection != null)
          return(connection.getDataConnectionMode());
      return(0);
}

  @Override
  public String getPassiveHost(){
      if(connection != null)
          return(connection.getPassiveHost());
      return(null);
}


  @Override
  public int getPassivePort(){
      if(connection != null)
          return(connection.getPassivePort());
      return(0);
}

  @Override
  public int getReply() throws IOException{
      // Reads the next reply from the held connection. Without one it returns 0 and does no I/O,
      // and 0 lies outside the three-digit FTP reply range.
      if(connection != null)
          return(connection.getReply());
      return(0);
}

  @Override
  public int getReplyCode(){
      // Uses the same 0 fallback as getReply, so a positive-completion check on it fails before
      // login.
      if(connection != null)
          return(connection.getReplyCode());
      return(0);
}

  @Override
  public String getReplyString(){
      if(connection != null)
          return(connection.getReplyString());
      return(null);
}

  @Override
  public String[] getReplyStrings(){
      // Null rather than an empty array, so code that iterates the result needs a null check.
      if(connection != null)
          return(connection.getReplyStrings());
      return(null);
}

  @Override
  public long getRestartOffset(){
      if(connection != null)
          return(connection.getRestartOffset());
      return(0);
}

  @Override
  public String getStatus() throws IOException{
      if(connection != null)
          return(connection.getStatus());
      return(null);
}

  @Override
  public String getStatus(String pathname) throws IOException{
      if(connection != null)
          return(connection.getStatus(pathname));
      return(null);
}

  @Override
  public String getSystemName() throws IOException{
      if(connection != null)
          return(connection.getSystemName());
      return(null);
}

  @Override
  public FTPListParseEngine initiateListParsing() throws IOException{
      // The parse engine is null before login, and callers must test it before reading pages.
      if(connection != null)
          return(connection.initiateListParsing());
      return(null);
}

  @Override
  public FTPListParseEngine initiateListParsing(String parserKey, String pathname) throws IOException{
      if(connection != null)
          return(connection.initiateListParsing(parserKey, pathname));
      return(null);
}

  @Override
  public FTPListParseEngine initiateListParsing(String pathname) throws IOException{
      if(connection != null)
          return(connection.initiateListParsing(pathname));
      return(null);
}

  @Override
  public boolean isRemoteVerificationEnabled(){
      if(connection != null)
          return(connection.isRemoteVerificationEnabled());
      return(false);
}

  @Override
  public FTPFile[] listFiles() throws IOException{
      // Here null means no connection, so callers cannot treat the result as an empty listing
      // without a check.
      if(connection != null)
          return(connection.listFiles());
      return(null);
}

  @Override
  public FTPFile[] listFiles(String pathname) throws IOException{
      if(connection != null)
          return(connection.listFiles(pathname));
      return(null);
}

  @Override
  public String listHelp() throws IOException{
      if(connection != null)
          return(connection.listHelp());
      return(null);
}

  @Override
  public String listHelp(String command) throws IOException{
      if(connection != null)
          return(connection.listHelp(command));
      return(null);
}

  @Override
  public String[] listNames() throws IOException{
      if(connection != null)
          return(connection.listNames());
      return(null);
}

  @Override
  public String[] listNames(String pathname) throws IOException{
      if(connection != null)
          return(connection.listNames(pathname));
      return(null);
}

  @Override
  public boolean makeDirectory(String pathname) throws IOException{
      if(connection != null)
          return(connection.makeDirectory(pathname));
      return(false);
}

  @Override
  public String printWorkingDirectory() throws IOException{
      if(connection != null)
          return(connection.printWorkingDirectory());
      return(null);
}

  @Override
  public boolean remoteAppend(String filename) throws IOException{
      if(connection != null)
          return(connection.remoteAppend(filename));
      return(false);
}

  @Override
  public boolean remoteRetrieve(String filename) throws IOException{
      if(connection != null)
          return(connection.remoteRetrieve(filename));
      return(false);
}

  @Override
  public boolean remoteStore(String filename) throws IOException{
      if(connection != null)
          return(connection.remoteStore(filename));
      return(false);
}

  @Override
  public boolean remoteStoreUnique() throws IOException{
      if(connection != null)
          return(connection.remoteStoreUnique());
      return(false);
}

  @Override
  public boolean remoteStoreUnique(String filename) throws IOException{
      if(connection != null)
          return(connection.remoteStoreUnique(filename));
      return(false);
}

  @Override
  public boolean removeDirectory(String pathname) throws IOException{
      if(connection != null)
          return(connection.removeDirectory(pathname));
      return(false);
}

  @Override
  public boolean rename(String from, String to) throws IOException{
      if(connection != null)
          return(connection.rename(from, to));
      return(false);
}

  @Override
  public boolean retrieveFile(String remote, OutputStream local) throws IOException{
      if(connection != null)
          return(connection.retrieveFile(remote, local));
      return(false);
}

  @Override
  public InputStream retrieveFileStream(String remote) throws IOException{
      // Null before login. After a non-null stream has been read, completePendingCommand must
      // still be called on this wrapper.
      if(connection != null)
          return(connection.retrieveFileStream(remote));
      return(null);
}

  @Override
  public boolean sendNoOp() throws IOException{
      if(connection != null)
          return(connection.sendNoOp());
      return(false);
}

  @Override
  public boolean sendSiteCommand(String arguments) throws IOException{
      if(connection != null)
          return(connection.sendSiteCommand(arguments));
      return(false);
}

  @Override
  public void setBufferSize(int bufSize){
      if(connection != null)
          connection.setBufferSize(bufSize);
}

  @Override
  public void setDataTimeout(int timeout){
      if(connection != null)
          connection.setDataTimeout(timeout);
}

  @Override
  public boolean setFileStructure(int structure) throws IOException{
      if(connection != null)
          return(connection.setFileStructure(structure));
      return(false);
}

  @Override
  public boolean setFileTransferMode(int mode) throws IOException{
      if(connection != null)
          return(connection.setFileTransferMode(mode));
      return(false);
}

  @Override
  public boolean setFileType(int fileType, int formatOrByteSize) throws IOException{
      if(connection != null)
          return(connection.setFileType(fileType, formatOrByteSize));
      return(false);
}

  @Override
  public boolean setFileType(int fileType) throws IOException{
      if(connection != null)
          return(connection.setFileType(fileType));
      return(false);
}

  @Override
  public void setParserFactory(FTPFileEntryParserFactory parserFactory){
      if(connection != null)
          connection.setParserFactory(parserFactory);
}

  @Override
  public void setRemoteVerificationEnabled(boolean enable){
      if(connection != null)
          connection.setRemoteVerificationEnabled(enable);
}

  @Override
  public void setRestartOffset(long offset){
      // A restart offset set before login is dropped, so a resumed transfer must set it after
      // login.
      if(connection != null)
          connection.setRestartOffset(offset);
}

  @Override
  public boolean storeFile(String remote, InputStream local) throws IOException{
      if(connection != null)
          return(connection.storeFile(remote, local));
      return(false);
}

  @Override
  public OutputStream storeFileStream(String remote) throws IOException{
      if(connection != null)
          return(connection.storeFileStream(remote));
      return(null);
}

  @Override
  public boolean storeUniqueFile(InputStream local) throws IOException{
      if(connection != null)
          return(connection.storeUniqueFile(local));
      return(false);
}

  @Override
  public boolean storeUniqueFile(String remote, InputStream local) throws IOException{
      if(connection != null)
          return(connection.storeUniqueFile(remote, local));
      return(false);
}

  @Override
  public OutputStream storeUniqueFileStream() throws IOException{
      if(connection != null)
          return(connection.storeUniqueFileStream());
      return(null);
}

  @Override
  public OutputStream storeUniqueFileStream(String remote) throws IOException{
      if(connection != null)
          return(connection.storeUniqueFileStream(remote));
      return(null);
}

  @Override
  public boolean structureMount(String pathname) throws IOException{
      if(connection != null)
          return(connection.structureMount(pathname));
      return(false);
}

  @Override
  public String getHostname() {
      // The host name comes from the held connection, so it is null before login and after
      // disconnect.
      if(connection != null)
          return(connection.getHostname());
      return(null);
}

  @Override
  public String getUser() {
      if(connection != null)
          return(connection.getUser());
      return(null);
}

  @Override
  public boolean isDirty() {
      // Reports false while no connection is held, whatever was passed to setDirty earlier.
      if(connection != null)
          return(connection.isDirty());
      return(false);
}

  @Override
  public void setDirty(boolean isDirty) {
      // Forwarded to the held connection. This wrapper keeps no copy, so after disconnect isDirty
      // reports false.
      if(connection != null)
          connection.setDirty(isDirty);
  }
}
