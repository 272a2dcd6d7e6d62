package de.calvito.inews.queue;

import de.calvito.inews.action.EventActionServer;
import de.calvito.inews.ftp.ConnectionPool;
import de.calvito.inews.ftp.StoryFile;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class that implements a monitoring interface on a queue, which regularly retrieves
 * all story files from the queue on the server and keeps in memory an array of the story
 * references. The class thus always acts as an object proxy from that point of view.
 * Cached story contents are discarded as soon as a story file disappears from the queue.
 * A monitoring thread, the instance itself, runs while event listeners are registered.
 * View it as a "mailbox" that makes you aware of new, deleted and changed stories
 * from a queue.
 * Objects of this class are aware of changes, in terms of new and deleted stories, within a
 * queue on the Avid iNews server, and fire events when changes are detected.
 */
public class MailboxedQueue extends CachedQueue implements Runnable {

	private ArrayList<EventActionServer> listeners;
	/**
	 * Polling period in milliseconds; setInterval keeps it at 100 or more.
	 */
	private long interval = 1000;
	/**
	 * The current monitoring thread; an older one that sees another thread here ends.
	 */
	private volatile Thread thread;
	/**
	 * Read by the monitoring thread and written by other threads without synchronization or
	 * volatile.
	 */
	private boolean stopped = true;
	/**
	 * The listing from the last detected change; null before the first poll, so every story then
	 * counts as new.
	 */
	private StoryFile[] lastStoryFiles = null;
	private QueueIOException ioException;
	private QueueChangedEvent changedEvent;
  Logger logger = Logger.getLogger(this.getClass().getCanonicalName());

	/**
	 * Create a MailboxedQueue object on a queue. Use this constructor if you need access to the
	 * story flow of the queue by registering an event handler.
	 * By default, a queue object will check queue contents and dispatch events every
	 * second.
	 * @param system Name of the ftp system
	 * @param queueName Full path of the monitored iNews queue, starting with '/'
	 * @param ftpServer Object representing the Ftp server holding the system structure
	 */
	public MailboxedQueue(String system, String queueName, ConnectionPool ftpServer) {
		super(system, queueName, ftpServer);
		listeners = new ArrayList<EventActionServer>();
		stopped = true;
	}

	private void startThread() {
		stopped = false;
		thread = new Thread(this);
		thread.start();
	}

	private void stopThread() {
		stopped = true;
	}

	/**
	 * Add an event action class that will receive queue modification events.
	 * Queue modification events are received when the content of the queue is
	 * changed on the server. The monitoring thread is started with the first listener.
	 * @param listener An EventActionServer that receives the events.
	 */
	public synchronized void addEventActionServer(EventActionServer listener) {
		// A listener is added only once, even when it is registered repeatedly.
		if(!listeners.contains(listener)) {
			listeners.add(listener);
		}
		// The thread starts only when the count reaches exactly 1. Re-adding the first listener
		// does not start a second thread.
		if(listeners.size() == 1) {
			startThread();
		}
	}

	/**
	 * Remove the event action class from the listener collection.
	 * @param listener must be the same instance as passed to
	 *                 the addEventActionServer method.
	 */
	public synchronized void removeEventActionServer(EventActionServer listener) {
		listeners.remove(listener);
		if(listeners.size() == 0) {
			// This only sets the stop flag. The thread finishes its current poll and wait before
			// it exits.
			stopThread();
		}
	}

	protected synchronized void notifyQueueChanged(QueueChangedEvent queueEvent) {
		// a snapshot, so a listener may remove itself in its callback
		for(EventActionServer listener: listeners.toArray(new EventActionServer[0])) {
			listener.queueChanged(queueEvent);
		}
    }

    protected synchronized void notifyExceptionChanged(QueueIOException queueException) {
        EventActionServer[] esa = null;
        // Listeners are copied to an array first, so the callbacks run over a snapshot.
        synchronized(listeners){
            esa = new EventActionServer[listeners.size()];
            listeners.toArray(esa);
        }
        if(esa != null) {
            for(int i = 0; i < esa.length; i++) {
                esa[i].exceptionChanged(queueException);
            }
        }
    }

	public boolean isAlive() {
		return(!stopped);
	}

    public long getInterval() {
		return(interval);
	}

	/**
	 * Set the timer interval for checking if the files in the queue are changed.
	 * Values of 100 ms or less are raised to 100 ms.
	 */
	public void setInterval(long interval) {
		// Example: 50 becomes 100, and 250 stays 250.
		if(interval <= 100) {
			this.interval = 100;
		} else {
			this.interval = interval;
		}
	}

