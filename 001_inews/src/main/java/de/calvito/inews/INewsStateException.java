package de.calvito.inews;

/**
 * Thrown when an operation needs an online system; carries the system state at the time of
 * failure.
 */
public class INewsStateException extends Exception {
	private static final long serialVersionUID = 6144575186457157471L;

	/**
	 * Holds one of the INewsSystem SYSTEM_* values.
	 */
	int systemStatus;

	/**
	 * Creates a new instance of
	 * <code>INewsStateException</code> without detail message.
	 */
	public INewsStateException(int systemStatus) {
		super();
		this.systemStatus = systemStatus;
	}

	/**
	 * Constructs an instance of
	 * <code>INewsStateException</code> with the specified detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 */
	public INewsStateException(String msg, int systemStatus) {
		super(msg);
		this.systemStatus = systemStatus;
	}

	/**
	 * Constructs an instance of
	 * <code>INewsStateException</code> with the specified cause and detail
	 * message.
	 * 
	 * @param message
	 *            the detail message.
	 * @param cause
	 *            the cause.
	 */
	public INewsStateException(String message, Throwable cause, int systemStatus) {
		super(message, cause);
		this.systemStatus = systemStatus;
	}

	/**
	 * Constructs an instance of
	 * <code>INewsStateException</code> with the specified cause.
	 * 
	 * @param cause
	 *            the cause.
	 */
	public INewsStateException(Throwable cause, int systemStatus) {
		super(cause);
		this.systemStatus = systemStatus;
	}

	public int getSystemStatus() {
		return systemStatus;
	}
}
