/*
 * Represents one logical news system on top of a shared FTP server connection: it hands out
 * queues, keeps polled mailboxes for registered event action servers, and tracks an online,
 * offline or down state. The state starts online and changes only in update, when the observed
 * server reports a new state. While the system is offline or down, adding action servers and
 * fetching queues throw. Both queue paths report a directory of the given name separately from a
 * name that does not exist.
 */
package de.calvito.inews;

import de.calvito.inews.action.EventActionServer;
import de.calvito.inews.ftp.AbstractFTPServer;
import de.calvito.inews.ftp.ConnectionPool;
import de.calvito.inews.ftp.IFTPConnection;
import de.calvito.inews.ftp.LazyFtpConnection;
import de.calvito.inews.queue.CachedQueue;
import de.calvito.inews.queue.Directory;
import de.calvito.inews.queue.DirectoryElement;
import de.calvito.inews.queue.IDirectory;
import de.calvito.inews.queue.IQueue;
import de.calvito.inews.queue.MailboxedQueue;
import de.calvito.inews.queue.QueueIOException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class INewsSystem implements IINewsSystem, Observer {

	private String name;

	/**
	 * Mailboxed queues being polled, with addActionServer creating at most one per queue name;
	 * removeActionServer drops a queue once it reports it is no longer alive.
	 */
	private ArrayList<MailboxedQueue> mailboxes;

	/**
	 * Handed to every queue and directory this system creates, and compared by identity in update.
	 */
	private ConnectionPool server = null;

	/** SystemStatus: System is offline. */
	public static final int SYSTEM_OFFLINE = 0;

	/** SystemStatus: System is online. */
	public static final int SYSTEM_ONLINE = 1;

	/** SystemStatus: System is down. */
	public static final int SYSTEM_DOWN = 2;

	private int currentSystemState;

	String homeQueueName = "people";

	Map<String, ConnectionPool> ftpServers;

	protected INewsSystem(String name, AbstractFTPServer server) {

		this.name = name;
		this.mailboxes = new ArrayList<MailboxedQueue>();
		this.server = server;

		currentSystemState = SYSTEM_ONLINE;

	}

	public void addActionServer(EventActionServer actionServer, String queueName)
			throws INewsStateException, QueueIOException {
		addActionServer(actionServer, queueName, -1);
	}

	public synchronized void addActionServer(EventActionServer actionServer,
			String queueName, int poll) throws INewsStateException,
			QueueIOException {
		// Offline and down are rejected before any queue is touched; only online, or an unknown
		// value, gets through.
		if (currentSystemState == SYSTEM_OFFLINE) {
			throw new INewsStateException(name
					+ Messages.getMessage("INewsSystem.offlineMessage"),
					currentSystemState);
		} else if (currentSystemState == SYSTEM_DOWN) {
			throw new INewsStateException(name
					+ Messages.getMessage("INewsSystem.downMessage"),
					currentSystemState);
		}
		// check if mailbox exists
		ArrayList<MailboxedQueue> mList = mailboxesForQueue(queueName);
		if (mList.size() > 0) {
			// mailbox is listening, so add this action
			// to this mailbox
			MailboxedQueue m = mList.get(0);
			m.addEventActionServer(actionServer);
			// The shared mailbox keeps the smallest interval asked for: with 30 set and poll 10 it
			// drops to 10. The two-argument overload passes -1, which is below any non-negative
			// interval, so it lowers it as well.
			if (m.getInterval() > poll) {
				m.setInterval(poll);
			}
		} else {
			// create new mailboxed queue.
			MailboxedQueue m = new MailboxedQueue(getName(), queueName, server);
			if (m.exists()) {
				m.setInterval(poll);
			} else {
				// check if it is a directory
				IDirectory d = new Directory(getName(), queueName, server);
				if (d.exists()) {
					throw new QueueIOException("[" + getName() + "]"
							+ queueName
							+ Messages.getMessage("INewsSystem.directory"));
				} else {
					throw new QueueIOException(Messages
							.getMessage("INewsSystem.noSuchQueue")
							+ getName() + "]" + queueName + ".");
				}
			}
			m.addEventActionServer(actionServer);
			mailboxes.add(m);
		}
	}

	public void removeActionServer(EventActionServer actionServer) {
		removeActionServer(actionServer, null);
	}

	public synchronized void removeActionServer(EventActionServer actionServer,
			String queueName) {
		Iterator<MailboxedQueue> i;
		// A null queue name means every mailbox of this system.
		if (queueName == null) {
			i = mailboxes.iterator();
		} else {
			i = mailboxesForQueue(queueName).iterator();
		}
		MailboxedQueue mbq;
		// Removal waits for a second loop because, in the null case, the iterator runs over
		// mailboxes itself and removing during iteration would throw
		// ConcurrentModificationException.
		ArrayList<MailboxedQueue> toRemove = new ArrayList<MailboxedQueue>();
		while (i.hasNext()) {
			mbq = i.next();
			mbq.removeEventActionServer(actionServer);
			if (!mbq.isAlive()) {
				toRemove.add(mbq);
			}
		}
		for (MailboxedQueue m : toRemove) {
			mailboxes.remove(m);
		}
	}

	private ArrayList<MailboxedQueue> mailboxesForQueue(String queueName) {
		ArrayList<MailboxedQueue> mailboxList = new ArrayList<MailboxedQueue>();
		MailboxedQueue m;
		for (Iterator<MailboxedQueue> i = mailboxes.iterator(); i.hasNext();) {
			m = i.next();
			if (m.getQueueName().equals(queueName)) {
				mailboxList.add(m);
			}
		}
		return mailboxList;
	}

	public IQueue getQueue(String queueName) throws INewsStateException,
			QueueIOException {
		if (currentSystemState == SYSTEM_OFFLINE) {
			throw new INewsStateException(getSystemStateMessage(),
					currentSystemState);
		} else if (currentSystemState == SYSTEM_DOWN) {
			throw new INewsStateException(getSystemStateMessage(),
					currentSystemState);
		}
		// A new cached queue object is built on every call and is not kept by this system.
		IQueue q = new CachedQueue(getName(), queueName, server);
		if (q instanceof DirectoryElement) {
			DirectoryElement de = (DirectoryElement) q;
			if (!de.exists()) {
				// check if it is a directory
				IDirectory d = new Directory(getName(), queueName, server);
				if (d.exists()) {
					throw new QueueIOException("[" + getName() + "]"
							+ queueName
							+ Messages.getMessage("INewsSystem.directory"));
				} else {
					throw new QueueIOException(Messages
							.getMessage("INewsSystem.noSuchQueue")
							+ getName() + "]" + queueName + ".");
				}
			}
		}
		return q;
	}

	public String getName() {
		return name;
	}

	public int getSystemState() {
		return currentSystemState;
	}

	public String getSystemStateMessage() {
		switch (getSystemState()) {
		case SYSTEM_OFFLINE:
			return name + Messages.getMessage("INewsSystem.offlineMessage");
		case SYSTEM_DOWN:
			return name + Messages.getMessage("INewsSystem.downMessage");
		default:
			return name + Messages.getMessage("INewsSystem.onlineMessage");
		}
	}

	private void setCurrentSystemState(int systemState) {
		if (currentSystemState != systemState) {
			currentSystemState = systemState;
		}
	}

	/**
	 * Server states down, online and offline map to the system states of the same name, whose
	 * numbering differs from the server's. Other values leave the state unchanged, and
	 * notifications from other observables are ignored.
	 */
	public void update(Observable observable, Object arg) {
		// Identity with the held server filters out every other observable; the state is read from
		// the server, and arg is not used.
		if ((observable == server) && (observable instanceof AbstractFTPServer)) {
			AbstractFTPServer s = (AbstractFTPServer) observable;
			// map the server state onto the system state
			switch (s.getServerState()) {
			case AbstractFTPServer.FTP_SERVER_DOWN:
				setCurrentSystemState(INewsSystem.SYSTEM_DOWN);
				break;
			case AbstractFTPServer.FTP_SERVER_ONLINE:
				setCurrentSystemState(INewsSystem.SYSTEM_ONLINE);
				break;
			case AbstractFTPServer.FTP_SERVER_OFFLINE:
				setCurrentSystemState(INewsSystem.SYSTEM_OFFLINE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * @return Returns the homeQueueName.
	 */
	public String getHomeQueueName() {
		return homeQueueName;
	}

	/**
	 * @param homeQueueName
	 *            The homeQueueName to set.
	 */
	public void setHomeQueueName(String homeQueueName) {
		// Trailing dots are stripped before comparing, so "people.." is stored as "people"; a null
		// name throws NullPointerException.
		while (homeQueueName.endsWith(".")) {
			homeQueueName = homeQueueName.substring(0, homeQueueName.length() - 1);
		}
		if (!homeQueueName.equals(this.homeQueueName)) {
			this.homeQueueName = homeQueueName;
		}
	}

	/**
	 * Sets the ftpservers, where files should be stored.
	 * 
	 * @param servers
	 *            the servers by id.
	 */
	public void setFileFTPServer(Map<String, ConnectionPool> servers) {
		this.ftpServers = servers;
	}

	Map<String, ConnectionPool> getFileFTPServer() {
		return ftpServers;
	}

	/**
	 * Unlike getFileFTPServer, this never returns null: an empty Hashtable is created and kept on
	 * first use.
	 */
	protected Map<String, ConnectionPool> getFtpServers() {
		if (ftpServers == null) {
			ftpServers = new Hashtable<String, ConnectionPool>();
		}
		return ftpServers;
	}

	public IFTPConnection getFTPConnection(String server) {
		// An id not in the map gives a LazyFtpConnection over a null pool rather than null; null
		// comes back only when no servers were set.
		return (ftpServers != null) ? new LazyFtpConnection(ftpServers
				.get(server)) : null;
	}

	public IFTPConnection getFTPConnection() {
		LazyFtpConnection con = null;
		if ((ftpServers != null) && (!ftpServers.isEmpty())) {
			Iterator<ConnectionPool> i = ftpServers.values().iterator();
			// Takes the first value in the Hashtable's iteration order, which does not follow the
			// order servers were added.
			ConnectionPool s = i.next();
			con = new LazyFtpConnection(s);
		}
		return con;
	}

	/**
	 * Returns the ids of all file FTP servers.
	 */
	public String[] getFTPServer() {
		// Null, not an empty array, when no servers were set.
		return (ftpServers != null) ? ftpServers.keySet().toArray(
				new String[ftpServers.size()]) : null;
	}
}
