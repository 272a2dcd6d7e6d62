package de.calvito.inews.queue;

import de.calvito.inews.ftp.ConnectionCountException;
import de.calvito.inews.ftp.ConnectionPool;
import de.calvito.inews.ftp.FtpConnection;
import de.calvito.inews.ftp.ServerException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;

/**
 * Superclass for directory elements on the FTP server. Such elements include directories and queues.
 * 
 */
public abstract class DirectoryElement implements ProtocolCommandListener {
  public static final String pathSeparator = ".";
  String pathName;

  /**
   * Waits in the background until the connection pool hands out a connection or the timeout has passed.
   */
  private class ConnectThread extends Thread {
    /**
     * Retries every 10 s while the pool reports too many connections, and gives up after 60 s.
     * Server or IO errors stop it at once, leaving connection null.
     */
    long timeoutMillis = 60 * 1000;
    long retryDelayMillis = 10 * 1000;
    FtpConnection connection;

    @Override
    public void run() {
      long startTime = System.currentTimeMillis();
      for (;;) {
        try {
          connection = ftpServer.getConnection();
          break;
        } catch (ConnectionCountException e) {
          if (System.currentTimeMillis() - startTime > timeoutMillis) {
            break;
          }
          synchronized (this) {
            try {
              // Waits on the thread's own monitor, which no one notifies, so this is purely a
              // timed delay.
              wait(retryDelayMillis);
            } catch (InterruptedException e1) {
              e1.printStackTrace();
            }
          }
          continue;
        } catch (ServerException e) {
          break;
        } catch (IOException e) {
          break;
        }
      }
    }

    public FtpConnection getConnection() {
      return connection;
    }
  }

  /**
   * Set by protocolReplyReceived. Callers clear it before a command and inspect it afterwards, so
   * it is not safe when one instance is shared by concurrent operations.
   */
  ProtocolCommandEvent lastReply = null;
  ConnectionPool ftpServer;
  String systemName;
  public static final String ROOT_DIR = "";
  private Logger logger = Logger.getLogger(this.getClass().getCanonicalName());

  public DirectoryElement(final String iNewsSystemName, final String pathname, final ConnectionPool ftpServer) {
    systemName = iNewsSystemName;
    pathName = pathname;
    this.ftpServer = ftpServer;
  }

  FtpConnection openConnection() throws IOException, ConnectionCountException, ServerException {
    if (ftpServer == null) {
      throw new IOException(Messages.lookup("DirectoryElement.ftpServerException"));
    }

    // run a thread which waits for the connection to become available
    ConnectThread connectThread = new ConnectThread();
    connectThread.start();
    try {
      connectThread.join();
    } catch (InterruptedException e) {
      logger.log(Level.WARNING, Messages.lookup("DirectoryElement.connectThreadInterrupted"), e);
    }
    FtpConnection con = connectThread.getConnection();
    // When the waiting thread got nothing, one more direct request lets the pool's own exception
    // reach the caller.
    if (con == null) {
      con = ftpServer.getConnection();
    }
    // Must be registered before any command, so that lastReply sees the reply to the directory
    // change.
    con.addProtocolCommandListener(this);

    lastReply = null;
    // A failed directory change, or one the connection fails in, gives the connection back to the
    // pool as dirty.
    try {
      if (pathName.length() > 0) {
        con.changeWorkingDirectory(pathName);
        if (lastReply != null && lastReply.getReplyCode() > 400) { // working directory could not be changed...
          throw new IOException(Messages.lookup("DirectoryElement.changingDirException") + "[" + systemName + "]"
              + pathName + ": " + lastReply.getReplyCode() + " - " + lastReply.getMessage());
        }
      } else { // no queue name given (-> go to root directory) - change to ROOT_DIR explicitly
        // Steps up with ".." until the working directory reports the root path (""). A failed step
        // throws, which prevents an endless loop.
        for (String path = con.printWorkingDirectory(); !path.equals(ROOT_DIR); path = con.printWorkingDirectory()) {
          con.changeWorkingDirectory("..");
          if (lastReply != null && lastReply.getReplyCode() > 400) { // working directory could not be changed...
            throw new IOException(Messages.lookup("DirectoryElement.changingDirException") + "[" + systemName + "]"
                + pathName + ": " + lastReply.getReplyCode() + " - " + lastReply.getMessage());
          }
        }
      }
    } catch (IOException e) {
      con.setDirty(true);
      try {
        releaseConnection(con);
      } catch (IOException e1) {
        logger.log(Level.WARNING, e.getMessage(), e1);
      }
      throw e;
    }

    return con;
  }

  void releaseConnection(final FtpConnection con) throws IOException {
    // Cleared so that only a reply to the close counts. Removing the listener afterwards still
    // lets the close reply be recorded.
    lastReply = null;
    ftpServer.closeConnection(con);
    con.removeProtocolCommandListener(this);
    if (lastReply != null && lastReply.getReplyCode() > 400) {
      throw new IOException(Messages.lookup("DirectoryElement.disconException") + systemName + ": "
          + lastReply.getReplyCode() + " - " + lastReply.getMessage());
    }
  }

  /**
   * Determines the upper directory for a given directory name.
   * 
   * @param directoryName
   *          The directory name.
   * 
   * @return The name of the upper directory (e.g. ".aa.bb" for ".aa.bb.cc"), or the root directory ("") if the name
   *         contains no path separator.
   */
  public static String getUpperDirectory(final String directoryName) {
    // For example, ".aa.bb.cc" gives ".aa.bb". A name with a single leading separator, such as
    // ".aa", gives "", the root.
    int pos = directoryName.lastIndexOf(DirectoryElement.pathSeparator);
    if (pos != -1) {
      return directoryName.substring(0, pos);
    } else {
      return "";
    }
  }

  /**
   * Determines if a particular instance of a directory element does exist.
   * 
   * @return True if this element exists.
   * @exception QueueIOException
   *              Thrown when an IO exception occurred while finding out.
   */
  public abstract boolean exists() throws QueueIOException;

  /**
   * @return the pathName
   */
  public String getPathName() {
    return pathName;
  }

  public void protocolCommandSent(ProtocolCommandEvent event) {
    // only replies are tracked
  }

  /**
   * Only the most recent reply is kept. Each new reply overwrites the previous one.
   */
  public void protocolReplyReceived(ProtocolCommandEvent event) {
    lastReply = event;
  }

}
