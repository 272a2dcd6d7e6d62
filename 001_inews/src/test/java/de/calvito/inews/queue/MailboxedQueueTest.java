package de.calvito.inews.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.INewsFixture;
import de.calvito.inews.action.EventActionServer;
import de.calvito.inews.ftp.StoryFile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job L5: a mailbox polls its queue and tells its action servers what changed. */
class MailboxedQueueTest {

	@TempDir
	File dir;

	final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

	final EventActionServer actionServer = new EventActionServer() {
		@Override
		public void queueChanged(QueueChangedEvent event) {
			events.add(event);
		}

		@Override
		public void exceptionChanged(QueueIOException exception) {
			events.add(exception == null ? "recovered" : exception);
		}
	};

	QueueChangedEvent next() throws InterruptedException {
		Object event = events.poll(10, TimeUnit.SECONDS);
		assertTrue(event instanceof QueueChangedEvent, String.valueOf(event));
		return (QueueChangedEvent) event;
	}

	static String ids(List<StoryFile> stories) {
		StringBuilder ids = new StringBuilder();
		for (StoryFile story : stories) {
			ids.append(story.getStoryIdentifier()).append(' ');
		}
		return ids.toString().trim();
	}

	@Test
	void actionServerSeesAddedUpdatedDeletedStoriesAndServerFailure() throws Exception {
		INewsFixture inews = new INewsFixture(dir);
		File first = inews.story("news.wire", "00000001", "First", "one");
		IINewsSystem system = inews.configure();
		system.addActionServer(actionServer, "news.wire", 100);
		try {
			assertEquals("00000001", ids(next().getAddedStories()));

			system.getQueue("news.wire").addStory(system.getQueue("news.wire").getStories()[0]);
			QueueChangedEvent added = next();
			assertEquals("00000002", ids(added.getAddedStories()));
			assertEquals("", ids(added.getUpdatedStories()));

			Files.write(first.toPath(), INewsFixture.nsml("First", "changed").getBytes());
			assertEquals("00000001", ids(next().getUpdatedStories()));

			first.delete();
			QueueChangedEvent deleted = next();
			assertEquals("00000001", ids(deleted.getDeletedStories()));
			assertEquals("00000002", ids(deleted.getMovedStories()));

			inews.close();
			assertTrue(events.poll(10, TimeUnit.SECONDS) instanceof QueueIOException);
		} finally {
			system.removeActionServer(actionServer);
			inews.close();
		}
	}
}
