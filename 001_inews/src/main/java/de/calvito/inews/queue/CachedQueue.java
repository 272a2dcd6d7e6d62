package de.calvito.inews.queue;

import de.calvito.inews.ftp.ConnectionPool;
import de.calvito.inews.ftp.StoryFile;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is a queue wrapper class, that caches requested stories by their StoryFile reference.
 * As opposed to the MailboxedQueue class, no autonomous monitoring thread runs on a cached
 * queue, the contract of this class is that repeated requests to a story file of the same
 * queue will not require more than the initial FTP story file read.
 */
public class CachedQueue extends Queue {

	/**
	 * Keyed by the StoryFile instance itself, so a hit depends on how StoryFile defines equals and
	 * hashCode.
	 */
	private Hashtable<StoryFile,IStory> storyCache;

	public CachedQueue(String system, String queueName, ConnectionPool server) {
		super(system, queueName, server);
		storyCache = new Hashtable<StoryFile,IStory>();
	}

	@Override
	public IStory[] getStories() throws QueueIOException {
		return(getStories(getStoryFiles()));
	}

	@Override
	public IStory[] getStories(StoryFile[] storyFiles) throws QueueIOException {
		IStory[] stories = new IStory[storyFiles.length];

		for(int i = 0; i < storyFiles.length; i++) {
			stories[i] = getStory(storyFiles[i]);
		}
		return(stories);
	}

	@Override
	public IStory getStory(StoryFile story) throws QueueIOException {
		IStory queueStory = null;
		// A cached story is returned without any FTP read, even if the story changed on the
		// server. Eviction happens only in getStoryFiles or after a failed read.
		if((queueStory = storyCache.get(story)) != null) {
			return(queueStory);
		}
		try {
			queueStory = super.getStory(story);
		} catch(QueueIOException e) {
			throw e;
		} finally {
			// Runs on success and on failure. On a QueueIOException the story is still null, so
			// any stale entry is evicted before the exception reaches the caller.
			cacheStory(story, queueStory);
		}
		return(queueStory);
	}

	@Override
	public StoryFile[] getStoryFiles() throws QueueIOException {
		StoryFile[] storyFiles = super.getStoryFiles();
		// Cache entries whose identifier and locator pair no longer appears in the listing are
		// evicted. A story whose locator changed therefore loses its cached content.
		Enumeration<StoryFile> e = storyCache.keys();
		while(e.hasMoreElements()) {
			StoryFile cachedStory = e.nextElement();
			int i = 0;
			for(i = 0; i < storyFiles.length; i++) {
				if(storyFiles[i].getStoryIdentifier().equals(cachedStory.getStoryIdentifier()) && storyFiles[i].getStoryLocator().equals(cachedStory.getStoryLocator())) {
					break;
				}
			}
			// The loop ran to the end without a match, so the story is no longer in the queue.
			if(i == storyFiles.length) {
				evictStory(cachedStory);
			}
		}
		return(storyFiles);
	}

	/**
	 * Cache a story by its StoryFile reference.
	 * @param storyFile File reference of the story
	 * @param story IStory to be cached
	 */
	private void cacheStory(StoryFile storyFile, IStory story) {
		// A null story is never stored; it removes the entry instead, because Hashtable rejects
		// null values.
		if(story != null) {
			storyCache.put(storyFile, story);
		} else {
			evictStory(storyFile);
		}
	}

	/**
	 * Evict the single story from cache that matches the file reference passed as argument
	 * @param story File reference of the story
	 */
	private void evictStory(StoryFile story) {
		storyCache.remove(story);
	}
}
