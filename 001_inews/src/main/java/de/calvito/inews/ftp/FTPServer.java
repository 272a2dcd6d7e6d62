/*
 * Manages connections to one FTP host. It opens logged-in connections up to a maximum count, can
 * substitute default credentials, tracks the open connections, and maps login failures to server
 * states based on the reply text. When the state turns DOWN, a daemon timer starts probing every
 * timerPeriod ms by opening and closing a connection. A probe that succeeds sets the state to
 * ONLINE, and that stops the probe. getConnection refuses at once while the state is DOWN, so only
 * the probe can bring the server back. The synchronized list and the atomic count are shared
 * between calling threads and the timer thread.
 */
package de.calvito.inews.ftp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class FTPServer extends AbstractFTPServer {

	int maxConnections = -1;
	String defaultUser;
	String defaultPassword;
	/**
	 * One of ALWAYS, NEVER or AUTO; decides when openConnection swaps the given credentials for
	 * the defaults.
	 */
	int useDefaultUser;
	public static final int ALWAYS = 0;
	public static final int NEVER =1;
	public static final int AUTO=2;
	String host = null;
	/**
	 * -1 keeps the connection's own default port.
	 */
	int port = -1;
	/**
	 * Connect timeout handed to each new socket factory. The setter turns negative values into 0.
	 */
	int connectionTimeout = 0;
	private List<FtpConnection> connections;
	private AtomicInteger connectionCount;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Initial delay and period, in milliseconds, of the reconnect probe.
	 */
	long timerPeriod = 5000;

	public FTPServer(String host, String defaultUser, String defaultPassword,
			int useDefaultUser, int maxConnections) {
		super();
		this.maxConnections = maxConnections;
		this.defaultUser = defaultUser;
		this.defaultPassword = defaultPassword;
		this.useDefaultUser = useDefaultUser;
		this.host = host;
		connections = Collections.synchronizedList(new ArrayList<FtpConnection>());
		connectionCount = new AtomicInteger(0);
	}

	public FTPServer() {
		// No host, default credentials used ALWAYS (0), and at most one connection.
		this(null, null, null, 0, 1);
	}

	private String getDefaultUser() {
		return defaultUser;
	}

	private String getDefaultPassword() {
		return defaultPassword;
	}

	public int getUseDefaultUser() {
		return useDefaultUser;
	}

	public int getMaxConnections() {
		return maxConnections;
	}
	
	public int getConnectionCount() {
		return this.connectionCount.get();
	}

	public void setUseDefaultUser(int useDefaultUser) {
		this.useDefaultUser = useDefaultUser;
	}

	/**
	 * The count slot is reserved before connecting and released again on every failure path, so
	 * concurrent callers cannot exceed maxConnections. A negative maximum disables the check, and
	 * the count is still kept.
	 */
	protected FtpConnection openConnection(String user, String password)
			throws ConnectionCountException, ServerException, IOException {
		int count = connectionCount.incrementAndGet();
		if (getMaxConnections() >= 0) {
			if (count > getMaxConnections()) {
				connectionCount.decrementAndGet();
				throw new ConnectionCountException(Messages.get("FTPServer.maxConCountReached") + getHost()); //$NON-NLS-1$
			}
		}
		// Under AUTO both arguments must be non-null, and the defaults replace them only when both
		// are empty strings.
		if (getUseDefaultUser() == ALWAYS
				|| (getUseDefaultUser() == AUTO && user.length() == 0 && password
						.length() == 0)) {
			password = getDefaultPassword();
			user = getDefaultUser();
		}
		FtpConnection connection = createConnection(user, password);
		try {
			connection.openSession();
		} catch (IOException e) {
			// Reply code and text are read first. Then the connection is disconnected, ignoring
			// any error, and its count slot is released before the failure is classified.
			int replyCode = connection.getReplyCode();
			String replyString = connection.getReplyString();
			try {
				connection.disconnect();
			} catch (IOException e1) {
			}
			connectionCount.decrementAndGet();
			// A 421 reply containing OFFLINE or NO DEVICE AVAILABLE (case-insensitive) maps to
			// that state. Otherwise an empty reply means DOWN, which starts the probe. Any other
			// failure rethrows the original IOException and leaves the state unchanged.
			if (replyCode == 421) {
				if (replyString.toUpperCase().contains("OFFLINE")) { //$NON-NLS-1$
					setServerState(AbstractFTPServer.FTP_SERVER_OFFLINE);
					throw new ServerException(Messages.get("FTPServer.serverOffline") + host, AbstractFTPServer.FTP_SERVER_OFFLINE); //$NON-NLS-1$
				}
				if (replyString.toUpperCase().contains("NO DEVICE AVAILABLE")) { //$NON-NLS-1$
					setServerState(AbstractFTPServer.FTP_SERVER_NO_DEVICES);
					throw new ServerException(Messages.get("FTPServer.noServerDevice") + host, AbstractFTPServer.FTP_SERVER_NO_DEVICES); //$NON-NLS-1$
				}
			}
			if (replyString == null || replyString.length() == 0) {
				setServerState(AbstractFTPServer.FTP_SERVER_DOWN);
				throw new ServerException(Messages.get("FTPServer.serverDown") + host, AbstractFTPServer.FTP_SERVER_DOWN); //$NON-NLS-1$
			}
			throw e;
		}
		// Only a session that opened fully is tracked, and that success marks the server ONLINE.
		connections.add(connection);
		setServerState(AbstractFTPServer.FTP_SERVER_ONLINE);
		return connection;
	}

	protected FtpConnection createConnection(String user, String password) {
		FtpConnection connection = new FtpConnection(host, user, password);
		if (port != -1) {
			connection.setDefaultPort(port);
		}
		TimeoutSocketFactory sf = new TimeoutSocketFactory();
		sf.setConnectTimeout(connectionTimeout);
		connection.setSocketFactory(sf);
		return connection;
	}

	public String getHost() {
		return host;
	}
	
	public void setHost(String host) {
		this.host = host;
	}
	
	public void setDefaultPassword(String defaultPassword)  {
		this.defaultPassword = defaultPassword;
	}
	
	public void setDefaultUser(String defaultUser)  {
		this.defaultUser = defaultUser;
	}
	
	public void setMaxConnections(int maxConnections)  {
		this.maxConnections = maxConnections;
	}

	@Override
	public void closeConnection(FtpConnection connection) throws IOException {
		// The finally block releases the list entry and the count even when disconnect throws.
		if (!connections.contains(connection))
			throw new IOException(Messages.get("FTPServer.notEstablishedOnThisServer")); //$NON-NLS-1$
		try {
			connection.disconnect();
		} finally {
			connections.remove(connection);
			connectionCount.decrementAndGet();
		}
	}

	@Override
	public FtpConnection getConnection() throws ConnectionCountException, ServerException, IOException {
		// connections are refused while the server is down
		if (this.getServerState() == AbstractFTPServer.FTP_SERVER_DOWN)
			throw new ServerException(Messages.get("FTPServer.serverDown") + host, AbstractFTPServer.FTP_SERVER_DOWN); //$NON-NLS-1$
		return openConnection(defaultUser, defaultPassword);
	}

	@Override
	protected void setServerState(int serverState) {
		if (super.getServerState() != serverState) {
			// The old state is captured before the super call, so the probe is scheduled only on a
			// transition into DOWN.
			int oldState = this.getServerState();
			// Any state other than DOWN cancels a running probe, including the ONLINE state set by
			// the probe's own successful connection.
			if (serverState != AbstractFTPServer.FTP_SERVER_DOWN) {
				if (timerTask != null) {
					timerTask.cancel();
				}
			}
			super.setServerState(serverState);
			if (serverState == AbstractFTPServer.FTP_SERVER_DOWN && oldState != AbstractFTPServer.FTP_SERVER_DOWN) {
				// periodically try to reconnect while the server is down
				this.timerTask = new TimerTask() {
 					@Override
					public void run() {
						FtpConnection connection = null;
						try {
							// The probe logs in like getConnection. Any successful connection is
							// closed at once, because it only probes the server.
							connection = openConnection(defaultUser, defaultPassword);
						} catch (Exception e) {
						} finally {
							if (connection != null) {
								try {
									closeConnection(connection);
								} catch (IOException e) {
								}
							}
						}
					}
				};
				// All probes run on one lazily created daemon timer, which does not keep the JVM
				// alive.
				this.getTimer().scheduleAtFixedRate(timerTask, timerPeriod, timerPeriod);
			}
		}
	}

	private Timer getTimer() {
		if (timer == null)
			timer = new Timer(true);
		return timer;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout > 0 ? connectionTimeout : 0;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
	
}
