package de.calvito.inews;

import de.calvito.stubs.INewsFtpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Test fixture: the iNEWS server stand-in on a free loopback port over a temporary data folder,
 * with a fresh INewsBuilder.
 */
public class INewsFixture implements AutoCloseable {

	public final File dir;
	public final File data;
	public final INewsFtpServer server;

	public INewsFixture(File dir) throws Exception {
		this.dir = dir;
		data = new File(dir, "inews");
		data.mkdirs();
		// Port 0 picks a free port, so tests can run beside each other.
		server = new INewsFtpServer(0, data, "inews", "inews");
		// The singleton is reset so each test starts unconfigured. Otherwise isConfigured would
		// stay true and INewsContext would skip configuration.
		Field instance = INewsBuilder.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** A queue under its dotted name, created with its directories. */
	public File queue(String name) throws IOException {
		// Example: people.j.jdoe.profiles becomes data/people/j/jdoe/profiles.
		File queue = new File(data, name.replace('.', File.separatorChar));
		queue.mkdirs();
		// The .queue file is created empty. Repeat calls are harmless, since mkdirs and
		// createNewFile leave existing entries.
		new File(queue, ".queue").createNewFile();
		return queue;
	}

	public static String nsml(String title, String body) {
		// Title and body go in unescaped, so callers pass text without & or <.
		return "<nsml version=\"-//AVID//DTD NSML 1.0//EN\"><head><formname>TEST</formname></head><story><fields>"
				+ "<f id=\"title\">" + title + "</f></fields><body><p>" + body + "</p></body></story></nsml>";
	}

	public File story(String queue, String id, String title, String body) throws IOException {
		File story = new File(queue(queue), id);
		Files.write(story.toPath(), nsml(title, body).getBytes(StandardCharsets.UTF_8));
		return story;
	}

	/** A server or ftpserver element on this machine with the stand-in's login. */
	public static String server(String element, int port, String more) {
		return "<" + element + " host=\"127.0.0.1\" port=\"" + port
				+ "\" defaultUser=\"inews\" defaultPassword=\"inews\" useDefaultUser=\"0\" " + more + "/>";
	}

	/** Writes a configuration with the given content and returns its file. */
	public File config(String content) throws IOException {
		// Every call overwrites the same config.xml, so earlier File objects see the newest
		// content.
		File config = new File(dir, "config.xml");
		Files.write(config.toPath(), ("<config>" + content + "</config>").getBytes(StandardCharsets.UTF_8));
		return config;
	}

	/** A configuration of one system NRCS on the stand-in. */
	public IINewsSystem configure() throws Exception {
		INewsBuilder.getInstance().configure(config("<system name=\"NRCS\" maxConnections=\"4\">"
				+ server("server", server.getPort(), "maxConnections=\"4\"") + "</system>"));
		return INewsBuilder.getInstance().getINewsSystem("NRCS");
	}

	@Override
	public void close() {
		// Only the server is stopped. The builder stays configured until the next fixture resets
		// it.
		server.stop();
	}
}