	@Override
	public void run() {
		StoryFile[] newStoryFiles = null;
		long timer = System.currentTimeMillis();
		while(!stopped && thread == Thread.currentThread()) {
			newStoryFiles = null;
			try {
				newStoryFiles = getStoryFiles();
				// A successful poll clears the stored error, so listeners receive a null exception
				// once the connection recovers.
				setQueueIOException(null);
			} catch(QueueIOException e) {
        logger.log(Level.WARNING, e.getMessage(), e);
				setQueueIOException(e);
			}
			boolean storiesChanged = false;
			if(newStoryFiles != null) {
				// oldStories may be null on the first poll; then every story is added.
				int[] storyStates = computeStatus(newStoryFiles, lastStoryFiles);
				StoryFile[] deletedStories = findDeletedStories(newStoryFiles, lastStoryFiles);
				if(deletedStories != null && deletedStories.length > 0) {
					storiesChanged = true;
				}
				// Any state other than unchanged counts as a change. With no changes and no deletions, no
				// event is fired and lastStoryFiles stays as it was.
				for(int i = storyStates.length - 1; i > -1; i--) {
					if(storyStates[i] != QueueChangedEvent.STORY_UNCHANGED) {
						storiesChanged = true;
						break;
					}
				}
				if(storiesChanged) {
					int[] deletedStoriesStates = new int[deletedStories.length];
					for(int i = 0; i < deletedStoriesStates.length; i++) {
						deletedStoriesStates[i] = QueueChangedEvent.STORY_DELETED;
					}
					// Deleted stories are appended after the current ones. Example: 3 current and
					// 1 deleted story give 4 entries, the last one deleted.
					StoryFile[] allStories = new StoryFile[newStoryFiles.length + deletedStories.length];
					System.arraycopy(newStoryFiles, 0, allStories, 0, newStoryFiles.length);
					System.arraycopy(deletedStories, 0, allStories, newStoryFiles.length, deletedStories.length);
					int[] allStates = new int[allStories.length];
					System.arraycopy(storyStates, 0, allStates, 0, storyStates.length);
					System.arraycopy(deletedStoriesStates, 0, allStates, storyStates.length, deletedStories.length);
					setQueueChangedEvent(new QueueChangedEvent(this, allStories, allStates));
					lastStoryFiles = newStoryFiles;
				}
			}
			if(interval > 0) {
				// The time spent polling is subtracted from the interval. Example: a 1000 ms
				// interval and a 300 ms poll give a 700 ms wait.
				long tock = System.currentTimeMillis() - timer;
				if(tock < interval) {
					synchronized(this) {
						try {
							// Waits on this object's monitor, so it can be woken early through
							// notify on the queue instance.
							wait(interval - tock);
						} catch(InterruptedException e) {
              logger.log(Level.WARNING, Messages.lookup("MailboxedQueue.generalException") + this.getClass().getName() + ".run(): ", e);
						}
					}
				}
				timer = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Compute the state of each new story compared to the old list:
	 * added, moved, updated (locator changed), unchanged, or updated and moved.
	 */
	protected int[] computeStatus(StoryFile[] newStories, StoryFile[] oldStories) {
		if(newStories == null) {
			return(null);
		}
		int[] status = new int[newStories.length];
		for(int i = 0; i < newStories.length; i++) {
			StoryFile story = newStories[i];
			status[i] = QueueChangedEvent.STORY_ADDED;
			if(oldStories != null) {
				for(int j = 0; j < oldStories.length; j++) {
					// Matching is by identifier only. The locator then decides whether the state
					// is unchanged or updated, and a changed index turns them into moved or updated
					// and moved.
					if(oldStories[j].getStoryIdentifier().equals(story.getStoryIdentifier())) {
						if(oldStories[j].getStoryLocator().equals(story.getStoryLocator())) {
							status[i] = QueueChangedEvent.STORY_UNCHANGED;
						} else {
							status[i] = QueueChangedEvent.STORY_UPDATED;
						}
						if(j != i) {
							status[i] = (status[i] == QueueChangedEvent.STORY_UPDATED)
								? QueueChangedEvent.STORY_UPDATED_AND_MOVED
								: QueueChangedEvent.STORY_MOVED;
						}
						break;
					}
				}
			}
		}
		return(status);
	}

	protected StoryFile[] findDeletedStories(StoryFile[] newStories, StoryFile[] oldStories) {
		if(oldStories == null) {
			return(new StoryFile[0]);
		}
		if(newStories == null) {
			// Without a new listing, every old story counts as deleted.
			return(oldStories);
		}
		StoryFile[] deletedStories;
		ArrayList<StoryFile> deleted = new ArrayList<StoryFile>();
		for(int i=0; i<oldStories.length; i++) {
			boolean found = false;
			for(int j=0; j<newStories.length && !found; j++) {
				// Matching is by identifier only, so a story whose locator changed is not counted
				// as deleted.
				if(oldStories[i].getStoryIdentifier().equals(newStories[j].getStoryIdentifier())) {
					found = true;
				}
			}
			if(!found) {
				deleted.add(oldStories[i]);
			}
		}
		deletedStories = new StoryFile[deleted.size()];
		return(deleted.toArray(deletedStories));
	}

	public QueueChangedEvent getQueueChangedEvent() {
		return(changedEvent);
	}

	public void setQueueChangedEvent(QueueChangedEvent queueChangedEvent) {
		changedEvent = queueChangedEvent;
		// Listeners are notified on the caller's thread, which is the monitoring thread during
		// polling.
		notifyQueueChanged(changedEvent);
	}

	public QueueIOException getQueueIOException() {
		return(ioException);
	}

	public void setQueueIOException(QueueIOException queueIOException) {
		// The same instance, or null repeated, causes no second notification.
		if(ioException == queueIOException) {
			return;
		}
		// Listeners are notified only on a change between no error and an error, or on a new
		// message text. The same failure repeated on each poll is reported only once.
		if(((ioException == null) && (queueIOException != null))
			|| ((queueIOException == null) && (ioException != null))
			|| !queueIOException.getMessage().equals(ioException.getMessage())) {
			ioException = queueIOException;
			notifyExceptionChanged(ioException);
		}
	}
}
