/*
 * Runs IQueue and Directory against the fixture's FTP server, seeded with two stories in
 * news.demo. The tests cover listing story files in order, reading stories, the queue's cache of
 * stories it has read, adding stories, and telling queues from directories. Dotted names map to
 * folders under the fixture's data folder, as the delete of news/demo/00000001 shows. Each test
 * gets a fresh fixture and system, which is closed afterwards.
 */
package de.calvito.inews.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.INewsFixture;
import de.calvito.inews.ftp.FTPServer;
import de.calvito.inews.ftp.FtpDirectory;
import de.calvito.inews.ftp.StoryFile;
import de.calvito.inews.story.Story;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Queue listing, story reading and adding, and directory browsing against the iNEWS server
 * stand-in.
 */
class QueueTest {

	@TempDir
	File dir;
	INewsFixture inews;
	IINewsSystem system;

	@BeforeEach
	void start() throws Exception {
		inews = new INewsFixture(dir);
		inews.story("news.demo", "00000001", "Weather", "Sunny");
		inews.story("news.demo", "00000002", "Traffic", "Jam");
		system = inews.configure();
	}

	@AfterEach
	void stop() {
		inews.close();
	}

	/**
	 * Each entry is the identifier, a space and the file's name, which the listings show to be the
	 * story's title.
	 */
	static List<String> titles(IQueue queue) throws QueueIOException {
		List<String> titles = new ArrayList<String>();
		for (StoryFile file : queue.getStoryFiles()) {
			titles.add(file.getStoryIdentifier() + " " + file.getName());
		}
		return titles;
	}

	@Test
	void listsStoriesAndRejectsDirectoriesAndMissingQueues() throws Exception {
		IQueue queue = system.getQueue("news.demo");
		assertEquals("news.demo", queue.getQueueName());
		assertEquals("[00000001 Weather, 00000002 Traffic]", titles(queue).toString());

		// news is the folder above the queue, so getQueue refuses it with a message naming a
		// directory; an unknown name fails with "no queue".
		QueueIOException directory = assertThrows(QueueIOException.class, () -> system.getQueue("news"));
		assertTrue(directory.getMessage().contains("directory"), directory.getMessage());
		QueueIOException missing = assertThrows(QueueIOException.class, () -> system.getQueue("news.missing"));
		assertTrue(missing.getMessage().contains("no queue"), missing.getMessage());
	}

	@Test
	void readsStoriesAndServesSecondReadFromCache() throws Exception {
		IQueue queue = system.getQueue("news.demo");
		StoryFile[] files = queue.getStoryFiles();
		IStory[] stories = queue.getStories();
		// getStories keeps listing order, so index 0 is the first story.
		assertEquals("Sunny", new Story(stories[0]).getBodyText());
		assertEquals("Traffic", new Story(stories[1]).getFieldValue("title"));

		// the server no longer has it, the cached queue still gives the story it read
		new File(inews.data, "news/demo/00000001").delete();
		assertEquals("Weather", new Story(queue.getStory(files[0])).getFieldValue("title"));
		// a listing without the story drops it from the cache
		queue.getStoryFiles();
		// The story is now gone from both the cache and the server, so reading it fails.
		assertThrows(QueueIOException.class, () -> queue.getStory(files[0]));
	}

	@Test
	void addsStoriesIncludingOneBuiltFromNothing() throws Exception {
		IQueue queue = system.getQueue("news.demo");
		Story fresh = new Story();
		fresh.setField("title", "Fresh");
		fresh.setBodyText("new text");
		// A Story built from nothing can be added once it has a field and a body.
		queue.addStory(fresh);
		SimpleStory copy = new SimpleStory();
		copy.setNSML(INewsFixture.nsml("Copy", "copied"));
		// addStories appends in array order, and a story read from the queue is added again as a
		// new copy.
		queue.addStories(new IStory[] { copy, queue.getStories()[0] });

		// Added stories take the next identifiers in sequence after the two already there.
		assertEquals("[00000001 Weather, 00000002 Traffic, 00000003 Fresh, 00000004 Copy, 00000005 Weather]",
				titles(queue).toString());
		assertEquals("new text", new Story(queue.getStories()[2]).getBodyText());
	}

	@Test
	void browsesDirectories() throws Exception {
		inews.queue("people.j.jdoe.profiles");
		inews.queue("people.j.jdoe.mail");
		// A plain folder not made by queue, so it lists as a directory while profiles and mail
		// list as queues.
		new File(inews.data, "people/j/jdoe/notes").mkdirs();
		FTPServer server = new FTPServer("127.0.0.1", "inews", "inews", FTPServer.ALWAYS, 2);
		server.setPort(inews.server.getPort());

		Directory jdoe = new Directory("NRCS", "people.j.jdoe", server);
		List<String> entries = new ArrayList<String>();
		for (FtpDirectory entry : jdoe.list()) {
			// isDirectoryType true marks a queue here, as the expected list shows; names come back
			// upper case with a leading separator, in the order MAIL, NOTES, PROFILES rather than
			// the order they were made.
			entries.add(entry.getName() + (entry.isDirectoryType() ? " queue" : " directory"));
		}
		assertEquals("[.MAIL queue, .NOTES directory, .PROFILES queue]", entries.toString());
		// containsQueue accepts a full name or a relative one starting with the separator, and
		// ignores case, since ".mail" matches MAIL.
		assertTrue(jdoe.containsQueue("people.j.jdoe.profiles"));
		assertTrue(jdoe.containsQueue(".mail"));
		// A queue does not count as a directory, nor a directory as a queue.
		assertFalse(jdoe.containsDirectory(".mail"));
		assertTrue(jdoe.containsDirectory(".notes"));
		assertFalse(jdoe.containsQueue("people.j.other"));
		assertTrue(jdoe.exists());
		// a full name may also start with the separator
		assertTrue(new Directory("NRCS", ".people.j.jdoe", server).exists());
		assertTrue(new Queue("NRCS", ".people.j.jdoe.profiles", server).exists());
		// An empty name is the root, whose entries include people.
		Directory root = new Directory("NRCS", "", server);
		assertTrue(root.exists());
		assertTrue(root.containsDirectory("people"));
		assertFalse(new Directory("NRCS", "people.x", server).exists());
		// A queue's name is not an existing directory.
		assertFalse(new Directory("NRCS", "people.j.jdoe.profiles", server).exists());
	}
}
