package de.calvito.inews.ftp;

/**
 * Thrown when a server or mirror already holds its maximum number of connections.
 */
public class ConnectionCountException extends Exception {
	/**
	 * Fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = -4052284440164232906L;

	public ConnectionCountException(String message) {
		super(message);
	}
}
