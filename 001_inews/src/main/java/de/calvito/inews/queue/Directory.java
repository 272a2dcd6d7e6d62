package de.calvito.inews.queue;

import de.calvito.inews.ftp.ConnectionPool;
import de.calvito.inews.ftp.FtpConnection;
import de.calvito.inews.ftp.FtpDirectory;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPListParseEngine;
import org.apache.commons.net.ftp.FTPReply;

/**
 * A proxy for an iNews directory.
 */
public class Directory extends DirectoryElement implements IDirectory {
  private Logger logger = Logger.getLogger(this.getClass().getCanonicalName());

  /**
   * Opens an interface to a directory.
   * 
   * @param iNewsSystemName
   *          The name of the iNews system the directory is located on. It's the name a human would use for the system.
   * @param directoryName
   *          The name of the directory. This is the complete name of the directory on the FTP server including all
   *          parent directories.
   * @param ftpServer
   *          The details of the FTP server. This is used to identify the needed FTP connection.
   */
  public Directory(final String iNewsSystemName, final String directoryName, final ConnectionPool ftpServer) {
    super(iNewsSystemName, directoryName, ftpServer);
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IDirectory#list()
   */
  @Override
  public FtpDirectory[] list() throws QueueIOException {
    FTPListParseEngine engine;
    FtpConnection con = null;

    try {
      con = openConnection();
      engine = null;
    } catch (Exception e) {
      throw new QueueIOException(e.getMessage(), e);
    }
    try {
      engine = con.initiateListParsing("de.calvito.inews.ftp.INewsFTPFileEntryParser", null);
    } catch (IOException e) {
      try {
        con.setDirty(true);
        releaseConnection(con);
      } catch (IOException e1) {
        logger.log(Level.WARNING, Messages.lookup("Directory.closeConException"), e1);
      }
      throw new QueueIOException(Messages.lookup("Directory.creatingParserException"), e);
    }

    FTPFile[] files;
    try {
      lastReply = null;
      files = engine.getFiles();
      if (lastReply != null && lastReply.getReplyCode() > 400) {
        con.setDirty(true);
        throw new QueueIOException(Messages.lookup("Directory.listingException") + systemName + "]" + pathName + ": "
            + lastReply.getReplyCode() + " - " + lastReply.getMessage());
      }
    } catch (IOException e) {
      con.setDirty(true);
      throw new QueueIOException(Messages.lookup("Directory.retrListingException") + systemName + ".", e);
    } finally {
      try {
        releaseConnection(con);
      } catch (IOException e) {
        logger.log(Level.WARNING, Messages.lookup("Directory.closeConException"), e);
      }
    }
    FtpDirectory[] directories = new FtpDirectory[files.length];
    for (int i = 0; i < files.length; i++) {
      if (files[i] instanceof FtpDirectory) {
        directories[i] = (FtpDirectory) files[i];
      } else {
        throw new QueueIOException(Messages.lookup("Directory.notDirectoryException") + systemName + "]" + pathName
            + ".");
      }
    }
    return directories;
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IDirectory#containsDirectory(java.lang.String)
   */
  @Override
  public boolean containsDirectory(String directoryName) throws QueueIOException {
    // Entry type 0 marks a directory and type 1 a queue, as compared against
    // FtpDirectory.getType().
    int identifier = 0x00;
    return containsEntry(identifier, directoryName);
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IDirectory#containsQueue(java.lang.String)
   */
  @Override
  public boolean containsQueue(String queueName) throws QueueIOException {
    int identifier = 0x01;
    return containsEntry(identifier, queueName);
  }

  /**
   * Internal method for determining if a certain element is in this directory.
   * 
   * @param type
   *          The element type identifier.
   * @param name
   *          The element name as used on this system. Can be either a full path or just the element name (the latter is
   *          preferred).
   * @return True if the element is in this directory; false otherwise, also if the name does not denote a direct child
   *         of this directory.
   * @exception QueueIOException
   *              Thrown if the directory could not be listed.
   */
  private boolean containsEntry(final int type, String name) throws QueueIOException {
    // A full path must begin with this directory's path. The prefix is then stripped; for example,
    // ".aa.bb" under ".aa" becomes ".bb".
    if (!name.startsWith(DirectoryElement.pathSeparator)) { // name appears to be a full path (e.g. aa.bb.cc instead
      // of just .cc) - check if it's a subentry
      if (!name.startsWith(pathName)) { // doesn't start with this pathname -> can't be a subentry -> doesn't exist here
        return false;
      }
      // remove start so it's just the entry name; under the root the full path is the bare name
      name = pathName.length() == 0 ? DirectoryElement.pathSeparator + name : name.substring(pathName.length(), name.length());
    }
    // Accepts only a direct child name like ".cc": it needs a leading separator, at least one
    // character after it, and no further separator.
    if (!name.startsWith(".") || name.length() < 2 || name.indexOf(DirectoryElement.pathSeparator, 1) != -1) {
      return false; // any of these point to an illegal element name
    }
    FtpDirectory[] listing = list();
    // iterate all entries in this list and see what shows up
    for (FtpDirectory entry : listing) {
      // Listing names are compared in upper case, so lookups ignore case only on the caller's
      // side.
      if (entry.getType() == type && entry.getName().equals(name.toUpperCase())) {
        return true;
      }
    }
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.DirectoryElement#exists()
   */
  @Override
  public boolean exists() throws QueueIOException {
    // The root directory always exists, so no listing is needed for it.
    if (pathName.equals("")) {
      return true;
    }
    String upperDirName = DirectoryElement.getUpperDirectory(pathName);
    IDirectory upperDir = new Directory(systemName, upperDirName, ftpServer);
    try {
      // only the last part is a child name, e.g. ".cc" of ".aa.bb.cc"
      return upperDir.containsDirectory(pathName.substring(upperDirName.length()));
    } catch (QueueIOException e) {
      if (e.getCause() != null && e.getCause().getMessage() != null
          && e.getCause().getMessage().contains(Integer.toString(FTPReply.FILE_UNAVAILABLE))) {
        return false;
      } else {
        throw e;
      }
    }
  }

}
