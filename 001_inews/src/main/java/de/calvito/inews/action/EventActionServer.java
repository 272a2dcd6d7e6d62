package de.calvito.inews.action;

import de.calvito.inews.queue.QueueChangedEvent;
import de.calvito.inews.queue.QueueIOException;

/**
 * Receives the changes a MailboxedQueue detects on its queue; the library's caller implements it.
 */
public interface EventActionServer {

	/**
	 * Called from the polling thread with the stories added, moved, updated or deleted since the
	 * last change.
	 */
	public void queueChanged(QueueChangedEvent event);

	/**
	 * Called when polling starts failing, with the failure, and again with null once it recovers.
	 */
	public void exceptionChanged(QueueIOException exception);
}
