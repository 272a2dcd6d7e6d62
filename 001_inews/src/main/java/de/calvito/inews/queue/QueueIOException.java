package de.calvito.inews.queue;

/**
 * An exception identifying a failed access to a queue or directory on the server.
 */
public class QueueIOException extends Exception {

  private static final long serialVersionUID = -1969458338203440617L;

  public QueueIOException(String message) {
    super(message);
  }

  /**
   * Keeps the lower-level failure as cause, so its stack trace is reported too.
   */
  public QueueIOException(String message, Throwable cause) {
    super(message, cause);
  }

  public QueueIOException(Throwable cause) {
    super(cause);
  }
}
