package de.calvito.profilemanager;

import com.ice.jni.registry.RegistryException;

import de.calvito.inews.INewsFixture;
import de.calvito.stubs.FileFtpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Test fixture for the program: the iNEWS server and file FTP server stand-ins on free loopback
 * ports, a registry folder, the iNEWS client stand-in on that folder, and config.xml in the
 * working directory, where pmconf.xml and ProfileManager look for it.
 */
public class ProfileFixture implements AutoCloseable {

	/**
	 * Registry key path of the client's settings, hive included.
	 */
	public static final String INEWS = "HKEY_CURRENT_USER\\Software\\Avid Technology\\iNEWS";

	public final INewsFixture inews;
	public final FileFtpServer files;
	public final File fileRoot;
	public final File registry;

	public ProfileFixture(File dir) throws Exception {
		inews = new INewsFixture(dir);
		fileRoot = new File(dir, "files");
		new File(fileRoot, "tmp").mkdirs();
		files = new FileFtpServer(0, fileRoot, "inews", "inews");
		registry = new File(dir, "registry");
		// The property applies to the whole JVM and must be set before the registry is touched.
		System.setProperty("registry.dir", registry.getPath());
		File client = new File(dir, "client.sh");
		// The wrapper passes the registry folder to the client script and forwards all arguments.
		// The single quotes keep paths with spaces intact.
		write(client, "#!/bin/sh\nREGISTRY_DIR='" + registry + "' exec '"
				+ new File(System.getProperty("stubs.dir"), "inews-client.sh").getCanonicalPath() + "' \"$@\"\n");
		client.setExecutable(true);
		// getAbsoluteFile gives the file a parent, which write needs for mkdirs. The second server
		// entry, config-id "keyboards", is where keyboard files go.
		write(new File("config.xml").getAbsoluteFile(), "<config><system name=\"NRCS\" maxConnections=\"4\">"
				+ INewsFixture.server("server", inews.server.getPort(), "maxConnections=\"4\"")
				+ INewsFixture.server("ftpserver", files.getPort(), "config-id=\"keyboards\" maxConnections=\"2\"")
				+ "</system><client target=\"" + client + "\" displayName=\"iNEWS 3.0\" version=\"3.0\""
				+ " switches=\"nosplash\"/></config>");
	}

	static void write(File file, String content) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	/** Imports .reg lines, as a client that ran before left them. */
	public void registry(String reg) throws RegistryException {
		RegistryUtils.importRegistry(reg);
	}

	/** The text of a value file: what follows "name"= in a .reg file. */
	public String value(String key, String name) throws IOException {
		// Each value is a file named after the value, under folders that follow the key path.
		File file = new File(registry, (key + "\\" + name).replace('\\', File.separatorChar));
		return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
	}

	/** Stores a profile story with title, keyboard and the registry lines as body. */
	public void profile(String queue, String id, String title, String keyboard, String... body) throws IOException {
		// Title, keyboard and body lines go in unescaped, so they must already be valid NSML text.
		StringBuilder nsml = new StringBuilder("<nsml><story><fields><f id=\"title\">" + title
				+ "</f><f id=\"keyboard\">" + keyboard + "</f></fields><body>");
		for (String line : body) {
			nsml.append("<p>").append(line).append("</p>");
		}
		write(new File(inews.queue(queue), id), nsml.append("</body></story></nsml>").toString());
	}

	@Override
	public void close() {
		files.stop();
		inews.close();
	}
}
