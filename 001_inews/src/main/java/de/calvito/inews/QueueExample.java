package de.calvito.inews;

import de.calvito.inews.ftp.StoryFile;
import de.calvito.inews.queue.IQueue;
import de.calvito.inews.story.Story;

import java.io.File;

/**
 * Example of the library: configures from a file, lists a queue, reads its first story, adds a
 * story and lists the queue again. Arguments: config file, system name, queue name.
 */
public class QueueExample {

	public static void main(String[] args) throws Exception {
		try {
			run(args);
		} catch (Exception e) {
			e.printStackTrace();
			// the connection pool's timer would keep the process alive
			System.exit(1);
		}
		System.exit(0);
	}

	static void run(String[] args) throws Exception {
		// The builder is configured directly, without INewsContext, so no client elements are
		// read.
		INewsBuilder.getInstance().configure(new File(args[0]));
		IQueue queue = INewsBuilder.getInstance().getINewsSystem(args[1]).getQueue(args[2]);
		StoryFile[] files = list(queue);

		// An empty queue makes files[0] throw. main then prints the trace and exits with 1.
		Story first = new Story(queue.getStory(files[0]));
		System.out.println("Story " + files[0].getStoryIdentifier() + ": " + first.getFieldValue("title"));
		System.out.println(first.getBodyText());

		Story added = new Story();
		added.setField("title", "Added by the example");
		added.setBodyText("Written at " + new java.util.Date());
		queue.addStory(added);
		// Listing again shows the added story beside the earlier ones.
		list(queue);
	}

	static StoryFile[] list(IQueue queue) throws Exception {
		StoryFile[] files = queue.getStoryFiles();
		System.out.println("Queue " + queue.getQueueName() + ":");
		for (StoryFile file : files) {
			System.out.println("  " + file.getStoryIdentifier() + "  " + file.getName());
		}
		return files;
	}
}
