package de.calvito.inews.ftp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FtpConnectionManager extends AbstractFTPServer implements Observer {
	private AbstractFTPServer server; // actual server (from configuration)
	/**
	 * A value of 0 or more is the time the connection went idle in ms; -1 means it is handed out
	 * and -2 means it is marked for closing.
	 */
	private Map<FtpConnection, Long> idleConnections; // connections with their idle start time (negative: in use or blocked)
	
	// Maximum of idle connections in the pool
	private int maxIdleConnectionCount = 2;
	
	// Maximum period in milliseconds, while a connection stays open in the idle 
	// pool, before it will get tentatively closed
	private long maxConnectionIdleTime = 180000;
	TimerTask idleTask = null; // task scheduled for closing idle connections
	Timer timer = null; // timer for task scheduling

	private Logger logger = Logger.getLogger(this.getClass().getCanonicalName());
/**
* FTP Connection Manager Constructor
*	@param: FTP Server configuration
*/
public FtpConnectionManager(AbstractFTPServer ftpServer) {
	server = ftpServer;
	idleConnections = new Hashtable<FtpConnection, Long>();
	server.addObserver(this);
}

public void closeConnection(FtpConnection connection) throws java.io.IOException {
	// Only connections handed out by this pool are accepted, so a connection from elsewhere is
	// rejected instead of being pooled.
	if (!idleConnections.containsKey(connection)) {
		throw new java.io.IOException(Messages.get("FTPConnectionManager.notEstablishedOnThis")+getClass().getName()+"."); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	// A connection is closed rather than kept if it is dirty, the idle pool is full, or either
	// pool limit turns pooling off.
	if (connection.isDirty() || (countIdleConnections()>=maxIdleConnectionCount) 
		|| (maxIdleConnectionCount<1) || (maxConnectionIdleTime<1)) {
			//		 remove the connection
			removeConnection(connection);
	} else {
		returnToIdle(connection);
	}
}
/*
* Get connection: Idle 
*/
public FtpConnection getConnection() throws ConnectionCountException, ServerException, java.io.IOException {
	FtpConnection connection = null;

	// try to get a connection from the pool
	connection = findIdleConnection();
	if (connection == null) {
		// no idle connection available: create a new one
		connection = server.getConnection();
		// The new connection is entered as in use (-1), so closeConnection will accept it later.
		idleConnections.put(connection, new Long(-1));
	}
	return connection;
}
/**
 * Find an idle connection
 * 
 * @return connection, <code>null</code> if none found
 */
private FtpConnection findIdleConnection() {
	FtpConnection c;
	c = null;
    boolean noIdleConnectionFound = false;
	// The loop runs again after a stale (disconnected) entry is dropped, and stops on the first
	// live idle connection or when none is left.
	while ((c == null) && (!noIdleConnectionFound)) {
		synchronized (idleConnections) {
			Iterator<FtpConnection> con = idleConnections.keySet().iterator();
			while (con.hasNext()) {
				c = con.next();
				// Marking the entry -1 inside the synchronized block stops two callers from
				// claiming the same idle connection.
				if (idleConnections.get(c).longValue() >= 0) {
					idleConnections.put(c, new Long(-1)); // Mark as in use
					break;
				}
				c = null;
			}
		}

		if (c == null)
			noIdleConnectionFound = true;
		else if (!c.isConnected()) {
				try {removeConnection(c); } 
				catch (java.io.IOException e) { logger.log(Level.WARNING, Messages.get("FTPConnectionManager.exceptionClosing"), e);} //$NON-NLS-1$
				c = null;
			}
	}
	return c;
}
/**
 * Remove a connection from list and close it
 * 
 * @param connection  Connection to be removed
 * @throws IOException
 */
private void removeConnection(FtpConnection connection) throws java.io.IOException {
	// This locks the connection and not the map; removal is only safe because Hashtable
	// synchronizes each call itself.
	synchronized (connection) {
		idleConnections.remove(connection);
	}

	server.closeConnection(connection);
}

/**
 * Return a connection to the Idle pool.
 * 
 * @param connection  Connection returned
 */
private void returnToIdle(FtpConnection connection) {
	idleConnections.put(connection, Long.valueOf(System.currentTimeMillis()));
	scheduleIdleCheck();
}

/**
 * Close all idle connections which were idle for more than a given time
 * 
 * @param maxIdleTime  maximum idle time for connection [ms] 
 */
private void closeExpiredConnections(long maxIdleTime) {
	List<FtpConnection> toDelete = new ArrayList<FtpConnection>(); // connections to delete
	synchronized (idleConnections) {
		Iterator<FtpConnection> con = idleConnections.keySet().iterator();
		while (con.hasNext()) {
			FtpConnection c = con.next();
			long idle = idleConnections.get(c).longValue();
			// idle > 0 skips in-use (-1) and blocked (-2) entries. For example, with maxIdleTime
			// 180000, an entry idle since t and checked at t+180001 is closed.
			if ((idle > 0) && (System.currentTimeMillis() - idle > maxIdleTime)) {
				// Blocking it with -2 before the lock is released keeps findIdleConnection from
				// handing out a connection that is about to be closed.
				idleConnections.put(c, new Long(-2)); // block
				toDelete.add(c);
			}
		}
	}

	Iterator<FtpConnection> con = toDelete.iterator();
	while (con.hasNext()) {
		try {
			removeConnection(con.next());
		} catch (java.io.IOException e) {
			/* don't care */ }
	}
}

/**
 * Schedule next check for idle connections
 * 
 * Idle connection checks are scheduled based on maxConnectionIdleTime.
 */
private void scheduleIdleCheck()
{
	if ((idleTask == null) && (maxConnectionIdleTime > 0))
	{	
		idleTask = new TimerTask() {
			public void run() {
				closeExpiredConnections(getMaxConnectionIdleTime());
			}
		};
		// The first run is after one idle period, and later runs come every half period. With
		// 180000 ms, checks run at 180 s, then every 90 s, so a connection is closed at most about
		// 1.5 periods after going idle.
		getTimer().scheduleAtFixedRate(idleTask, getMaxConnectionIdleTime(), getMaxConnectionIdleTime() /2);
	}
}

/**
 * Reschedule idle connection check
 * 
 * This method will be called, if the maximum connection idle time was modified.
 */
private void rescheduleIdleCheck()
{
	if (idleTask != null)
	{
		idleTask.cancel();
		idleTask = null;		
		// Purge drops the cancelled task from the timer queue before a new task is scheduled.
		getTimer().purge();
	}
	scheduleIdleCheck();	
}

private Timer getTimer()
{
	if (timer == null)
	{
		// A daemon Timer thread is created here, so it never keeps the program alive; finalize
		// cancels it.
		timer = new Timer(this.getClass().getName(), true);
	}
	return timer;
}

private int countIdleConnections() {
	int i = 0;
	synchronized (idleConnections) {
		Iterator<FtpConnection> con = idleConnections.keySet().iterator();
		while (con.hasNext()) {
			if ((idleConnections.get(con.next()).longValue() >= 0))
				i++;
		}
		return i;
	}
}

public long getMaxConnectionIdleTime() {
	return maxConnectionIdleTime;
}
public void setMaxConnectionIdleTime(long maxConnectionIdleTime) {
	if (this.maxConnectionIdleTime != maxConnectionIdleTime) {
		this.maxConnectionIdleTime = maxConnectionIdleTime;
		// If no check is scheduled yet, the new value takes effect the next time a connection is
		// returned to idle.
		if (idleTask != null) rescheduleIdleCheck();  
	}
}
public int getMaxIdleConnectionCount() {
	return maxIdleConnectionCount;
}
public void setMaxIdleConnectionCount(int maxIdleConnectionCount) {
	if (maxIdleConnectionCount < 0) maxIdleConnectionCount = 0;
	if (this.maxIdleConnectionCount != maxIdleConnectionCount) {
		// idle connections beyond the new limit are closed
		FtpConnection c;
		while (countIdleConnections() > maxIdleConnectionCount && (c = findIdleConnection()) != null) {
			try { removeConnection(c); }
			catch (java.io.IOException e) { logger.log(Level.WARNING, Messages.get("FTPConnectionManager.exceptionClosing"), e);} //$NON-NLS-1$
		}
		this.maxIdleConnectionCount = maxIdleConnectionCount;
	}
}

@Override
public int getServerState() {
	return server.getServerState();
}


/* (non-Javadoc)
 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
 */
public void update(Observable observable, Object arg) {

	// Only state changes of the wrapped server are mirrored onto this manager.
	if (observable.equals(server)) {
		this.setServerState(server.getServerState()); 
	}
}

/* (non-Javadoc)
 * @see java.lang.Object#finalize()
 */
@Override
protected void finalize() throws Throwable
{
	if (idleTask != null)
	{
		idleTask.cancel();
		idleTask = null;		
		if (timer != null)
		{
			timer.purge();
			timer.cancel();
			timer = null;
		}
	}
	super.finalize();
}
}
