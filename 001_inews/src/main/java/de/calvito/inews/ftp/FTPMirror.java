/*
 * Spreads connection requests over several ConnectionPools, each time picking the pool that has
 * the fewest connections currently handed out through this mirror. It records which pool supplied
 * each connection, so that closeConnection can send the connection back there. getConnection tries
 * each pool at most once. If every attempt fails, the most severe exception decides what is thrown
 * and which state the mirror takes, and the other failures' messages are appended to it. Both
 * connection methods are synchronized because they share the per-pool bookkeeping map.
 */
package de.calvito.inews.ftp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FTPMirror extends AbstractFTPServer {
	private String name;
	/**
	 * For each pool, the connections this mirror obtained from it and has not yet closed. These
	 * lists drive both the load balancing and the maxConnections check.
	 */
	private Map<ConnectionPool, List<FtpConnection>> connectionsToServers;
	/**
	 * A negative value means no limit. The limit applies to the sum over all pools, not to each
	 * pool separately.
	 */
	int maxConnections = -1;
	
	public FTPMirror(String name, List<ConnectionPool> ftpServer) {
		super();
		this.name = name;
		connectionsToServers = new Hashtable<ConnectionPool, List<FtpConnection>>(ftpServer.size());
		for (ConnectionPool server : ftpServer)
			connectionsToServers.put(server, new ArrayList<FtpConnection>(5));
	}
	
	public String getName() {
		return name;
	}
		
	@Override
	public synchronized FtpConnection getConnection() throws ConnectionCountException, ServerException, IOException {
		if (maxConnections >= 0 && totalConnectionCount() >= maxConnections)
			throw new ConnectionCountException(Messages.get("FTPMirror.maxConCount") + name);
		
		FtpConnection connection = null;
		List<ConnectionPool> ignore = new ArrayList<ConnectionPool>();
		// One attempt per pool: each failing pool is added to ignore, so the next pick is always a
		// pool that has not been tried yet.
		int i = connectionsToServers.size();
		Exception e = null;
		List<Exception> exceptions = new ArrayList<Exception>();
		
		while (i-- > 0 && connection == null) {
			ConnectionPool server = serverWithFewestConnections(connectionsToServers, ignore);
			try {		
				connection = server.getConnection();
				if (connection != null)
					connectionsToServers.get(server).add(connection);
			} catch (Exception newE) {
				// e keeps the most severe exception by exceptionLevel, and weaker or equal ones go
				// to the list. Example: an IOException (level 1) followed by a down
				// ServerException (level 5) makes the latter e and moves the IOException into the
				// list.
				if (e != null && exceptionLevel(newE) <= exceptionLevel (e))
					exceptions.add(newE);
				else {
					if (e != null)
						exceptions.add(e);
					e = newE;
				} 
				ignore.add(server);
			}
		}
		if (connection == null) {
			// The combined text is e's message followed by the other messages in parentheses,
			// joined with the localized conjunction.
			String message = getMessageFromExceptions(exceptions);
			if (message != null)
				message = e.getMessage() + " (" + message + ")";

			// A full pool leaves the mirror ONLINE.
			if (e instanceof ConnectionCountException) {
				setServerState(AbstractFTPServer.FTP_SERVER_ONLINE);
				if (message != null)
					throw new ConnectionCountException(message); 
				else
					throw (ConnectionCountException) e;
			} else if (e instanceof ServerException) {
				ServerException se = (ServerException) e;
				// The mirror takes over the state carried by the most severe ServerException.
				switch (se.getServerState()) {
				case AbstractFTPServer.FTP_SERVER_DOWN:
					setServerState(AbstractFTPServer.FTP_SERVER_DOWN);
					if (message != null)
						throw new ServerException (message, AbstractFTPServer.FTP_SERVER_DOWN); 
					else
						throw se;
				case AbstractFTPServer.FTP_SERVER_OFFLINE:
					setServerState(AbstractFTPServer.FTP_SERVER_OFFLINE);
					if (message != null)
						throw new ServerException (message, AbstractFTPServer.FTP_SERVER_OFFLINE);
					else
						throw se;
				case AbstractFTPServer.FTP_SERVER_NO_DEVICES:
					setServerState(AbstractFTPServer.FTP_SERVER_NO_DEVICES);
					if (message != null)
						throw new ServerException (message, AbstractFTPServer.FTP_SERVER_NO_DEVICES);
					else
						throw se;
				}
			} else if (e instanceof IOException) {
				// An IOException is rethrown unchanged, without the other messages appended.
				setServerState(AbstractFTPServer.FTP_SERVER_ONLINE);
				throw (IOException)e;
			}
		}
		setServerState(AbstractFTPServer.FTP_SERVER_ONLINE);
		return connection;
	}
	
	/**
	 * Linear scan for the smallest list. On a tie the first candidate wins in Hashtable iteration
	 * order, which is not insertion order. Returns null when every pool is in ignore.
	 */
	private ConnectionPool serverWithFewestConnections(Map<ConnectionPool, List<FtpConnection>> servers, List<ConnectionPool> ignore) {
		ConnectionPool server = null;
		Iterator<ConnectionPool> i = servers.keySet().iterator();
		int min = Integer.MAX_VALUE;
		while (i.hasNext()) {
			ConnectionPool candidate = i.next();
			if (!ignore.contains(candidate) && servers.get(candidate).size() < min) {
				server = candidate;
				min = servers.get(candidate).size();
			}
		}
		return server;
	}
	
	private int totalConnectionCount() {
		int total = 0;
		Iterator<ConnectionPool> i =  connectionsToServers.keySet().iterator();
		while (i.hasNext()) {
			total = total + connectionsToServers.get(i.next()).size();
		}
		return total;
	}
	
	/**
	 * Higher means more severe: down ranks above offline, then no devices, then a connection-count
	 * error, then a plain IOException. Anything else ranks 0.
	 */
	private int exceptionLevel(Exception e) {
		if (e instanceof IOException)
			return 1;
		if (e instanceof ConnectionCountException)
			return 2;
		if (e instanceof ServerException) {
			ServerException se = (ServerException) e;
			switch (se.getServerState()) {
			case AbstractFTPServer.FTP_SERVER_DOWN:
				return 5;
			case AbstractFTPServer.FTP_SERVER_OFFLINE:
				return 4;
			case AbstractFTPServer.FTP_SERVER_NO_DEVICES:
				return 3;
			}
		}
		return 0;
	}

	@Override
	public synchronized void closeConnection(FtpConnection connection) throws IOException {
		if (connection == null)
			return;
		// Finds the pool that supplied the connection. The bookkeeping entry is removed before
		// that pool closes the connection, so the slot is freed here even if the pool's close
		// throws.
		Iterator<ConnectionPool> i = connectionsToServers.keySet().iterator();
		while (i.hasNext()) {
			ConnectionPool server = i.next();
			if (connectionsToServers.get(server).contains(connection)) {
				connectionsToServers.get(server).remove(connection);
				server.closeConnection(connection);
				return;
			}			
		}
		// A connection not obtained through this mirror is rejected and is not passed to any pool.
		throw new IOException(Messages.get("FTPMirror.notOnThisServer") + this.getClass().getName() + "."); //$NON-NLS-1$
	}
	
	private String getMessageFromExceptions(List<Exception> exceptions) {
		StringBuilder message = null;
		// Returns null for an empty list, which tells the caller that e was the only failure.
		for (Exception e : exceptions.toArray(new Exception[0])) {
			if (message == null)
				message = new StringBuilder();
			else
				message.append(Messages.get("FTPMirror.und")); //$NON-NLS-1$
			message.append(e.getMessage());
		}
		return message != null ? message.toString() : null; 
	}
	
	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}
	
	public int getMaxConnections() {
		return maxConnections;
	}

}
