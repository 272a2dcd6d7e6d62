/*
 * Declares directory operations: listing FtpDirectory entries, testing for named queues or
 * subdirectories, and reporting the path name and existence.
 */
package de.calvito.inews.queue;

import de.calvito.inews.ftp.FtpDirectory;

/**
 * Common behaviour for directory structures
 */
public interface IDirectory {

	  public FtpDirectory[] list() throws QueueIOException;

	  public boolean containsQueue(String name) throws QueueIOException;

	  public boolean containsDirectory(String name) throws QueueIOException;

	  public String getPathName();

	  public boolean exists() throws QueueIOException;
}
