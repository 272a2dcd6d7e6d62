/*
 * Tests MailboxedQueue, which addActionServer uses to watch a queue. It sends each action server a
 * QueueChangedEvent naming added, updated, deleted and moved stories, and a QueueIOException when
 * the server fails. Both kinds of callback go into one BlockingQueue that is read with a
 * ten-second limit, so each assertion waits for the next poll. The second test checks that a
 * listener may remove itself inside its callback, and that leaving and joining again leaves a
 * single polling thread.
 */
package de.calvito.inews.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.INewsFixture;
import de.calvito.inews.action.EventActionServer;
import de.calvito.inews.ftp.FTPServer;
import de.calvito.inews.ftp.StoryFile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A mailbox polls its queue and tells its action servers what changed. */
class MailboxedQueueTest {

	@TempDir
	File dir;

	/**
	 * Filled from both callbacks; a null exception is stored as the string "recovered" because a
	 * LinkedBlockingQueue rejects null.
	 */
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

	/**
	 * Fails when nothing arrives within ten seconds, since poll then returns null, or when an
	 * exception arrives instead of an event.
	 */
	QueueChangedEvent next() throws InterruptedException {
		Object event = events.poll(10, TimeUnit.SECONDS);
		assertTrue(event instanceof QueueChangedEvent, String.valueOf(event));
		return (QueueChangedEvent) event;
	}

	/**
	 * Joins story identifiers with single spaces; an empty list gives the empty string.
	 */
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
		// The first event reports the story already in the queue as added.
		system.addActionServer(actionServer, "news.wire", 100);
		try {
			assertEquals("00000001", ids(next().getAddedStories()));

			// Copies the first story into the same queue, and the server numbers the copy
			// 00000002.
			system.getQueue("news.wire").addStory(system.getQueue("news.wire").getStories()[0]);
			QueueChangedEvent added = next();
			assertEquals("00000002", ids(added.getAddedStories()));
			assertEquals("", ids(added.getUpdatedStories()));

			// The file is rewritten directly on disk, not through the queue, and the next event
			// still reports the story as updated.
			Files.write(first.toPath(), INewsFixture.nsml("First", "changed").getBytes());
			assertEquals("00000001", ids(next().getUpdatedStories()));

			first.delete();
			QueueChangedEvent deleted = next();
			assertEquals("00000001", ids(deleted.getDeletedStories()));
			// Deleting the first story shifts the second, which the event reports as moved.
			assertEquals("00000002", ids(deleted.getMovedStories()));

			// With the server closed, the next poll fails and reaches the listener through
			// exceptionChanged.
			inews.close();
			assertTrue(events.poll(10, TimeUnit.SECONDS) instanceof QueueIOException);
		} finally {
			system.removeActionServer(actionServer);
			inews.close();
		}
	}

	/**
	 * Counts frames of MailboxedQueue.run across all thread stacks, which equals the number of
	 * polling threads as long as no stack holds run twice.
	 */
	static long pollingThreads() {
		long count = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(MailboxedQueue.class.getName()) && frame.getMethodName().equals("run")) {
					count++;
				}
			}
		}
		return count;
	}

	@Test
	void listenerMayLeaveInItsCallbackAndAMailboxOnlyEverPollsOnce() throws Exception {
		try (INewsFixture inews = new INewsFixture(dir)) {
			inews.story("news.wire", "00000001", "First", "one");
			FTPServer server = new FTPServer("127.0.0.1", "inews", "inews", FTPServer.ALWAYS, 4);
			server.setPort(inews.server.getPort());
			MailboxedQueue mailbox = new MailboxedQueue("NRCS", "news.wire", server);
			mailbox.setInterval(1000);
			mailbox.addEventActionServer(actionServer);
			// This second listener removes itself from inside queueChanged, while the mailbox is
			// delivering to it.
			mailbox.addEventActionServer(new EventActionServer() {
				@Override
				public void queueChanged(QueueChangedEvent event) {
					mailbox.removeEventActionServer(this);
				}

				@Override
				public void exceptionChanged(QueueIOException exception) {
				}
			});
			try {
				assertEquals("00000001", ids(next().getAddedStories()));
				inews.story("news.wire", "00000002", "Second", "two");
				// The first listener still gets the next event after the second has left during
				// delivery.
				assertEquals("00000002", ids(next().getAddedStories()));

				// left and joined again while the thread waits: the old thread ends, one polls on
				mailbox.removeEventActionServer(actionServer);
				mailbox.addEventActionServer(actionServer);
				// The sleep gives the replaced thread time to end before the threads are counted.
				Thread.sleep(2000);
				assertEquals(1, pollingThreads());
			} finally {
				mailbox.removeEventActionServer(actionServer);
			}
		}
	}
}
