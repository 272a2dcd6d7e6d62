package de.calvito.inews.ftp;

/**
 * Carries one of the AbstractFTPServer state constants so callers can react to why a server
 * refused a connection.
 */
public class ServerException extends Exception {
	private static final long serialVersionUID = 6738518822826813103L;
	int serverState;

	/**
	 * Constructor for ServerException, using the servers state as attribute;
	 * @param serverState Identifier of the servers state.
	 */
	public ServerException(int serverState) {
		this.serverState = serverState;
	}

	/**
	 * Constructor for ServerException, using message and servers state as attributes.
	 * @param message Description of the error.
	 * @param serverState Identifier of the servers state.
	 */
	public ServerException(String message, int serverState) {
		super(message);
		this.serverState = serverState;
	}

	/**
	 * Constructor for ServerException, using message, throwable and servers state as attributes.
	 * @param message Description of the error.
	 * @param throwable Throwable causing this exception.
	 * @param serverState Identifier of the servers state.
	 */
	public ServerException(String message, Throwable throwable, int serverState) {
		super(message, throwable);
		this.serverState = serverState;		
	}

	/**
	 * Constructor for ServerException, using throwable and servers state as attributes.
	 * @param throwable Throwable causing this exception.
	 * @param serverState Identifier of the servers state.
	 */
	public ServerException(Throwable throwable, int serverState) {
		super(throwable);
		this.serverState = serverState;
	}
	
	/**
	 * Gets a numeric value indicating the servers condition at the time this exception was thrown,
	 * e.g. AbstractFTPServer.FTP_SERVER_DOWN, FTP_SERVER_OFFLINE or FTP_SERVER_NO_DEVICES.
	 * @return Servers condition code.
	 */
	public int getServerState() {
		return serverState;
	}
}
