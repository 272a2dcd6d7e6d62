/*
 * Contract for one named logical news system: callers register event action servers against
 * queues, fetch queues, read the system's state and its message, manage the home queue name, and
 * get FTP connections to the file servers configured for it.
 */
package de.calvito.inews;

import de.calvito.inews.action.EventActionServer;
import de.calvito.inews.ftp.IFTPConnection;
import de.calvito.inews.queue.IQueue;
import de.calvito.inews.queue.QueueIOException;

public interface IINewsSystem {

	public abstract void addActionServer(EventActionServer actionServer,
			String queueName, int interval) throws INewsStateException,
			QueueIOException;

	public abstract void removeActionServer(EventActionServer actionServer, String queueName);

	public abstract void removeActionServer(EventActionServer actionServer);

	public abstract void addActionServer(EventActionServer actionServer,
			String queueName) throws INewsStateException, QueueIOException;

	public abstract IQueue getQueue(String queueName)
			throws INewsStateException, QueueIOException;

	public abstract String getName();

	public abstract String getHomeQueueName();

	public abstract void setHomeQueueName(String homeQueueName);

	public abstract int getSystemState();

	public abstract String getSystemStateMessage();

	/**
	 * Looks up a file FTP server by one of the ids that getFTPServer returns.
	 */
	public abstract IFTPConnection getFTPConnection(String server);

	public abstract IFTPConnection getFTPConnection();

	/**
	 * Returns the ids of all file FTP servers.
	 */
	public abstract String[] getFTPServer();

}
