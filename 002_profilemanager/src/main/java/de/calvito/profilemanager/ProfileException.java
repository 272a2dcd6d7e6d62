/*
 * Checked exception for profile operations, with the four usual constructors that pass a message,
 * a cause, both or neither to Exception.
 */
package de.calvito.profilemanager;

public class ProfileException extends Exception {
	private static final long serialVersionUID = -6855933584191044752L;

	public ProfileException() {
	}

	public ProfileException(String message) {
		super(message);
	}

	public ProfileException(Throwable cause) {
		super(cause);
	}

	public ProfileException(String message, Throwable cause) {
		super(message, cause);
	}
}
