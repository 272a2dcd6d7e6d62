package de.calvito.inews.queue;

import de.calvito.inews.ftp.StoryFile;

/**
 * Common behaviour for queueing structures.
 * This interface defines the fundament for a queue implementation that
 * obtains content from an Avid iNews server.
 */
public interface IQueue {

	/**
	 * Get the queue name including its hierarchy structure
	 */
	public String getQueueName();

	/**
	 * Get list of files in the queue
	 */
	public StoryFile[] getStoryFiles() throws QueueIOException;

	/**
	 * Get a story file from the queue
	 */
	public IStory getStory(StoryFile story) throws QueueIOException;

	/**
	 * Get list of stories in the queue
	 */
	public IStory[] getStories() throws QueueIOException;

	/**
	 * Get a list of stories from the queue
	 */
	public IStory[] getStories(StoryFile[] stories) throws QueueIOException;

	/**
	 * Add a single story to the end of the queue
	 */
	public void addStory(IStory story) throws QueueIOException;

	/**
	 * Add a list of stories to the end of the queue
	 */
	public void addStories(IStory[] story) throws QueueIOException;

}
